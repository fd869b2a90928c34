/*
 * Checks the status effects tied to needs: negative effects when a need falls to its threshold,
 * the vanilla effects brought along with them, config switches that remove them, sprint locking,
 * damage at zero hunger or thirst by difficulty, and positive effects on reaching a full need. LOW
 * and THRESHOLDS are parallel arrays read by setLow, and NEGATIVE lists the matching effects in
 * the same order with EXHAUSTED added last. The periodic effect check runs every 40 ticks, so the
 * tick counts are chosen to land just before or on that cycle.
 */
package com.renratec.minecraftneeds;

import static com.renratec.minecraftneeds.common.effect.NeedsMobEffects.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.needs.NeedType;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.PlayerActions;

class StatusEffectsTest extends GameTestBase {
    private static final NeedType[] LOW = {NeedType.HUNGER, NeedType.THIRST, NeedType.ENERGY, NeedType.BLADDER,
            NeedType.FUN, NeedType.SOCIAL, NeedType.HYGIENE};
    /**
     * Hunger's threshold is 20, social's 0, and every other need's 10.
     */
    private static final double[] THRESHOLDS = {20, 10, 10, 10, 10, 0, 10};
    /**
     * The first seven entries follow LOW's order; EXHAUSTED is eighth and is tested on its own.
     */
    private static final List<Supplier<MobEffect>> NEGATIVE = List.of(HUNGRY, THIRSTY, TIRED, UNCOMFORTABLE, BORED, LONELY, FILTHY, EXHAUSTED);

    @Test
    void lowNeedEffectsStartAtTheirThresholdsAndMirrorHiddenVanillaEffects() {
        // Half a point above each threshold is not low enough: after the check no negative effect
        // is present.
        setLow(0.5D);
        game.tick(39); // the check runs every 40 ticks
        NEGATIVE.forEach(effect -> assertFalse(has(effect.get())));
        // Exactly at each threshold all seven come on at the next check, but EXHAUSTED needs more
        // than this.
        setLow(0.0D);
        game.tick(40);
        NEGATIVE.subList(0, 7).forEach(effect -> assertTrue(has(effect.get())));
        assertFalse(has(EXHAUSTED.get()));
        MobEffectInstance hungry = player().m_21124_(HUNGRY.get());
        // Hungry lasts 80 ticks, two check cycles, so it holds until the next check renews it; its
        // two flags read false and true.
        assertEquals(80, hungry.m_19557_());
        assertFalse(hungry.m_19572_());
        assertTrue(hungry.m_19575_());
        MobEffectInstance weakness = player().m_21124_(MobEffects.f_19613_);
        // The vanilla effect that comes along is kept to 5 ticks or less, with the flag that is
        // true on HUNGRY set to false.
        assertTrue(weakness.m_19557_() <= 5 && !weakness.m_19575_());
        for (MobEffect mirrored : new MobEffect[] {MobEffects.f_19599_, MobEffects.f_19597_, MobEffects.f_19590_, MobEffects.f_19594_, MobEffects.f_19614_}) {
            assertTrue(has(mirrored), mirrored.toString());
        }
        assertFalse(has(MobEffects.f_19612_) || has(MobEffects.f_19608_)); // icons only
    }

    @Test
    void switchesRemoveEffectsAndExhaustionReplacesTiredness() {
        // With energy 0 the check gives EXHAUSTED in place of TIRED; HUNGRY is off through the
        // switch despite hunger 5.
        setNeed(NeedType.ENERGY, 0.0D);
        setNeed(NeedType.HUNGER, 5.0D);
        withConfig(NeedsConfig.ENABLE_HUNGRY_EFFECT, false, () -> game.tick(39));
        assertTrue(has(EXHAUSTED.get()) && has(MobEffects.f_19599_) && has(MobEffects.f_19597_));
        assertFalse(has(TIRED.get()) || has(HUNGRY.get()));
        // Turning EXHAUSTED off removes it on the very next tick, and the following check brings
        // TIRED and, now enabled again, HUNGRY.
        withConfig(NeedsConfig.ENABLE_EXHAUSTED_EFFECT, false, () -> {
            game.tick(1);
            assertFalse(has(EXHAUSTED.get()));
            game.tick(39);
            assertTrue(has(TIRED.get()) && has(HUNGRY.get()));
        });
        // The master switch removes active effects within one tick, and none returns at the next
        // check.
        withConfig(NeedsConfig.ENABLE_NEGATIVE_NEED_EFFECTS, false, () -> {
            game.tick(1);
            assertFalse(has(TIRED.get()) || has(HUNGRY.get()));
            game.tick(39);
            NEGATIVE.forEach(effect -> assertFalse(has(effect.get())));
        });
    }

