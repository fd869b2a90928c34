/*
 * Checks social gains: dialogue options pay by name once per 40-tick window, an unknown option
 * still uses up that window, creative mode pays nothing, and interacting with an entity raises
 * social only for a type counted as a villager. Npc is a bare Mob so both entity types can be
 * spawned, and spawn places one in the level on the server side.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.social.NeedsSocialHooks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.PlayerActions;

class SocialHooksTest extends GameTestBase {
    // another mod's villager, registered once for the JVM
    static final EntityType<Npc> MALE_VILLAGER = ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation("slimpatch", "male_villager"),
            EntityType.Builder.m_20704_(Npc::new, MobCategory.CREATURE).m_20712_("slimpatch:male_villager"));
    /**
     * OTHER_NPC is built with the plain id npc and never registered, so it serves as the partner
     * that does not count.
     */
    static final EntityType<Npc> OTHER_NPC = EntityType.Builder.m_20704_(Npc::new, MobCategory.CREATURE).m_20712_("npc");

    @Test
    void dialogueOptionsPayTheirGainOnceEvery40Ticks() {
        setNeed(NeedType.SOCIAL, 50.0D);
        // "Joke" pays 7, 50 to 57, so option names match without regard to case; "friendly" in the
        // same tick is refused by the window.
        assertTrue(talk("Joke"));
        assertFalse(talk("friendly"));
        assertEquals(57.0D, need(NeedType.SOCIAL), 1.0E-9);
        game.tick(40);
        // FLIRT pays 8 once 40 ticks have passed: 57 to 65.
        assertTrue(talk("FLIRT"));
        game.tick(40);
        // "wave" pays nothing but still opens a new window, as the refused "mean" 39 ticks later
        // shows; null pays nothing either.
        assertFalse(talk("wave"));
        assertFalse(talk(null));
        assertEquals(65.0D, need(NeedType.SOCIAL), 1.0E-9);
        game.tick(39); // the unknown option used up the window
        assertFalse(talk("mean"));
        game.tick(1);
        // In creative the option is refused with the window open; back in survival "mean" pays 5,
        // 65 to 70.
        server(() -> player().setGameMode("creative"));
        assertFalse(talk("mean"));
        server(() -> player().setGameMode("survival"));
        assertTrue(talk("mean"));
        assertEquals(70.0D, need(NeedType.SOCIAL), 1.0E-9);
    }

    @Test
    void aModdedVillagerCountsAsASocialPartner() {
        setNeed(NeedType.SOCIAL, 50.0D);
        Npc stranger = spawn(OTHER_NPC, 3.5D);
        game.tick(19);
        // The unregistered NPC gives nothing after 19 ticks.
        PlayerActions.interact(player(), stranger, InteractionHand.MAIN_HAND);
        assertEquals(50.0D, need(NeedType.SOCIAL), 1.0E-9);
        Npc villager = spawn(MALE_VILLAGER, 5.5D);
        game.tick(20);
        PlayerActions.interact(player(), villager, InteractionHand.MAIN_HAND);
        // The modded villager gives 2.35 after 20 more ticks: 50 to 52.35.
        assertEquals(52.35D, need(NeedType.SOCIAL), 1.0E-9);
    }

    private Npc spawn(EntityType<Npc> type, double x) {
        return server(() -> {
            Npc npc = type.m_20615_(level());
            npc.m_7678_(x, 64.0D, 0.5D, 0.0F, 0.0F);
            level().m_7967_(npc);
            return npc;
        });
    }

    /**
     * Returns whether the option paid, as reported by applyDialogueOption.
     */
    private boolean talk(String option) {
        return server(() -> NeedsSocialHooks.applyDialogueOption(player(), option));
    }

    static final class Npc extends Mob {
        Npc(EntityType<Npc> type, Level level) {
            super(type, level);
        }
    }
}
