/*
 * Checks how needs fall over time, how two dimensions scale that fall, how activities fill
 * fractional exhaustion pools that give up whole points, and how vanilla food is held while health
 * regenerates by hunger level. assertNeeds reads values in ORDER and assertPools reads the hunger,
 * energy and thirst pools. Both compare within 1e-9, so scaled fractions can be written as
 * products such as 0.56·T.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renratec.minecraftneeds.client.ClientNeedsData;
import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.PlayerActions;

class NeedsDecayTest extends GameTestBase {
    /**
     * ORDER sets the argument order of assertNeeds, which differs from the enum's own order.
     */
    private static final NeedType[] ORDER = {NeedType.HUNGER, NeedType.FUN, NeedType.ENERGY, NeedType.THIRST,
            NeedType.HYGIENE, NeedType.BLADDER, NeedType.SOCIAL};
    // thirst costs are scaled by 420 / interval, and the default interval is 450
    private static final double T = 420.0D / 450.0D;

    @Test
    void eachNeedFallsOnePointPerIntervalAndTheClientIsTold() {
        game.tick(900); // player ticks 2..901
        // Over ticks 2..901 hunger and fun lose 3 points, energy and thirst 2, and hygiene,
        // bladder and social 1; the client copy must then match exactly.
        assertNeeds(97, 97, 98, 98, 99, 99, 99);
        for (NeedType type : NeedType.values()) {
            assertEquals(need(type), ClientNeedsData.getNeed(type), 1.0E-9, type.name());
        }
    }

    @Test
    void netherSpeedsHungerThirstAndSocialAndTheEndOnlySocial() {
        server(() -> game.server.changeDimension(player(), Level.f_46429_));
        game.tick(900);
        // In Level.f_46429_ hunger loses 3 × 1.15 = 3.45, thirst 2 × 1.5 = 3, and social 2 instead
        // of 1, while the other needs keep their usual rate.
        assertNeeds(100 - 3 * 1.15, 97, 98, 100 - 2 * 1.5, 99, 99, 98);
        jump();
        // A jump's costs carry the same multipliers: 0.15 hunger becomes 0.1725 and 0.08·T thirst
        // becomes about 0.112.
        assertEquals(0.15D * 1.15D, NeedsHelper.getHungerActivityExhaustion(player()), 1.0E-9);
        assertEquals(0.08D * T * 1.5D, NeedsHelper.getThirstActivityExhaustion(player()), 1.0E-9);

        // Needs are refilled before moving to Level.f_46430_, so the next 450 ticks start from
        // 100; there only social loses more than it would otherwise.
        game.command("/minecraftneeds set all 100");
        server(() -> game.server.changeDimension(player(), Level.f_46430_));
        game.tick(450); // ticks 902..1351
        assertNeeds(98, 98, 99, 99, 100, 100, 99);
    }

    @Test
    void activitiesFillExhaustionPoolsThatTakeWholePoints() {
        // Seven jumps at 0.15 make 1.05 hunger, so one point is taken and 0.05 stays; energy at 7
        // × 0.05 = 0.35 and thirst at 0.56·T stay below 1.
        for (int i = 0; i < 7; i++) {
            jump();
        }
        assertNeeds(99, 100, 100, 100, 100, 100, 100);
        assertPools(0.05D, 0.35D, 0.56D * T);

        keys(true, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        game.tick(100);
        // 100 ticks of sprinting add 0.45 hunger, 0.15 energy and 0.25·T thirst.
        assertPools(0.5D, 0.5D, 0.81D * T);
        server(() -> level().m_7731_(player().m_20183_(), Blocks.WATER.m_49966_(), 3));
        game.tick(100); // sprinting in water is swimming too
        assertNeeds(98, 100, 100, 99, 100, 100, 100);
        // In water the same keys add 0.75 hunger, 0.25 energy and 0.40·T thirst; hunger reaches
        // 1.25 and thirst 1.21·T ≈ 1.13, so each gives up one point and keeps the rest.
        assertPools(0.25D, 0.75D, 1.21D * T - 1.0D);
        keys(false, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);

        // Each broken stone adds 0.04 energy and 0.08·T thirst and nothing to hunger.
        for (int x = 2; x < 4; x++) {
            BlockPos pos = new BlockPos(x, 64, 0);
            server(() -> level().m_7731_(pos, Blocks.STONE.m_49966_(), 3));
            PlayerActions.breakBlock(player(), pos);
        }
        assertPools(0.25D, 0.83D, 1.37D * T - 1.0D);
        Villager villager = server(() -> EntityType.VILLAGER.m_20615_(level()));
        server(() -> level().m_7967_(villager));
        // Each attack adds 0.07 energy and 0.10·T thirst: energy reaches 1.04, gives up one point
        // and keeps 0.04.
        for (int i = 0; i < 3; i++) {
            PlayerActions.attack(player(), villager);
        }
        assertNeeds(98, 100, 99, 99, 100, 100, 100);
        assertPools(0.25D, 0.04D, 1.67D * T - 1.0D);

        // shorter intervals scale the costs up, longer ones down
        withConfig(NeedsConfig.HUNGER_BASE_DECAY_INTERVAL_TICKS, 120, () -> withConfig(NeedsConfig.ENERGY_BASE_DECAY_INTERVAL_TICKS, 720,
                () -> withConfig(NeedsConfig.THIRST_BASE_DECAY_INTERVAL_TICKS, 210, this::jump)));
        assertPools(0.55D, 0.065D, 1.67D * T - 1.0D + 0.16D);
    }

    @Test
    void vanillaFoodIsPinnedAndHealthRegeneratesByHungerTier() {
        // The food values are set to 3 and 0; with NEUTRALIZE_VANILLA_HUNGER off for one tick the
        // 3 stays, and the next tick with it on pins them to 20 and 5.
        server(() -> {
            player().m_36324_().m_38705_(3);
            player().m_36324_().m_38717_(0.0F);
        });
        withConfig(NeedsConfig.NEUTRALIZE_VANILLA_HUNGER, false, () -> game.tick(1));
        assertEquals(3, player().m_36324_().m_38702_());
        game.tick(1); // tick 3
        assertEquals(20, player().m_36324_().m_38702_());
        assertEquals(5.0F, player().m_36324_().m_38722_());

        server(() -> player().m_21153_(10.0F));
        game.tick(37); // tick 40: hunger 100 heals 1.5 every 40 ticks
        assertEquals(17, player().m_36324_().m_38702_());
        assertEquals(5.0F, player().m_36324_().m_38722_());
        assertEquals(11.5F, player().m_21223_());
        // At thirst 0 nothing is healed over the next 40 ticks, so thirst gates regeneration.
        setNeed(NeedType.THIRST, 0.0D);
        game.tick(40);
        assertEquals(11.5F, player().m_21223_());
        setNeed(NeedType.THIRST, 100.0D);
        setNeed(NeedType.HUNGER, 60.0D);
        // At hunger 60 the period is 80 ticks, so tick 160 heals 1.5 more: 11.5 to 13.
        game.tick(80); // tick 160: every 80 ticks below 80 hunger
        assertEquals(13.0F, player().m_21223_());
        setNeed(NeedType.HUNGER, 30.0D);
        // At hunger 30 nothing heals by tick 265, and the heal lands on tick 266, which is 2 ×
        // 133.
        game.tick(105); // tick 265: every 400 / 3 = 133 ticks below 50 hunger
        assertEquals(13.0F, player().m_21223_());
        game.tick(1);
        assertEquals(14.5F, player().m_21223_());
    }

    private void jump() {
        PlayerActions.jump(player());
    }

    private void assertPools(double hunger, double energy, double thirst) {
        assertEquals(hunger, NeedsHelper.getHungerActivityExhaustion(player()), 1.0E-9, "hunger pool");
        assertEquals(energy, NeedsHelper.getEnergyActivityExhaustion(player()), 1.0E-9, "energy pool");
        assertEquals(thirst, NeedsHelper.getThirstActivityExhaustion(player()), 1.0E-9, "thirst pool");
    }

    /**
     * expected must hold at least seven values, one per ORDER entry.
     */
    private void assertNeeds(double... expected) {
        for (int i = 0; i < ORDER.length; i++) {
            assertEquals(expected[i], need(ORDER[i]), 1.0E-9, ORDER[i].name());
        }
    }
}
