/*
 * Implements soap as a held-use item: starting use runs getUseResult, each use tick past the start
 * plays a sound and spawns bubbles every 8 ticks, and finishing runs the same check again before
 * applying anything. A failed check sends the result's translation key to a ServerPlayer and
 * leaves the stack unchanged. A successful finish on a ServerPlayer fires the criteria trigger and
 * stat, raises hygiene to 100, and adds PLEASANT_SCENT plus applyAbsorption when scent is enabled.
 * Use requires that m_20069_ holds or that m_46758_ holds at the position above the player.
 */
package com.renratec.minecraftneeds.common.item;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Soap item with finite uses, water checks, and a temporary scent effect.
 */
public final class SoapItem extends Item {
    /**
     * Also the base for elapsed time in m_5929_, where elapsed ticks are this value minus
     * remainingUseDuration.
     */
    private static final int USE_DURATION_TICKS = 80; // four seconds
    /**
     * Shared by PLEASANT_SCENT and the effect added in applyAbsorption, so both last 3600 ticks.
     */
    private static final int EFFECT_DURATION_TICKS = 3600; // three minutes
    /**
     * Feedback fires at elapsed ticks 8, 16, 24 and so on during one use.
     */
    private static final int FEEDBACK_INTERVAL_TICKS = 8;
    private static final int BUBBLE_PARTICLES = 8;

