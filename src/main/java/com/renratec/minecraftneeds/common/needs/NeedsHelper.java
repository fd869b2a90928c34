/*
 * Static facade over a player's PlayerNeeds capability. Each method looks the capability up and
 * delegates to it, and throws IllegalStateException when the player has none. Most methods are
 * one-line pass-throughs for need values, activity accumulators, resting and sit-rest state, food
 * and drink cooldowns, and damage timers. addNeed is the only path here that also checks whether a
 * need has reached full and may grant that need's positive mob effect through
 * applyPositiveBuffIfMaxReached; set and remove do not. clearTemporaryStates and copy act on
 * several parts of the state at once.
 */
package com.renratec.minecraftneeds.common.needs;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public final class NeedsHelper {
    /**
     * Length of each positive effect: 1200 ticks, which is 60 seconds at the standard 20 ticks per
     * second.
     */
    private static final int POSITIVE_NEED_BUFF_DURATION_TICKS = 1200;
    /**
     * Minimum gap between two positive effects for the same need: 6000 ticks, or five minutes at
     * 20 ticks per second.
     */
    private static final int POSITIVE_NEED_BUFF_COOLDOWN_TICKS = 6000;
    /**
     * Reported by getInternalMaxValue as the ceiling for hunger and thirst, which lets them sit
     * above PlayerNeeds.MAX_VALUE.
     */
    private static final double HUNGER_THIRST_OVERCAP_MAX = 130.0D;

    private NeedsHelper() {
    }

    /**
     * Every other method funnels through here. A player without the attached capability raises an
     * exception instead of getting null, so callers never need a null check.
     */
    public static PlayerNeeds getNeeds(Player player) {
        return player.getCapability(NeedsCapabilities.PLAYER_NEEDS)
                .orElseThrow(() -> new IllegalStateException("Missing player needs capability"));
    }

    public static PlayerNeeds getNeeds(ServerPlayer player) {
        // The cast selects the Player overload. Without it this call would resolve to itself and
        // recurse.
        return getNeeds((Player) player);
    }

    public static double getNeed(ServerPlayer player, NeedType type) {
        return getNeeds(player).get(type);
    }

    // Values above 100 (overcap) are shown as full
    public static double getDisplayedNeed(ServerPlayer player, NeedType type) {
        // A stored hunger of 120 reads as 100 here, while getNeed still returns 120.
        return Math.min(PlayerNeeds.MAX_VALUE, getNeed(player, type));
    }

    public static boolean isNeedAtOrAboveFull(ServerPlayer player, NeedType type) {
        // Overcap values count as well, so 130 hunger is at or above full.
        return getNeed(player, type) >= PlayerNeeds.MAX_VALUE;
    }

    /**
     * Nothing in this class applies this limit; it only reports it. Hunger and thirst get 130, and
     * every other need gets MAX_VALUE.
     */
    public static double getInternalMaxValue(NeedType type) {
        return switch (type) {
            case HUNGER, THIRST -> HUNGER_THIRST_OVERCAP_MAX;
            default -> PlayerNeeds.MAX_VALUE;
        };
    }

    public static double setNeed(ServerPlayer player, NeedType type, double value) {
        // Returns whatever PlayerNeeds.set returns. No positive effect is checked here, even when
        // the value becomes full.
        return getNeeds(player).set(type, value);
    }

    public static void setAllNeeds(ServerPlayer player, double value) {
        // Applies the same value to all seven needs through setNeed, so no positive effect fires
        // either.
        for (NeedType type : NeedType.values()) {
            setNeed(player, type, value);
        }
    }

    public static double addNeed(ServerPlayer player, NeedType type, double amount) {
        PlayerNeeds needs = getNeeds(player);
        // The value before the change is read first because the effect check must know the need
        // was below full. For example, 95 plus 10 crosses up, but 100 plus 10 does not.
        double before = needs.get(type);
        double after = needs.add(type, amount);
        applyPositiveBuffIfMaxReached(player, type, before, after);
        return after;
    }

    public static double removeNeed(ServerPlayer player, NeedType type, double amount) {
        // Lowering a need never triggers a positive effect.
        return getNeeds(player).remove(type, amount);
    }

    /**
     * The energy, fun, hygiene and social accumulators live in PlayerNeeds next to the need
     * values. These wrappers pass values through and return PlayerNeeds' results without
     * interpreting them.
     */
    public static double getEnergyActivityExhaustion(ServerPlayer player) {
        return getNeeds(player).getEnergyActivityExhaustion();
    }

    public static double setEnergyActivityExhaustion(ServerPlayer player, double value) {
        return getNeeds(player).setEnergyActivityExhaustion(value);
    }

    public static double addEnergyActivityExhaustion(ServerPlayer player, double amount) {
        return getNeeds(player).addEnergyActivityExhaustion(amount);
    }

    public static double getFunActivityGain(ServerPlayer player) {
        return getNeeds(player).getFunActivityGain();
    }

    public static double setFunActivityGain(ServerPlayer player, double value) {
        return getNeeds(player).setFunActivityGain(value);
    }

    public static double addFunActivityGain(ServerPlayer player, double amount) {
        return getNeeds(player).addFunActivityGain(amount);
    }

    public static double getHygieneActivityLoss(ServerPlayer player) {
        return getNeeds(player).getHygieneActivityLoss();
    }

    public static double setHygieneActivityLoss(ServerPlayer player, double value) {
        return getNeeds(player).setHygieneActivityLoss(value);
    }

    public static double addHygieneActivityLoss(ServerPlayer player, double amount) {
        return getNeeds(player).addHygieneActivityLoss(amount);
    }

    public static double getSocialActivityLoss(ServerPlayer player) {
        return getNeeds(player).getSocialActivityLoss();
    }

    public static double setSocialActivityLoss(ServerPlayer player, double value) {
        return getNeeds(player).setSocialActivityLoss(value);
    }

    public static double addSocialActivityLoss(ServerPlayer player, double amount) {
        return getNeeds(player).addSocialActivityLoss(amount);
    }

    /**
     * Resting state is a flag, a bed position and an end game time, all held in PlayerNeeds.
     */
    public static boolean isRestingActive(ServerPlayer player) {
        return getNeeds(player).isRestingActive();
    }

    public static BlockPos getRestingBedPos(ServerPlayer player) {
        return getNeeds(player).getRestingBedPos();
    }

    public static long getRestingEndGameTime(ServerPlayer player) {
        return getNeeds(player).getRestingEndGameTime();
    }

    /**
     * Stores the bed position and end time in one call. clearTemporaryStates also ends resting.
     */
    public static void startResting(ServerPlayer player, BlockPos bedPos, long endGameTime) {
        getNeeds(player).startResting(bedPos, endGameTime);
    }

    public static void stopResting(ServerPlayer player) {
        getNeeds(player).stopResting();
    }

    /**
     * Sit-rest keeps a seat entity id, an anchor position and a campfire flag.
     */
    public static boolean isSitRestActive(ServerPlayer player) {
        return getNeeds(player).isSitRestActive();
    }

    public static int getSitRestSeatEntityId(ServerPlayer player) {
        return getNeeds(player).getSitRestSeatEntityId();
    }

    public static BlockPos getSitRestAnchorPos(ServerPlayer player) {
        return getNeeds(player).getSitRestAnchorPos();
    }

    public static boolean isSitRestByCampfire(ServerPlayer player) {
        return getNeeds(player).isSitRestByCampfire();
    }

    /**
     * All three sit-rest values are set together here. setSitRestByCampfire can later change only
     * the flag.
     */
    public static void startSitRest(ServerPlayer player, int seatEntityId, BlockPos anchorPos, boolean byCampfire) {
        getNeeds(player).startSitRest(seatEntityId, anchorPos, byCampfire);
    }

    public static void stopSitRest(ServerPlayer player) {
        getNeeds(player).stopSitRest();
    }

    public static void setSitRestByCampfire(ServerPlayer player, boolean byCampfire) {
        getNeeds(player).setSitRestByCampfire(byCampfire);
    }

    /**
     * Hunger and thirst accumulators follow the same pass-through pattern as the energy one above.
     */
    public static double getHungerActivityExhaustion(ServerPlayer player) {
        return getNeeds(player).getHungerActivityExhaustion();
    }

    public static double setHungerActivityExhaustion(ServerPlayer player, double value) {
        return getNeeds(player).setHungerActivityExhaustion(value);
    }

    public static double addHungerActivityExhaustion(ServerPlayer player, double amount) {
        return getNeeds(player).addHungerActivityExhaustion(amount);
    }

    public static double getThirstActivityExhaustion(ServerPlayer player) {
        return getNeeds(player).getThirstActivityExhaustion();
    }

    public static double setThirstActivityExhaustion(ServerPlayer player, double value) {
        return getNeeds(player).setThirstActivityExhaustion(value);
    }

    public static double addThirstActivityExhaustion(ServerPlayer player, double amount) {
        return getNeeds(player).addThirstActivityExhaustion(amount);
    }

    /**
     * Food and drink cooldowns are tick counts stored per player. Nothing in this class decrements
     * them.
     */
    public static int getFoodCooldownTicks(ServerPlayer player) {
        return getNeeds(player).getFoodCooldownTicks();
    }

    public static void setFoodCooldownTicks(ServerPlayer player, int ticks) {
        getNeeds(player).setFoodCooldownTicks(ticks);
    }

    public static int getDrinkCooldownTicks(ServerPlayer player) {
        return getNeeds(player).getDrinkCooldownTicks();
    }

    public static void setDrinkCooldownTicks(ServerPlayer player, int ticks) {
        getNeeds(player).setDrinkCooldownTicks(ticks);
    }

    /**
     * The next starvation and dehydration damage ticks are stored as longs and are only read and
     * written here.
     */
    public static long getNextStarvationDamageTick(ServerPlayer player) {
        return getNeeds(player).getNextStarvationDamageTick();
    }

    public static void setNextStarvationDamageTick(ServerPlayer player, long tick) {
        getNeeds(player).setNextStarvationDamageTick(tick);
    }

    public static long getNextDehydrationDamageTick(ServerPlayer player) {
        return getNeeds(player).getNextDehydrationDamageTick();
    }

    public static void setNextDehydrationDamageTick(ServerPlayer player, long tick) {
        getNeeds(player).setNextDehydrationDamageTick(tick);
    }

    /**
     * Bladder relief is a start and stop flag with no extra data held here.
     */
    public static boolean isBladderReliefActive(ServerPlayer player) {
        return getNeeds(player).isBladderReliefActive();
    }

    public static void startBladderRelief(ServerPlayer player) {
        getNeeds(player).startBladderRelief();
    }

    public static void stopBladderRelief(ServerPlayer player) {
        getNeeds(player).stopBladderRelief();
    }

    public static void clearTemporaryStates(ServerPlayer player) {
        // Ends bladder relief, resting and sit-rest in one call. Need values, accumulators,
        // cooldowns and damage ticks are left as they are.
        PlayerNeeds needs = getNeeds(player);
        needs.stopBladderRelief();
        needs.stopResting();
        needs.stopSitRest();
    }

    public static void copy(ServerPlayer from, ServerPlayer to) {
        // Copies by serializing the source and loading that tag into the target. The copy
        // therefore carries exactly what PlayerNeeds writes to NBT.
        getNeeds(to).deserializeNBT(getNeeds(from).serializeNBT());
    }

    // Grants the need's positive effect when it crosses up to full, subject to a per-need cooldown
    public static void applyPositiveBuffIfMaxReached(ServerPlayer player, NeedType type, double before, double after) {
        // Goes on only for an upward crossing. Before 98 and after 100 passes; before 100 (already
        // full), after 99, or an effect disabled in NeedsConfig returns early.
        if (before >= PlayerNeeds.MAX_VALUE || after < PlayerNeeds.MAX_VALUE || !NeedsConfig.isPositiveNeedEffectEnabled(type)) {
            return;
        }

        PlayerNeeds needs = getNeeds(player);
        // The cooldown is consulted only after the crossing test, so calls that do not cross never
        // reach it. It receives the need, the value of player.m_9236_().m_46467_() and the
        // 6000-tick length, and a false result skips the effect.
        if (!needs.tryUsePositiveNeedBuffCooldown(type, player.m_9236_().m_46467_(), POSITIVE_NEED_BUFF_COOLDOWN_TICKS)) {
            return;
        }

        // Covers all seven NeedType constants without a default, so adding a constant makes this
        // switch fail to compile. Each effect lasts 1200 ticks at amplifier 0, with ambient and
        // visible set to false and the icon shown.
        MobEffectInstance effect = switch (type) {
            case HUNGER -> new MobEffectInstance(NeedsMobEffects.WELL_FED.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case THIRST -> new MobEffectInstance(NeedsMobEffects.HYDRATED.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case ENERGY -> new MobEffectInstance(NeedsMobEffects.WELL_RESTED.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case FUN -> new MobEffectInstance(NeedsMobEffects.INSPIRED.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case SOCIAL -> new MobEffectInstance(NeedsMobEffects.IN_GOOD_COMPANY.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case HYGIENE -> new MobEffectInstance(NeedsMobEffects.FRESH.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
            case BLADDER -> new MobEffectInstance(NeedsMobEffects.RELIEVED.get(), POSITIVE_NEED_BUFF_DURATION_TICKS, 0, false, false, true);
        };

        // Reached only after both checks pass. The built instance is handed to the player's
        // m_7292_.
        player.m_7292_(effect);
    }
}
