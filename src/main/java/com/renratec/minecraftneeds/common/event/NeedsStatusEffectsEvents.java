/*
 * Runs at the END phase of each player tick for live ServerPlayer instances and turns need values
 * read through NeedsHelper into status effects, a sprint lock and periodic zero-need damage.
 * onPlayerTick first drops ticks and players it should skip, then reads thirst and energy once and
 * hands them to both the sprint check and applyNeedEffects. Damage is timed through two per-player
 * next-damage ticks stored by NeedsHelper, where 0 means unscheduled, and any skipped-but-valid
 * player has both reset to 0. Effects that config turns off are removed on every tick, while
 * low-need effects are re-added only on a 40-tick interval with an 80-tick duration.
 */
package com.renratec.minecraftneeds.common.event;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Applies and clears visible status effects based on current need values.
 */
public final class NeedsStatusEffectsEvents {
    /**
     * Low-need effects are checked only on ticks where the player's f_19797_ counter is a positive
     * multiple of this value, such as 40, 80 or 120.
     */
    private static final int STATUS_EFFECT_CHECK_INTERVAL_TICKS = 40;
    /**
     * Twice the check interval, so an effect added at one check still has 40 ticks left when the
     * next check re-adds it; setting this to 40 or less could let effects drop out between checks.
     */
    private static final int STATUS_EFFECT_DURATION_TICKS = 80;
    // Five seconds between minimum-need damage pulses.
    private static final int ZERO_NEED_DAMAGE_INTERVAL_TICKS = 100;
    // Half-heart damage for each minimum-need pulse.
    private static final float ZERO_NEED_DAMAGE_AMOUNT = 1.0F;
    /**
     * Every threshold is inclusive because each comparison uses <=, so hunger of exactly 20.0
     * already counts as low.
     */
    private static final double HUNGER_WARNING_THRESHOLD = 20.0;
    /**
     * Thirst at or below 20.0 locks sprint, a wider band than the 10.0 used for THIRSTY, so thirst
     * 15 locks sprint without showing THIRSTY.
     */
    private static final double THIRST_SPRINT_THRESHOLD = 20.0;
    /**
     * Gates the THIRSTY effect in applyNeedEffects.
     */
    private static final double THIRST_FATIGUE_THRESHOLD = 10.0;
    /**
     * Energy in (0, 10] gives TIRED; energy at or below 0 takes the EXHAUSTED branch instead.
     */
    private static final double ENERGY_FATIGUE_THRESHOLD = 10.0;
    private static final double BLADDER_SLOWNESS_THRESHOLD = 10.0;
    private static final double FUN_UNLUCK_THRESHOLD = 10.0;
    private static final double HYGIENE_INFESTED_THRESHOLD = 10.0;

    private NeedsStatusEffectsEvents() {
    }

