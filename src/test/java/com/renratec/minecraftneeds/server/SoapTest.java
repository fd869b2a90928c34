/*
 * Tests soap: washing with water at the feet, or in rain, restores hygiene to 100, grants two
 * 3600-tick effects and adds one point of wear, while dry land, an already clean player or leaving
 * the water mid-wash refuse it with a chat message.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.needs.NeedType;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SoapTest extends PlayTestBase {
    private static final BlockPos FEET = new BlockPos(0, 64, 0);
    private static final String NO_WATER = "You need to be in water or rain to use soap.";

    private void water(boolean in) {
        server(() -> level().m_46597_(FEET, (in ? Blocks.WATER : Blocks.AIR).m_49966_()));
    }

    @Test
    void washingInWaterOrRainRestoresHygieneGivesScentAndAbsorptionAndWearsTheSoap() {
        hold(new ItemStack(NeedsItems.SOAP.get()));
        water(true);
        setNeed(NeedType.HYGIENE, 0);
        useToEnd();
        assertEquals(100, need(NeedType.HYGIENE), EPS);
        assertEquals(3600, effect(NeedsMobEffects.PLEASANT_SCENT.get()));
        assertEquals(3600, effect(MobEffects.f_19617_));
        assertEquals(1, held().m_41773_());

        water(false);
        server(() -> level().data().raining = true);
        // Set to 7 so the one point of wear from this wash uses the soap up, as the empty stack
        // below shows.
        held().m_41721_(7);
        setNeed(NeedType.HYGIENE, 50);
        useToEnd();
        assertEquals(100, need(NeedType.HYGIENE), EPS);
        assertEquals(3600, effect(MobEffects.f_19617_));
        assertTrue(held().m_41619_());
    }

    @Test
    void soapRefusesOnDryLandWhenAlreadyCleanAndWhenTheWaterIsLeftMidWash() {
        hold(new ItemStack(NeedsItems.SOAP.get()));
        setNeed(NeedType.HYGIENE, 50);
        use();
        assertFalse(player().m_6117_());
        assertEquals(List.of(NO_WATER), messages());
        assertEquals(50, need(NeedType.HYGIENE), EPS);
        assertEquals(0, held().m_41773_());

        water(true);
        setNeed(NeedType.HYGIENE, 100);
        useToEnd();
        assertEquals(1, held().m_41773_());
        // The wash just done left hygiene full, so this second use is refused.
        use();
        assertFalse(player().m_6117_());
        assertEquals(List.of("You are already clean."), messages());

        setNeed(NeedType.HYGIENE, 10);
        use();
        game.tick(10);
        // The water goes away ten ticks into the wash, so the check at its end fails.
        water(false);
        finishUse();
        assertEquals(List.of(NO_WATER), messages());
        assertEquals(1, held().m_41773_());
        // Bounded rather than fixed at 10, so gains during the ten ticks in water are allowed, but
        // the full restore to 100 must not happen.
        assertTrue(need(NeedType.HYGIENE) < 30);
    }
}
