/*
 * Links villager-like entities and dialogue choices to the player's social need.
 * isSocialVillagerEntity accepts any Villager, plus two entity types identified by registry id in
 * the slimpatch namespace. applyDialogueOption stops at the first failing check: null input, needs
 * disabled in config, two player state checks, the per-player cooldown, then the option's gain.
 * Only after all of them pass does it call NeedsServerTickEvents.applyDirectSocialGain, and it
 * returns that call's result.
 */
package com.renratec.minecraftneeds.common.social;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.needs.PlayerNeeds;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;

public final class NeedsSocialHooks {
    private static final double SOCIAL_DIALOGUE_FRIENDLY_GAIN = 5.0;
    private static final double SOCIAL_DIALOGUE_MEAN_GAIN = 5.0;
    private static final double SOCIAL_DIALOGUE_JOKE_GAIN = 7.0;
    private static final double SOCIAL_DIALOGUE_FLIRT_GAIN = 8.0;
    /**
     * Cooldown length, passed with the level time read in applyDialogueOption. At the usual 20
     * ticks per second, 40 ticks is about two seconds between dialogue gains.
     */
    private static final int SOCIAL_DIALOGUE_COOLDOWN_TICKS = 40;

    private NeedsSocialHooks() {
    }

    public static boolean isSocialVillagerEntity(Entity entity) {
        if (entity instanceof Villager) {
            return true;
        }

        ResourceLocation entityId = BuiltInRegistries.f_256780_.m_7981_(entity.m_6095_());
        if (entityId == null) {
            return false;
        }

        return entityId.equals(new ResourceLocation("slimpatch", "male_villager"))
                || entityId.equals(new ResourceLocation("slimpatch", "female_villager"));
    }

    public static boolean applyDialogueOption(ServerPlayer player, String option) {
        if (player == null || option == null) {
            return false;
        }

        if (!NeedsConfig.ENABLE_NEEDS.get() || player.m_5833_() || player.m_7500_()) {
            return false;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        // This check runs before the gain lookup, so an unrecognized option still reaches
        // tryUseSocialDialogueCooldown before it is rejected.
        if (!needs.tryUseSocialDialogueCooldown(player.m_9236_().m_46467_(), SOCIAL_DIALOGUE_COOLDOWN_TICKS)) {
            return false;
        }

        double gain = getDialogueGain(option);
        if (gain <= 0.0) {
            return false;
        }

        return NeedsServerTickEvents.applyDirectSocialGain(player, gain);
    }

    private static double getDialogueGain(String option) {
        // Locale.ROOT keeps the lowercasing independent of the server's locale, so "Joke" and
        // "JOKE" both give 7.0. Any other text gives 0.0, which the caller treats as a rejection.
        return switch (option.toLowerCase(Locale.ROOT)) {
            case "friendly" -> SOCIAL_DIALOGUE_FRIENDLY_GAIN;
            case "mean" -> SOCIAL_DIALOGUE_MEAN_GAIN;
            case "joke" -> SOCIAL_DIALOGUE_JOKE_GAIN;
            case "flirt" -> SOCIAL_DIALOGUE_FLIRT_GAIN;
            default -> 0.0;
        };
    }
}
