/*
 * Keeps one player's need levels together with the counters, cooldowns and resting state that go
 * with them, and saves part of that state to an NBT compound. Need levels live in an enum map that
 * is filled for every NeedType at construction and goes through clamp on each write, so callers
 * always read a finite value within range. The six activity accumulators go through
 * sanitizeExhaustion, so each stays finite and never negative. Cooldown gates compare a game time
 * passed in by the caller against a stored end tick and move that tick forward only when they
 * succeed. serializeNBT and deserializeNBT handle only the need levels, the accumulators and the
 * seen-biome set; cooldowns, damage ticks, resting and sit-rest state are not part of the
 * compound.
 */
package com.renratec.minecraftneeds.common.needs;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Holds plain state with no locking and no reference to a world; callers supply the game time for
 * every time-based check.
 */
public final class PlayerNeeds implements INBTSerializable<CompoundTag> {

    /**
     * Lower bound for every need. clamp also returns it for NaN or infinite input.
     */
    public static final double MIN_VALUE = 0.0d;
    /**
     * Upper bound for most needs only: hunger and thirst are capped at the larger value in
     * getInternalMaxValue, so get can return more than this.
     */
    public static final double MAX_VALUE = 100.0d;
    private static final String ENERGY_ACTIVITY_EXHAUSTION_TAG = "energy_activity_exhaustion";
    private static final String FUN_ACTIVITY_GAIN_TAG = "fun_activity_gain";
    private static final String FUN_SEEN_BIOMES_TAG = "fun_seen_biomes";
    private static final String HYGIENE_ACTIVITY_LOSS_TAG = "hygiene_activity_loss";
    private static final String SOCIAL_ACTIVITY_LOSS_TAG = "social_activity_loss";
    private static final String HUNGER_ACTIVITY_EXHAUSTION_TAG = "hunger_activity_exhaustion";
    private static final String THIRST_ACTIVITY_EXHAUSTION_TAG = "thirst_activity_exhaustion";

    /**
     * Always holds an entry for each NeedType from the constructor on, and only set writes to it,
     * so stored values already satisfy clamp.
     */
    private final Map<NeedType, Double> values = new EnumMap<>(NeedType.class);
    /**
     * Biome ids are stored exactly as passed in, and the set holds no duplicates.
     */
    private final Set<String> seenFunBiomes = new HashSet<>();
    /**
     * The six activity accumulators have a floor of zero and no upper bound. Their add methods
     * accept negative amounts, so callers can drain them down to zero.
     */
    private double energyActivityExhaustion;
    private double funActivityGain;
    private double hygieneActivityLoss;
    private double hungerActivityExhaustion;
    private double socialActivityLoss;
    private double thirstActivityExhaustion;
    /**
     * Counted down one step per decFoodCooldownTicks call; the drink counter works the same way.
     */
    private int foodCooldownTicks;
    private int drinkCooldownTicks;
    /**
     * Each end tick starts at 0, so the first attempt at any non-negative game time succeeds.
     */
    private long funBlockBreakCooldownEndTick;
    private long funBlockPlaceCooldownEndTick;
    private long funCraftCooldownEndTick;
    private long funAttackCooldownEndTick;
    private long funHostileKillCooldownEndTick;
    private long funFishingCooldownEndTick;
    private long funFarmingCooldownEndTick;
    private long hygieneBlockBreakCooldownEndTick;
    private long hygieneAttackCooldownEndTick;
    private long socialVillagerInteractCooldownEndTick;
    private long socialVillagerTradeCooldownEndTick;
    private long socialTamedAnimalInteractCooldownEndTick;
    private long socialAttackHostileCooldownEndTick;
    private long socialHostileKillCooldownEndTick;
    private long socialDialogueCooldownEndTick;
    private long wellFedBuffCooldownEndTick;
    private long hydratedBuffCooldownEndTick;
    private long wellRestedBuffCooldownEndTick;
    private long inspiredBuffCooldownEndTick;
    private long inGoodCompanyBuffCooldownEndTick;
    private long freshBuffCooldownEndTick;
    private long relievedBuffCooldownEndTick;
    /**
     * Set through setters that raise negative ticks to 0. This class only stores these ticks and
     * never compares them to the time.
     */
    private long nextStarvationDamageTick;
    private long nextDehydrationDamageTick;
    private boolean bladderReliefActive;
    private boolean restingActive;
    private BlockPos restingBedPos;
    private long restingEndGameTime;
    private boolean sitRestActive;
    /**
     * -1 marks the absence of a seat entity; stopSitRest restores it.
     */
    private int sitRestSeatEntityId = -1;
    private BlockPos sitRestAnchorPos;
    private boolean sitRestByCampfire;