    /**
     * Checks visible need effects and sprint locks once per server tick.
     *
     * @param event source player tick event.
     */
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // PlayerTickEvent fires in both START and END phases, so handling only END keeps the work
        // to one pass per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        if (event.player.m_9236_().m_5776_()) {
            return;
        }

        // Binds player for the rest of the method; a non-ServerPlayer, or one for which m_213877_
        // is true or m_6084_ is false, is skipped without touching its damage schedule.
        if (!(event.player instanceof ServerPlayer player)
                || player.m_213877_()
                || !player.m_6084_()) {
            return;
        }

        // Resetting both schedules to 0 here means that once the player is back in scope,
        // tickZeroNeedDamage starts a fresh 100-tick delay instead of firing at a stale stored
        // tick.
        if (!NeedsConfig.ENABLE_NEEDS.get()
                || player.m_5833_()
                || player.m_7500_()) {
            NeedsHelper.setNextStarvationDamageTick(player, 0L);
            NeedsHelper.setNextDehydrationDamageTick(player, 0L);
            return;
        }

        // Read once and reused by the sprint check and applyNeedEffects; hunger and the other
        // needs are read later where they are needed.
        double thirst = NeedsHelper.getNeed(player, NeedType.THIRST);
        double energy = NeedsHelper.getNeed(player, NeedType.ENERGY);
        // Runs every tick rather than on the 40-tick interval, so m_6858_(false) is called on each
        // tick while thirst is at most 20 or energy at most 0.
        if (isSprintLocked(thirst, energy)) {
            player.m_6858_(false);
        }
        // Damage timing uses the level's m_46467_ value rather than f_19797_, so stored
        // next-damage ticks are compared against the same clock they were computed from.
        long gameTime = player.m_9236_().m_46467_();
        tickZeroNeedDamage(player, gameTime);

        // Runs every tick so an effect switched off in config disappears promptly;
        // applyVisibleEffect separately refuses to add it back.
        removeDisabledNeedEffects(player);

        // Low-need effects are only checked on a coarse interval.
        if (player.f_19797_ > 0
                && player.f_19797_ % STATUS_EFFECT_CHECK_INTERVAL_TICKS == 0) {
            // The > 0 guard skips a counter of 0, which would otherwise pass the modulo test.
            applyNeedEffects(player, thirst, energy);
        }
    }

    /**
     * Adds each low-need effect whose need is at or below its threshold, overwriting any present
     * instance with a fresh 80-tick one. Nothing is removed here when a need recovers, so the last
     * instance is left to run out its duration.
     */
    private static void applyNeedEffects(
            ServerPlayer player,
            double thirst,
            double energy) {
        double hunger = NeedsHelper.getNeed(player, NeedType.HUNGER);
        double bladder = NeedsHelper.getNeed(player, NeedType.BLADDER);
        double fun = NeedsHelper.getNeed(player, NeedType.FUN);
        double social = NeedsHelper.getNeed(player, NeedType.SOCIAL);
        double hygiene = NeedsHelper.getNeed(player, NeedType.HYGIENE);

        if (hunger <= HUNGER_WARNING_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.HUNGRY);
        }

        if (thirst <= THIRST_FATIGUE_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.THIRSTY);
        }

        // EXHAUSTED replaces TIRED at energy <= 0, but if EXHAUSTED is disabled in config the
        // player still gets TIRED, which applyVisibleEffect then checks against TIRED's own flag.
        if (energy <= 0.0) {
            if (NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.EXHAUSTED)) {
                applyVisibleEffect(player, NeedsMobEffects.EXHAUSTED);
            } else {
                applyVisibleEffect(player, NeedsMobEffects.TIRED);
            }
        } else if (energy <= ENERGY_FATIGUE_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.TIRED);
        }

        if (bladder <= BLADDER_SLOWNESS_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.UNCOMFORTABLE);
        }

        if (fun <= FUN_UNLUCK_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.BORED);
        }

        // LONELY has no intermediate threshold; it appears only once social reaches 0 or below.
        if (social <= 0.0) {
            applyVisibleEffect(player, NeedsMobEffects.LONELY);
        }

        if (hygiene <= HYGIENE_INFESTED_THRESHOLD) {
            applyVisibleEffect(player, NeedsMobEffects.FILTHY);
        }
    }

    /**
     * Deals periodic damage while hunger or thirst is at zero.
     *
     * @param player player being evaluated.
     * @param gameTime current server game time in ticks.
     */
    private static void tickZeroNeedDamage(ServerPlayer player, long gameTime) {
        double hunger = NeedsHelper.getNeed(player, NeedType.HUNGER);
        // Hunger and thirst share a three-state schedule: a stored tick of 0 or less only arms the
        // timer 100 ticks ahead, damage lands once gameTime reaches the stored tick and re-arms
        // it, and a need above 0 disarms it. Example: hunger reaches 0 at game time 1000, so
        // damage lands at 1100, then 1200, and so on.
        if (hunger <= 0.0) {
            long nextDamageTick =
                    NeedsHelper.getNextStarvationDamageTick(player);
            if (nextDamageTick <= 0L) {
                NeedsHelper.setNextStarvationDamageTick(
                        player,
                        gameTime + ZERO_NEED_DAMAGE_INTERVAL_TICKS);
            } else if (gameTime >= nextDamageTick) {
                // The timer is re-armed even when damageForStarvation deals nothing on peaceful or
                // at the health floor, so the check repeats every 100 ticks.
                damageForStarvation(player);
                NeedsHelper.setNextStarvationDamageTick(
                        player,
                        gameTime + ZERO_NEED_DAMAGE_INTERVAL_TICKS);
            }
        } else {
            NeedsHelper.setNextStarvationDamageTick(player, 0L);
        }

        double thirst = NeedsHelper.getNeed(player, NeedType.THIRST);
        // Thirst keeps its own stored tick, so the two pulses run independently and can land on
        // the same tick.
        if (thirst <= 0.0) {
            long nextDamageTick =
                    NeedsHelper.getNextDehydrationDamageTick(player);
            if (nextDamageTick <= 0L) {
                NeedsHelper.setNextDehydrationDamageTick(
                        player,
                        gameTime + ZERO_NEED_DAMAGE_INTERVAL_TICKS);
            } else if (gameTime >= nextDamageTick) {
                damageForDehydration(player);
                NeedsHelper.setNextDehydrationDamageTick(
                        player,
                        gameTime + ZERO_NEED_DAMAGE_INTERVAL_TICKS);
            }
        } else {
            NeedsHelper.setNextDehydrationDamageTick(player, 0L);
        }
    }

    /**
     * Applies starvation damage: it stops at five hearts on easy and at half a heart on
     * normal, and can kill on hard.
     */
    private static void damageForStarvation(ServerPlayer player) {
        Difficulty difficulty = player.m_9236_().m_46791_();
        // Peaceful returns before any health check, so starvation never deals damage there.
        if (difficulty == Difficulty.PEACEFUL) {
            return;
        }

        // Damage lands when m_21223_ is above 10 on any non-peaceful difficulty, always on HARD,
        // and above 1 on NORMAL. With 1.0 per pulse, EASY goes 12 to 11 to 10 and stops, NORMAL
        // goes 3 to 2 to 1 and stops, and HARD keeps going.
        if (player.m_21223_() > 10.0F
                || difficulty == Difficulty.HARD
                || (player.m_21223_() > 1.0F && difficulty == Difficulty.NORMAL)) {
            player.m_6469_(
                    player.m_269291_().m_269064_(),
                    ZERO_NEED_DAMAGE_AMOUNT);
        }
    }

    /**
     * Applies dehydration damage on any difficulty except peaceful.
     */
    private static void damageForDehydration(ServerPlayer player) {
        // Unlike starvation there is no health floor, so on EASY and NORMAL dehydration keeps
        // pulsing at any health.
        if (player.m_9236_().m_46791_() == Difficulty.PEACEFUL) {
            return;
        }

        player.m_6469_(
                player.m_269291_().m_269483_(),
                ZERO_NEED_DAMAGE_AMOUNT);
    }

    /**
     * Low energy above 0 never locks sprint on its own; only thirst at or below 20 or energy at or
     * below 0 does.
     */
    private static boolean isSprintLocked(double thirst, double energy) {
        return thirst <= THIRST_SPRINT_THRESHOLD || energy <= 0.0;
    }

    /**
     * Every visible low-need effect goes through here: a config-disabled effect is skipped,
     * otherwise an amplifier-0, 80-tick instance is added with ambient false, visible false and
     * showIcon true.
     */
    private static void applyVisibleEffect(
            ServerPlayer player,
            RegistryObject<MobEffect> effect) {
        if (!NeedsConfig.isNegativeNeedEffectEnabled(effect)) {
            return;
        }

        player.m_7292_(
                new MobEffectInstance(
                        effect.get(),
                        STATUS_EFFECT_DURATION_TICKS,
                        0,
                        false,
                        false,
                        true));
    }

    /**
     * Checked every tick for sixteen effects: the seven need-linked positive effects follow their
     * need's positive flag, PLEASANT_SCENT follows its own flag, and the eight negative effects
     * follow their own negative flags. This method only removes; PLEASANT_SCENT is added by
     * SoapItem.
     */
    private static void removeDisabledNeedEffects(ServerPlayer player) {
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.WELL_FED,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.HUNGER));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.HYDRATED,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.THIRST));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.WELL_RESTED,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.ENERGY));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.INSPIRED,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.FUN));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.IN_GOOD_COMPANY,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.SOCIAL));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.FRESH,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.HYGIENE));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.RELIEVED,
                NeedsConfig.isPositiveNeedEffectEnabled(NeedType.BLADDER));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.PLEASANT_SCENT,
                NeedsConfig.isPleasantScentEffectEnabled());
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.HUNGRY,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.HUNGRY));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.THIRSTY,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.THIRSTY));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.TIRED,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.TIRED));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.EXHAUSTED,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.EXHAUSTED));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.UNCOMFORTABLE,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.UNCOMFORTABLE));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.BORED,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.BORED));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.LONELY,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.LONELY));
        removeEffectIfDisabled(
                player,
                NeedsMobEffects.FILTHY,
                NeedsConfig.isNegativeNeedEffectEnabled(NeedsMobEffects.FILTHY));
    }

    private static void removeEffectIfDisabled(
            ServerPlayer player,
            RegistryObject<MobEffect> effect,
            boolean enabled) {
        // No presence check is made before m_21195_, and an enabled effect is left untouched.
        if (!enabled) {
            player.m_21195_(effect.get());
        }
    }
}