    @Test
    void sprintingLocksAtThirst20OrNoEnergy() {
        // Each case is thirst, energy and whether sprinting holds: thirst 20.5 with energy 0.5
        // keeps it, while thirst 20 or energy 0 stops it.
        double[][] cases = {{20.5D, 0.5D, 1}, {20.0D, 100.0D, 0}, {100.0D, 0.0D, 0}};
        for (double[] c : cases) {
            // Needs are refilled and the keys pressed again so every case starts from a sprinting
            // player, which the next assertion checks.
            game.command("/minecraftneeds set all 100");
            keys(true, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
            game.tick(1);
            assertTrue(player().m_20142_());
            setNeed(NeedType.THIRST, c[0]);
            setNeed(NeedType.ENERGY, c[1]);
            game.tick(1);
            assertEquals(c[2] == 1, player().m_20142_(), c[0] + "/" + c[1]);
            keys(false, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        }
    }

    @Test
    void zeroHungerAndThirstHurtByDifficulty() {
        // The world difficulty is restored in finally so later tests do not inherit the last one
        // set here.
        Difficulty old = level().m_46791_();
        try {
            setNeed(NeedType.THIRST, 0.0D);
            pulse(Difficulty.PEACEFUL, 10.0F, 101, 10.0F); // the first tick at zero only sets the timer
            pulse(Difficulty.EASY, 2.0F, 100, 1.0F); // dehydration has no health floor
            setNeed(NeedType.THIRST, 100.0D);
            setNeed(NeedType.HUNGER, 0.0D);
            // Moving the zero from thirst to hunger restarts the count: 100 ticks pass without
            // harm and the blow lands on the 101st, 11 to 10.
            pulse(Difficulty.EASY, 11.0F, 100, 11.0F);
            pulse(Difficulty.EASY, 11.0F, 1, 10.0F);
            pulse(Difficulty.EASY, 10.0F, 100, 10.0F); // starvation stops at 10 on easy
            // Normal lets starvation go from 2 to 1.
            pulse(Difficulty.NORMAL, 2.0F, 100, 1.0F);
            pulse(Difficulty.NORMAL, 1.0F, 100, 1.0F); // and at 1 on normal
            // Hard has no floor, so the blow takes health from 1 to 0 and the m_6084_ check fails.
            pulse(Difficulty.HARD, 1.0F, 100, 0.0F);
            assertFalse(player().m_6084_());
        } finally {
            level().data().difficulty = old;
        }
    }

    @Test
    void fullNeedBuffsComeOnReachingFullWithCooldownAndSwitches() {
        setNeed(NeedType.FUN, 90.0D);
        // The advancement lifts fun from 90 to full, which grants INSPIRED for 1200 ticks together
        // with a vanilla effect.
        PlayerActions.earnAdvancement(player(), new ResourceLocation("story/root"));
        MobEffectInstance inspired = player().m_21124_(INSPIRED.get());
        assertEquals(1200, inspired.m_19557_());
        assertTrue(inspired.m_19575_() && !inspired.m_19572_());
        assertTrue(has(MobEffects.f_19621_));
        // INSPIRED is removed and fun lowered again, so a second advancement within the cooldown
        // tests the cooldown alone.
        server(() -> player().m_21195_(INSPIRED.get()));
        setNeed(NeedType.FUN, 90.0D);
        PlayerActions.earnAdvancement(player(), new ResourceLocation("story/mine_stone"));
        assertFalse(has(INSPIRED.get())); // 6000-tick cooldown

        setNeed(NeedType.SOCIAL, 97.0D);
        // With IN_GOOD_COMPANY switched off the trade grants nothing; 40 ticks later the same
        // trade from 97 grants it.
        withConfig(NeedsConfig.ENABLE_IN_GOOD_COMPANY_EFFECT, false, () -> PlayerActions.trade(player()));
        assertFalse(has(IN_GOOD_COMPANY.get()));
        game.tick(40);
        setNeed(NeedType.SOCIAL, 97.0D);
        PlayerActions.trade(player());
        assertTrue(has(IN_GOOD_COMPANY.get()));

        // Setting hygiene to 100 by command does not count as reaching full; rising from 99.5 by
        // standing in water does.
        game.command("/minecraftneeds set hygiene 100");
        assertFalse(has(FRESH.get()));
        setNeed(NeedType.HYGIENE, 99.5D);
        server(() -> level().m_7731_(new BlockPos(0, 64, 0), Blocks.WATER.m_49966_(), 3));
        game.tick(1);
        assertTrue(has(FRESH.get()));
        // One tick with positive effects off removes both FRESH and IN_GOOD_COMPANY.
        withConfig(NeedsConfig.ENABLE_POSITIVE_NEED_EFFECTS, false, () -> game.tick(1));
        assertFalse(has(FRESH.get()) || has(IN_GOOD_COMPANY.get()));
    }

    private void pulse(Difficulty difficulty, float health, int ticks, float expected) {
        // Difficulty is set directly on the level data, then health, and after the ticks health is
        // compared with expected.
        level().data().difficulty = difficulty;
        server(() -> player().m_21153_(health));
        game.tick(ticks);
        assertEquals(expected, player().m_21223_(), difficulty + " " + health);
    }

    /**
     * Puts each need in LOW at its threshold plus above.
     */
    private void setLow(double above) {
        for (int i = 0; i < LOW.length; i++) {
            setNeed(LOW[i], THRESHOLDS[i] + above);
        }
    }

    private boolean has(MobEffect effect) {
        return player().m_21023_(effect);
    }
}
