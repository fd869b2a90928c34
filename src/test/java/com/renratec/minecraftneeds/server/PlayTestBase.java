/*
 * Shared helpers for the server tests. hold puts a stack in the main hand on the server, use and
 * click act through PlayerActions with the main hand (click on the block's up face), and effect
 * reads an effect's remaining duration. needs and assertNeeds set and compare all six needs in one
 * fixed order, so every test's six-number rows read hunger, thirst, energy, bladder, hygiene, fun.
 */
package com.renratec.minecraftneeds.server;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.common.needs.NeedType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

import standin.PlayerActions;

/** Item and need helpers shared by the server job tests. */
abstract class PlayTestBase extends GameTestBase {
    /**
     * Tolerance for single-need checks in the tests; assertNeeds uses its own 1.0E-6.
     */
    static final double EPS = 1.0E-9;

    void hold(ItemStack stack) {
        server(() -> player().m_21008_(InteractionHand.MAIN_HAND, stack));
    }

    ItemStack held() {
        return player().m_21120_(InteractionHand.MAIN_HAND);
    }

    InteractionResult use() {
        return PlayerActions.useItem(player(), InteractionHand.MAIN_HAND);
    }

    InteractionResult click(BlockPos pos) {
        return PlayerActions.useItemOn(player(), InteractionHand.MAIN_HAND, pos, Direction.UP);
    }

    int effect(MobEffect effect) {
        MobEffectInstance instance = player().m_21124_(effect);
        // An absent effect reads as 0, so tests can compare durations without a null check.
        return instance == null ? 0 : instance.m_19557_();
    }

    /** Right-clicks with the held item and ticks until the use ends. */
    void useToEnd() {
        use();
        finishUse();
    }

    void finishUse() {
        // Ticks one at a time while the use flag holds, capped at 200 so a use that never ends
        // cannot hang the test; reaching the cap is silent, so the following assertions are what
        // catch it.
        for (int i = 0; i < 200 && player().m_6117_(); i++) {
            game.tick(1);
        }
    }

    /** Sets hunger, thirst, energy, bladder, hygiene and fun in that order. */
    void needs(double hunger, double thirst, double energy, double bladder, double hygiene, double fun) {
        setNeed(NeedType.HUNGER, hunger);
        setNeed(NeedType.THIRST, thirst);
        setNeed(NeedType.ENERGY, energy);
        setNeed(NeedType.BLADDER, bladder);
        setNeed(NeedType.HYGIENE, hygiene);
        setNeed(NeedType.FUN, fun);
    }

    void assertNeeds(double hunger, double thirst, double energy, double bladder, double hygiene, double fun) {
        // Compared as arrays so a failure names the index, which maps to the parameter order
        // above.
        org.junit.jupiter.api.Assertions.assertArrayEquals(new double[] {hunger, thirst, energy, bladder, hygiene, fun},
                new double[] {need(NeedType.HUNGER), need(NeedType.THIRST), need(NeedType.ENERGY),
                        need(NeedType.BLADDER), need(NeedType.HYGIENE), need(NeedType.FUN)}, 1.0E-6);
    }
}