    /**
     * Seeds every need with its default so that get finds a stored entry from the start.
     */
    public PlayerNeeds() {
        for (NeedType needType : NeedType.values()) {
            this.values.put(needType, needType.defaultValue());
        }
    }

    public double get(NeedType needType) {
        // The fallback to the default only applies if an entry is missing, which the constructor
        // and set never allow.
        return this.values.getOrDefault(needType, needType.defaultValue());
    }

    /**
     * Returns the value actually stored after clamping. For example, set(FUN, 150) stores and
     * returns 100, set(HUNGER, 150) returns 130, and set(FUN, NaN) returns 0.
     */
    public double set(NeedType needType, double value) {
        double clampedValue = clamp(needType, value);
        this.values.put(needType, clampedValue);
        return clampedValue;
    }

    /**
     * A non-finite amount is treated as 0 and changes nothing. A negative amount lowers the need,
     * still floored at MIN_VALUE.
     */
    public double add(NeedType needType, double amount) {
        return set(needType, get(needType) + sanitizeDelta(amount));
    }

    public double remove(NeedType needType, double amount) {
        // Math.abs makes the sign of the amount irrelevant: remove(FUN, -5) and remove(FUN, 5)
        // both subtract 5.
        return set(needType, get(needType) - Math.abs(sanitizeDelta(amount)));
    }

    public double getEnergyActivityExhaustion() {
        return this.energyActivityExhaustion;
    }

    public double setEnergyActivityExhaustion(double value) {
        // Negative and non-finite values are stored as 0, so setEnergyActivityExhaustion(-3)
        // returns 0.
        this.energyActivityExhaustion = sanitizeExhaustion(value);
        return this.energyActivityExhaustion;
    }

    public double addEnergyActivityExhaustion(double amount) {
        // The sum is sanitized again, so 2 plus an amount of -5 stores 0 rather than -3.
        return setEnergyActivityExhaustion(this.energyActivityExhaustion + sanitizeDelta(amount));
    }

    public double getFunActivityGain() {
        return this.funActivityGain;
    }

    public double setFunActivityGain(double value) {
        // Has the same zero floor as the exhaustion accumulators, even though this value counts a
        // gain.
        this.funActivityGain = sanitizeExhaustion(value);
        return this.funActivityGain;
    }

    public double addFunActivityGain(double amount) {
        // Like the other add methods, a NaN amount adds nothing, and a negative amount can lower
        // the total only down to 0.
        return setFunActivityGain(this.funActivityGain + sanitizeDelta(amount));
    }

    public double getHygieneActivityLoss() {
        return this.hygieneActivityLoss;
    }

    public double setHygieneActivityLoss(double value) {
        this.hygieneActivityLoss = sanitizeExhaustion(value);
        return this.hygieneActivityLoss;
    }

    public double addHygieneActivityLoss(double amount) {
        // Follows the same pattern: sanitize the delta, add it, then floor the sum at 0.
        return setHygieneActivityLoss(this.hygieneActivityLoss + sanitizeDelta(amount));
    }

    public double getSocialActivityLoss() {
        return this.socialActivityLoss;
    }

