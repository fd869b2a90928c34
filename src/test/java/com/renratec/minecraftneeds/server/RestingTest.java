/*
 * Checks daytime rest on a bed and night sleep. bed places a two-part bed, and clicking its foot
 * at energy 30 or below by day starts a 100-tick rest that pays energy and fun only when it
 * completes; damage, moving away or the cancel request end it unpaid. Above 30 energy the rest is
 * refused, and at night the click leaves the player in the state m_5803_ reports, where a full
 * night pays energy and fun and leaving early pays nothing.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;

import org.junit.jupiter.api.Test;

import standin.PlayerActions;

class RestingTest extends PlayTestBase {
    /** A bed facing north: the foot clicked at (2, 64, 0), the head at (2, 64, -1). */
    private BlockPos bed() {
        BlockPos foot = new BlockPos(2, 64, 0);
        server(() -> {
            level().m_46597_(foot, Blocks.RED_BED.m_49966_());
            // The head goes one block north with the HEAD part; the foot keeps the default state.
            level().m_46597_(foot.m_121945_(Direction.NORTH), Blocks.RED_BED.m_49966_().m_61124_(BedBlock.f_49440_, BedPart.HEAD));
        });
        return foot;
    }

    private boolean resting() {
        return NeedsHelper.isRestingActive(player());
    }

    @Test
    void restingOnABedByDayAtEnergy30Pays60EnergyAnd40FunAfter100Ticks() {
        hold(ItemStack.f_41583_);
        needs(100, 100, 30, 100, 100, 20);
        assertEquals(InteractionResult.SUCCESS, click(bed()));
        assertTrue(resting());
        // Resting moves the player onto the head block.
        assertEquals(new BlockPos(2, 64, -1), player().m_20183_());
        game.tick(99);
        assertTrue(resting());
        // The 20 fun gained by now is not from resting: the last test in this file notes fun for a
        // new biome at tick 20.
        assertNeeds(100, 100, 30, 100, 100, 40);
        game.tick(1);
        assertFalse(resting());
        // On tick 100 the rest pays 60 energy (30 to 90) and 40 fun (40 to 80).
        assertNeeds(100, 100, 90, 100, 100, 80);
    }

    @Test
    void restEndsUnpaidOnDamageMovingAwayOrTheWakeRequestWhileClicksAreRefused() {
        BlockPos bed = bed();
        // A held dandelion does not stop the bed click from starting a rest.
        hold(new ItemStack(Items.DANDELION));
        setNeed(NeedType.ENERGY, 30);
        click(bed);
        // Taking damage ends the rest at once.
        server(() -> player().m_6469_(player().m_269291_().m_269483_(), 1.0F));
        assertFalse(resting());

        click(bed);
        // Moving to (6.5, 64, 6.5) ends the rest on the next tick.
        server(() -> player().m_6034_(6.5, 64, 6.5));
        game.tick(1);
        assertFalse(resting());

        click(bed);
        // While resting, both left and right clicks on the bed are refused.
        assertFalse(PlayerActions.leftClickBlock(player(), bed, Direction.UP));
        assertEquals(InteractionResult.FAIL, click(bed));
        hold(new ItemStack(Items.COOKED_BEEF));
        server(() -> player().m_36324_().m_38705_(20)); // past a full food bar the mod itself starts eating
        assertEquals(InteractionResult.FAIL, use());
        game.tick(40);
        // After the refused use and 40 ticks, the player still rests and hunger is unchanged.
        assertTrue(resting());
        assertEquals(100, need(NeedType.HUNGER), EPS);
        NeedsNetworking.requestCancelResting();
        game.tick(1);
        assertFalse(resting());
        // Cancelling leaves energy at 30, so no payment was made.
        assertEquals(30, need(NeedType.ENERGY), EPS);
    }

    @Test
    void restIsRefusedAboveEnergy30AndByNight() {
        BlockPos bed = bed();
        hold(ItemStack.f_41583_);
        // 30.5 is just above the limit of 30, and 100 ticks later nothing has been paid.
        setNeed(NeedType.ENERGY, 30.5);
        click(bed);
        assertFalse(resting());
        game.tick(100);
        assertEquals(30.5, need(NeedType.ENERGY), EPS);

        setNeed(NeedType.ENERGY, 30);
        // At time 14000 the click starts no rest; the player ends in the m_5803_ state instead.
        server(() -> level().m_8615_(14000));
        click(bed);
        assertFalse(resting());
        assertTrue(player().m_5803_());
    }

    @Test
    void aFullNightsSleepFillsEnergyAndGivesFunButLeavingTheBedEarlyGivesNothing() {
        BlockPos bed = bed();
        hold(ItemStack.f_41583_);
        game.tick(19); // past the fun for the new biome at tick 20
        needs(100, 100, 20, 100, 100, 30);
        server(() -> level().m_8615_(14000));
        click(bed);
        game.tick(50);
        // Leaving after 50 ticks pays nothing.
        server(() -> player().stopSleepInBed(false, true));
        assertNeeds(100, 100, 20, 100, 100, 30);

        click(bed);
        game.tick(99);
        assertTrue(player().m_5803_());
        game.tick(1);
        // After 100 ticks the sleep ends and time is 24000.
        assertFalse(player().m_5803_());
        assertEquals(24000, level().m_46468_());
        // The full night raises energy from 20 to 100 and fun from 30 to 90.
        assertNeeds(100, 100, 100, 100, 100, 90);
    }
}