    public SoapItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(
            Level level,
            Player player,
            InteractionHand hand) {
        // Checked before use starts, so a player without water, or one already clean with scent
        // active or disabled, gets the message and the held stack back through m_19100_ instead of
        // the 80-tick use.
        SoapUseResult result = getUseResult(player);
        if (result != SoapUseResult.CAN_USE) {
            if (!level.m_5776_()
                    && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_5661_(
                        Component.m_237115_(result.messageKey()),
                        true);
            }
            return InteractionResultHolder.m_19100_(player.m_21120_(hand));
        }

        return ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public void m_5929_(
            Level level,
            LivingEntity livingEntity,
            ItemStack stack,
            int remainingUseDuration) {
        if (level.m_5776_() || !(livingEntity instanceof Player player)) {
            return;
        }

        // Plays a washing sound and bubbles at a fixed interval while in use.
        int elapsedTicks = USE_DURATION_TICKS - remainingUseDuration;
        // elapsedTicks <= 0 skips the first use tick; for example remaining 72 gives elapsed 8 and
        // triggers, while remaining 75 gives 5 and does not.
        if (elapsedTicks <= 0 || elapsedTicks % FEEDBACK_INTERVAL_TICKS != 0) {
            return;
        }

        if (level.m_5776_() || !(livingEntity instanceof Player)) {
            return;
        }

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_276624_,
                SoundSource.PLAYERS,
                0.65F,
                1.05F + player.m_217043_().m_188501_() * 0.2F);
        // The pattern match yields serverLevel, on which m_8767_ is called for eight particles
        // centred at 0.55 of m_20206_ above the player's y.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123772_,
                    player.m_20185_(),
                    player.m_20186_() + player.m_20206_() * 0.55D,
                    player.m_20189_(),
                    BUBBLE_PARTICLES,
                    0.32D,
                    0.35D,
                    0.32D,
                    0.01D);
        }
    }

    @Override
    public ItemStack m_5922_(
            ItemStack stack,
            Level level,
            LivingEntity livingEntity) {
        if (!(livingEntity instanceof Player player)) {
            return stack;
        }

        // Rechecked at finish because conditions can change during the 80-tick use, for example
        // the player leaving water; a failed recheck returns the stack without spending a use.
        SoapUseResult result = getUseResult(player);
        if (result != SoapUseResult.CAN_USE) {
            if (!level.m_5776_()
                    && player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_5661_(
                        Component.m_237115_(result.messageKey()),
                        true);
            }
            return stack;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.f_10592_.m_23682_(serverPlayer, stack);
            serverPlayer.m_36246_(Stats.f_12982_.m_12902_(this));

            // Soap restores hygiene to full.
            double hygiene = NeedsHelper.getNeed(
                    serverPlayer,
                    NeedType.HYGIENE);
            // Adds exactly the shortfall, so hygiene 37.5 gets a delta of 62.5; at 100 or above
            // nothing is added.
            if (hygiene < 100.0) {
                NeedsHelper.addNeed(
                        serverPlayer,
                        NeedType.HYGIENE,
                        100.0 - hygiene);
            }

            // With hygiene already at 100, getUseResult only lets the use reach here when scent is
            // enabled and not active, so this branch is what such a use grants.
            if (NeedsConfig.isPleasantScentEffectEnabled()) {
                serverPlayer.m_7292_(new MobEffectInstance(
                        NeedsMobEffects.PLEASANT_SCENT.get(),
                        EFFECT_DURATION_TICKS,
                        0,
                        false,
                        false,
                        true));
                // Only added alongside the scent, never when scent is disabled.
                applyAbsorption(serverPlayer);
            }
        }

        // Spends 1 through m_41622_ on each finish, except when the player's f_35937_ ability flag
        // is set or m_5776_ is true.
        if (!level.m_5776_() && !player.m_150110_().f_35937_) {
            stack.m_41622_(
                    1,
                    player,
                    entity -> entity.m_21190_(player.m_7655_()));
        }
        return stack;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION_TICKS;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BRUSH;
    }

    /**
     * Water is checked first, so a player who is both dry and fully clean gets NO_WATER.
     */
    private static SoapUseResult getUseResult(Player player) {
        if (!hasSoapWaterAccess(player)) {
            return SoapUseResult.NO_WATER;
        }

        // Full hygiene only blocks use when the scent effect is disabled or
        // already active.
        if (player instanceof ServerPlayer serverPlayer) {
            // Example: hygiene 100 with scent enabled and not active gives CAN_USE, while scent
            // active or disabled gives ALREADY_CLEAN; for a Player that is not a ServerPlayer only
            // the water check applies.
            if (NeedsHelper.getNeed(serverPlayer, NeedType.HYGIENE)
                    >= 100.0
                    && (!NeedsConfig.isPleasantScentEffectEnabled()
                    || serverPlayer.m_21023_(
                    NeedsMobEffects.PLEASANT_SCENT.get()))) {
                return SoapUseResult.ALREADY_CLEAN;
            }
        }

        return SoapUseResult.CAN_USE;
    }

    private static boolean hasSoapWaterAccess(Player player) {
        return player.m_20069_()
                || player.m_9236_().m_46758_(
                player.m_20183_().m_7494_());
    }

    /**
     * Keeps an existing f_19617_ effect when its m_19564_ is above 0, or is 0 with m_19557_ at
     * least 3600; otherwise it adds a fresh amplifier-0, 3600-tick instance. Example: m_19564_ 0
     * with 1200 ticks left is refreshed, while m_19564_ 1 with 20 ticks left is kept.
     */
    private static void applyAbsorption(ServerPlayer player) {
        MobEffectInstance current =
                player.m_21124_(MobEffects.f_19617_);
        if (current != null && (current.m_19564_() > 0
                || current.m_19564_() == 0
                && current.m_19557_() >= EFFECT_DURATION_TICKS)) {
            return;
        }

        player.m_7292_(new MobEffectInstance(
                MobEffects.f_19617_,
                EFFECT_DURATION_TICKS,
                0,
                false,
                false,
                false));
    }

    /**
     * Each failing result carries the translation key sent to the player; CAN_USE has null because
     * it is never sent.
     */
    private enum SoapUseResult {
        CAN_USE(null),
        NO_WATER("minecraftneeds.soap.no_water"),
        ALREADY_CLEAN("minecraftneeds.soap.already_clean");

        private final String messageKey;

        SoapUseResult(String messageKey) {
            this.messageKey = messageKey;
        }

        public String messageKey() {
            return messageKey;
        }
    }
}