    public double setSocialActivityLoss(double value) {
        this.socialActivityLoss = sanitizeExhaustion(value);
        return this.socialActivityLoss;
    }

    public double addSocialActivityLoss(double amount) {
        // Follows the same pattern as the other accumulators.
        return setSocialActivityLoss(this.socialActivityLoss + sanitizeDelta(amount));
    }

    public boolean hasSeenFunBiome(String biomeId) {
        // Lets a caller test for a first visit without recording it; addSeenFunBiome records the
        // visit and reports it in one call.
        return this.seenFunBiomes.contains(biomeId);
    }

    public boolean addSeenFunBiome(String biomeId) {
        // Returns false when the id is already present, so a caller can give a first-visit reward
        // only once.
        return this.seenFunBiomes.add(biomeId);
    }

    /**
     * Works as a rate gate. With an end tick of 0, a call at time 100 with 40 ticks succeeds and
     * sets the end to 140. Calls at 101 to 139 fail without extending it, and a call at 140
     * succeeds again.
     */
    public boolean tryUseFunBlockBreakCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funBlockBreakCooldownEndTick) {
            return false;
        }

        this.funBlockBreakCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Uses the same gate as block breaking, with its own end tick, so the two actions throttle
     * independently.
     */
    public boolean tryUseFunBlockPlaceCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funBlockPlaceCooldownEndTick) {
            return false;
        }

        this.funBlockPlaceCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseFunCraftCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funCraftCooldownEndTick) {
            return false;
        }

        this.funCraftCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Fun and hygiene keep separate attack gates, so one attack can pass one gate while the other
     * is still cooling down.
     */
    public boolean tryUseFunAttackCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funAttackCooldownEndTick) {
            return false;
        }

        this.funAttackCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseFunHostileKillCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funHostileKillCooldownEndTick) {
            return false;
        }

        this.funHostileKillCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseFunFishingCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funFishingCooldownEndTick) {
            return false;
        }

        this.funFishingCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseFunFarmingCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.funFarmingCooldownEndTick) {
            return false;
        }

        this.funFarmingCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseHygieneBlockBreakCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.hygieneBlockBreakCooldownEndTick) {
            return false;
        }

        this.hygieneBlockBreakCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Follows the same pattern with its own end tick; a failed call leaves the tick unchanged.
     */
    public boolean tryUseHygieneAttackCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.hygieneAttackCooldownEndTick) {
            return false;
        }

        this.hygieneAttackCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseSocialVillagerInteractCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialVillagerInteractCooldownEndTick) {
            return false;
        }

        this.socialVillagerInteractCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseSocialVillagerTradeCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialVillagerTradeCooldownEndTick) {
            return false;
        }

        this.socialVillagerTradeCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseSocialTamedAnimalInteractCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialTamedAnimalInteractCooldownEndTick) {
            return false;
        }

        this.socialTamedAnimalInteractCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Social keeps its own attack and kill gates, separate from the fun ones above.
     */
    public boolean tryUseSocialAttackHostileCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialAttackHostileCooldownEndTick) {
            return false;
        }

        this.socialAttackHostileCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    public boolean tryUseSocialHostileKillCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialHostileKillCooldownEndTick) {
            return false;
        }

        this.socialHostileKillCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Follows the same pattern as the other social gates, with a dedicated end tick.
     */
    public boolean tryUseSocialDialogueCooldown(long gameTime, int cooldownTicks) {
        if (gameTime < this.socialDialogueCooldownEndTick) {
            return false;
        }

        this.socialDialogueCooldownEndTick = gameTime + cooldownTicks;
        return true;
    }

    /**
     * Keeps one buff gate per need type. The two switches must stay in step so that the tick read
     * here is the same one written below.
     */
    public boolean tryUsePositiveNeedBuffCooldown(NeedType needType, long gameTime, int cooldownTicks) {
        // This switch expression has no default, so the compiler requires a case for each NeedType
        // constant. Adding a constant stops compilation until a case is added here.
        long nextTick = switch (needType) {
            case HUNGER -> this.wellFedBuffCooldownEndTick;
            case THIRST -> this.hydratedBuffCooldownEndTick;
            case ENERGY -> this.wellRestedBuffCooldownEndTick;
            case FUN -> this.inspiredBuffCooldownEndTick;
            case SOCIAL -> this.inGoodCompanyBuffCooldownEndTick;
            case HYGIENE -> this.freshBuffCooldownEndTick;
            case BLADDER -> this.relievedBuffCooldownEndTick;
        };

        // The comparison is strict, so the gate opens again on the exact end tick.
        if (gameTime < nextTick) {
            return false;
        }

        // The end tick is measured from the current game time, not from the previous end tick, so
        // time that passes while the gate is open is not carried over.
        long updatedTick = gameTime + cooldownTicks;
        switch (needType) {
            case HUNGER -> this.wellFedBuffCooldownEndTick = updatedTick;
            case THIRST -> this.hydratedBuffCooldownEndTick = updatedTick;
            case ENERGY -> this.wellRestedBuffCooldownEndTick = updatedTick;
            case FUN -> this.inspiredBuffCooldownEndTick = updatedTick;
            case SOCIAL -> this.inGoodCompanyBuffCooldownEndTick = updatedTick;
            case HYGIENE -> this.freshBuffCooldownEndTick = updatedTick;
            case BLADDER -> this.relievedBuffCooldownEndTick = updatedTick;
        }

        return true;
    }

    public long getNextStarvationDamageTick() {
        return this.nextStarvationDamageTick;
    }

    public void setNextStarvationDamageTick(long tick) {
        // Negative ticks are raised to 0. The dehydration setter below does the same.
        this.nextStarvationDamageTick = Math.max(0L, tick);
    }

    public long getNextDehydrationDamageTick() {
        return this.nextDehydrationDamageTick;
    }

    public void setNextDehydrationDamageTick(long tick) {
        this.nextDehydrationDamageTick = Math.max(0L, tick);
    }

    public boolean isBladderReliefActive() {
        return this.bladderReliefActive;
    }

    public void startBladderRelief() {
        // Only a flag is set here; any relief behaviour is driven by whatever reads
        // isBladderReliefActive.
        this.bladderReliefActive = true;
    }

    public void stopBladderRelief() {
        this.bladderReliefActive = false;
    }

    public boolean isRestingActive() {
        return this.restingActive;
    }

    public BlockPos getRestingBedPos() {
        return this.restingBedPos;
    }

    public long getRestingEndGameTime() {
        return this.restingEndGameTime;
    }

    /**
     * bedPos must not be null, because a method is called on it before it is stored.
     */
    public void startResting(BlockPos bedPos, long endGameTime) {
        this.restingActive = true;
        this.restingBedPos = bedPos.m_7949_();
        // A negative end time is stored as 0.
        this.restingEndGameTime = Math.max(0L, endGameTime);
    }

    /**
     * Resets all three resting fields together, so getRestingBedPos returns null whenever resting
     * is inactive.
     */
    public void stopResting() {
        this.restingActive = false;
        this.restingBedPos = null;
        this.restingEndGameTime = 0L;
    }

    public boolean isSitRestActive() {
        return this.sitRestActive;
    }

    public int getSitRestSeatEntityId() {
        return this.sitRestSeatEntityId;
    }

    public BlockPos getSitRestAnchorPos() {
        return this.sitRestAnchorPos;
    }

    public boolean isSitRestByCampfire() {
        return this.sitRestByCampfire;
    }

    /**
     * anchorPos must not be null for the same reason as in startResting. The seat id is stored as
     * given.
     */
    public void startSitRest(int seatEntityId, BlockPos anchorPos, boolean byCampfire) {
        this.sitRestActive = true;
        this.sitRestSeatEntityId = seatEntityId;
        this.sitRestAnchorPos = anchorPos.m_7949_();
        this.sitRestByCampfire = byCampfire;
    }

    /**
     * Restores the same values the fields start with, including the -1 seat id.
     */
    public void stopSitRest() {
        this.sitRestActive = false;
        this.sitRestSeatEntityId = -1;
        this.sitRestAnchorPos = null;
        this.sitRestByCampfire = false;
    }

    /**
     * Changes only the campfire flag and does not check sitRestActive, so it can be called between
     * startSitRest and stopSitRest to update the flag.
     */
    public void setSitRestByCampfire(boolean byCampfire) {
        this.sitRestByCampfire = byCampfire;
    }

    public double getHungerActivityExhaustion() {
        return this.hungerActivityExhaustion;
    }

    public double setHungerActivityExhaustion(double value) {
        this.hungerActivityExhaustion = sanitizeExhaustion(value);
        return this.hungerActivityExhaustion;
    }

    public double addHungerActivityExhaustion(double amount) {
        // Hunger and thirst exhaustion follow the same sanitize-then-floor steps as the other
        // accumulators.
        return setHungerActivityExhaustion(this.hungerActivityExhaustion + sanitizeDelta(amount));
    }

    public double getThirstActivityExhaustion() {
        return this.thirstActivityExhaustion;
    }

    public double setThirstActivityExhaustion(double value) {
        this.thirstActivityExhaustion = sanitizeExhaustion(value);
        return this.thirstActivityExhaustion;
    }

    public double addThirstActivityExhaustion(double amount) {
        return setThirstActivityExhaustion(this.thirstActivityExhaustion + sanitizeDelta(amount));
    }

    public int getFoodCooldownTicks() {
        return this.foodCooldownTicks;
    }

    public void setFoodCooldownTicks(int ticks) {
        // Negative input is stored as 0, so the countdown below never starts below zero.
        this.foodCooldownTicks = Math.max(0, ticks);
    }

    /**
     * Does nothing at 0, so calling it every tick keeps the counter at zero once it expires.
     */
    public void decFoodCooldownTicks() {
        if (this.foodCooldownTicks > 0) {
            this.foodCooldownTicks--;
        }
    }

    public int getDrinkCooldownTicks() {
        return this.drinkCooldownTicks;
    }

    public void setDrinkCooldownTicks(int ticks) {
        this.drinkCooldownTicks = Math.max(0, ticks);
    }

    /**
     * Has the same zero stop as the food countdown.
     */
    public void decDrinkCooldownTicks() {
        if (this.drinkCooldownTicks > 0) {
            this.drinkCooldownTicks--;
        }
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        for (NeedType needType : NeedType.values()) {
            tag.m_128347_(needType.name(), get(needType));
        }
        tag.m_128347_(ENERGY_ACTIVITY_EXHAUSTION_TAG, this.energyActivityExhaustion);
        tag.m_128347_(FUN_ACTIVITY_GAIN_TAG, this.funActivityGain);
        tag.m_128347_(HYGIENE_ACTIVITY_LOSS_TAG, this.hygieneActivityLoss);
        tag.m_128347_(HUNGER_ACTIVITY_EXHAUSTION_TAG, this.hungerActivityExhaustion);
        tag.m_128347_(SOCIAL_ACTIVITY_LOSS_TAG, this.socialActivityLoss);
        tag.m_128347_(THIRST_ACTIVITY_EXHAUSTION_TAG, this.thirstActivityExhaustion);
        ListTag seenBiomesTag = new ListTag();
        // The list follows HashSet iteration order, so the order of saved entries is unspecified.
        // Loading puts them back into a set, so order does not matter.
        for (String biomeId : this.seenFunBiomes) {
            seenBiomesTag.add(StringTag.m_129297_(biomeId));
        }
        tag.m_128365_(FUN_SEEN_BIOMES_TAG, seenBiomesTag);
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Writes every need through set, so an out-of-range stored value is clamped on load. A
        // need whose key check fails goes back to its default instead of keeping the current
        // value.
        for (NeedType needType : NeedType.values()) {
            if (nbt.m_128441_(needType.name())) {
                set(needType, nbt.m_128459_(needType.name()));
            } else {
                set(needType, needType.defaultValue());
            }
        }

        // An accumulator whose key check fails becomes 0, and a stored negative value also becomes
        // 0 through the setter.
        setEnergyActivityExhaustion(nbt.m_128441_(ENERGY_ACTIVITY_EXHAUSTION_TAG)
                ? nbt.m_128459_(ENERGY_ACTIVITY_EXHAUSTION_TAG) : 0.0d);
        setFunActivityGain(nbt.m_128441_(FUN_ACTIVITY_GAIN_TAG)
                ? nbt.m_128459_(FUN_ACTIVITY_GAIN_TAG) : 0.0d);
        setHygieneActivityLoss(nbt.m_128441_(HYGIENE_ACTIVITY_LOSS_TAG)
                ? nbt.m_128459_(HYGIENE_ACTIVITY_LOSS_TAG) : 0.0d);
        setHungerActivityExhaustion(nbt.m_128441_(HUNGER_ACTIVITY_EXHAUSTION_TAG)
                ? nbt.m_128459_(HUNGER_ACTIVITY_EXHAUSTION_TAG) : 0.0d);
        setSocialActivityLoss(nbt.m_128441_(SOCIAL_ACTIVITY_LOSS_TAG)
                ? nbt.m_128459_(SOCIAL_ACTIVITY_LOSS_TAG) : 0.0d);
        setThirstActivityExhaustion(nbt.m_128441_(THIRST_ACTIVITY_EXHAUSTION_TAG)
                ? nbt.m_128459_(THIRST_ACTIVITY_EXHAUSTION_TAG) : 0.0d);

        // Clearing first makes loading replace the seen biomes rather than merge them with biomes
        // already in memory.
        this.seenFunBiomes.clear();
        // 9 = list tag, 8 = string tag
        if (nbt.m_128425_(FUN_SEEN_BIOMES_TAG, 9)) {
            ListTag seenBiomesTag = nbt.m_128437_(FUN_SEEN_BIOMES_TAG, 8);
            for (int i = 0; i < seenBiomesTag.size(); i++) {
                // Each list element is added by index; duplicates in the stored list collapse into
                // one set entry.
                this.seenFunBiomes.add(seenBiomesTag.m_128778_(i));
            }
        }
    }

    /**
     * Turns NaN and infinity into 0 so that a bad amount leaves the value unchanged instead of
     * corrupting it.
     */
    private static double sanitizeDelta(double value) {
        return Double.isFinite(value) ? value : 0.0d;
    }

    /**
     * A non-finite value becomes MIN_VALUE rather than the previous value, so set(X, NaN) empties
     * the need.
     */
    private static double clamp(NeedType needType, double value) {
        if (!Double.isFinite(value)) {
            return MIN_VALUE;
        }
        // For example, FUN at -4 becomes 0 and at 112 becomes 100, while HUNGER at 112 stays 112.
        return Math.max(MIN_VALUE, Math.min(getInternalMaxValue(needType), value));
    }

    // Hunger and thirst may be overfilled beyond the regular maximum
    private static double getInternalMaxValue(NeedType needType) {
        // Public callers see MAX_VALUE only. This overfill cap is private, so code that checks
        // hunger or thirst against MAX_VALUE can read values above it.
        return needType == NeedType.HUNGER || needType == NeedType.THIRST
                ? 130.0d
                : MAX_VALUE;
    }

    /**
     * Unlike clamp, this has no upper cap and maps non-finite values to 0.
     */
    private static double sanitizeExhaustion(double value) {
        return Double.isFinite(value) ? Math.max(0.0d, value) : 0.0d;
    }
}
