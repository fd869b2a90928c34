/*
 * Runs a server-side player needs simulation: Forge event handlers for player tick, jump, block
 * break, attack and hurt adjust hunger, thirst, energy, fun, hygiene, social and bladder values
 * held through NeedsHelper, and changes are pushed to the client through NeedsNetworking.
 * onPlayerTick is the hub. It clamps caps, advances any active bladder relief, sit rest,
 * short-rest cutscene or bed rest, then applies interval-based decay and per-tick gains, OR-ing
 * each step's changed flag so that its final block issues one sync. Small per-action amounts go
 * into accumulators stored in the player's needs, and each becomes whole points once it reaches
 * its threshold. Rest and relief states refuse to start while another is active. Short-rest
 * cutscene timers live in a static map keyed by player UUID and shared by all players.
 */
package com.renratec.minecraftneeds.common.event;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.entity.SitRestSeatEntity;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.needs.PlayerNeeds;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.social.NeedsSocialHooks;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.BlockEvent;

public final class NeedsServerTickEvents {
    /**
     * Biome ids as full namespaced strings where standing in water lowers hygiene instead of
     * raising it; isDirtyWaterBiome compares the current biome key's toString against this set.
     */
    private static final Set<String> DIRTY_WATER_BIOMES = Set.of(
            "minecraft:swamp",
            "minecraft:mangrove_swamp"
    );
    /**
     * Bed rest length: tryStartResting stores the current game time plus this as the end time,
     * tickRestingPlayer completes the rest once game time reaches it, and the same value is sent
     * to the client as the duration.
     */
    public static final int RESTING_DURATION_TICKS = 100;
    /**
     * Flat rewards added once when a bed rest completes; RESTING_FUN_GAIN is also reused by the
     * short-rest reward.
     */
    private static final double RESTING_ENERGY_GAIN = 60.0D;
    private static final double RESTING_FUN_GAIN = 40.0D;
    /**
     * Squared distance, so the player may drift at most 2 blocks from the bed block's centre
     * before tickRestingPlayer cancels the rest.
     */
    private static final double RESTING_CANCEL_DISTANCE_SQR = 4.0D;
    /**
     * Per-tick energy added directly while sitting, doubled next to a lit campfire. The campfire
     * fun rate goes through the fun accumulator instead, so it yields a whole point about every 34
     * ticks (34 × 0.03 = 1.02).
     */
    private static final double SIT_REST_ENERGY_GAIN_PER_TICK = 0.03D;
    private static final double SIT_REST_CAMPFIRE_ENERGY_GAIN_PER_TICK = 0.06D;
    private static final double SIT_REST_CAMPFIRE_FUN_GAIN_PER_TICK = 0.03D;
    /**
     * Energy is set, not added, to this value when the short-rest cutscene completes, which
     * happens SHORT_REST_CUTSCENE_DURATION_TICKS of game time after it starts.
     */
    private static final double SHORT_REST_TARGET_ENERGY = 100.0D;
    private static final int SHORT_REST_CUTSCENE_DURATION_TICKS = 260;
    /**
     * Campfire search box around the sit anchor: ±4 on x and z and ±2 on y, so 9 × 5 × 9 = 405
     * block positions are tested per call.
     */
    private static final int SIT_REST_CAMPFIRE_HORIZONTAL_RANGE = 4;
    private static final int SIT_REST_CAMPFIRE_VERTICAL_RANGE = 2;
    /**
     * Energy per-action costs; each is scaled by getScaledEnergyActivityExhaustion before
     * accumulating, and one energy point is removed each time the accumulator reaches the
     * threshold.
     */
    private static final double ENERGY_ACTIVITY_EXHAUSTION_THRESHOLD = 1.0D;
    private static final double ENERGY_SPRINT_EXHAUSTION_PER_TICK = 0.0015D;
    private static final double ENERGY_JUMP_EXHAUSTION = 0.05D;
    private static final double ENERGY_BLOCK_BREAK_EXHAUSTION = 0.04D;
    private static final double ENERGY_ATTACK_EXHAUSTION = 0.07D;
    private static final double ENERGY_SWIM_EXHAUSTION_PER_TICK = 0.001D;
    /**
     * Fun gains: the small per-action and per-tick ones feed the fun accumulator, while
     * FUN_NEW_BIOME_GAIN and the ore bonuses are added directly in one step.
     */
    private static final double FUN_ACTIVITY_GAIN_THRESHOLD = 1.0D;
    private static final double FUN_BLOCK_BREAK_GAIN = 0.3D;
    private static final double FUN_ATTACK_GAIN = 0.35D;
    private static final double FUN_NEW_BIOME_GAIN = 20.0D;
    private static final double FUN_SWIMMING_GAIN_PER_TICK = 0.02D;
    private static final double FUN_RIDING_LIVING_GAIN_PER_TICK = 0.025D;
    private static final double FUN_BOAT_GAIN_PER_TICK = 0.02D;
    private static final double FUN_MINECART_GAIN_PER_TICK = 0.02D;
    private static final double FUN_JUKEBOX_GAIN_PER_TICK = 0.025D;
    /**
     * Ore fun bonuses by tier, chosen by getOreFunBonus and added directly on every matching
     * break, independent of the block-break cooldown.
     */
    private static final double ORE_FUN_GAIN_COAL_COPPER = 0.5D;
    private static final double ORE_FUN_GAIN_IRON = 0.75D;
    private static final double ORE_FUN_GAIN_GOLD_REDSTONE_LAPIS_QUARTZ = 1.5D;
    private static final double ORE_FUN_GAIN_DIAMOND_EMERALD_ANCIENT_DEBRIS = 5.0D;
    /**
     * Cooldown windows in game ticks, passed with the current game time to the PlayerNeeds tryUse
     * methods so that rapid breaks or hits count only once per window.
     */
    private static final int FUN_BLOCK_BREAK_COOLDOWN_TICKS = 5;
    private static final int FUN_ATTACK_COOLDOWN_TICKS = 10;
    /**
     * Biome and nearby-entity checks run only when the player's f_19797_ counter is a positive
     * multiple of these intervals.
     */
    private static final int FUN_BIOME_CHECK_INTERVAL_TICKS = 20;
    private static final int JUKEBOX_FUN_RANGE = 8;
    /**
     * Squared horizontal speed threshold: 1.0E-4 corresponds to 0.01 blocks per tick, so slower
     * vehicles earn no travel fun. isActivelySwimming also compares the absolute vertical velocity
     * against this same number.
     */
    private static final double MOVING_VEHICLE_HORIZONTAL_SPEED_SQR = 1.0E-4D;
    /**
     * Divisor for the social decay interval in the two dimension keys handled by
     * getEffectiveSocialDecayInterval, so social decays twice as often there.
     */
    private static final double SOCIAL_ISOLATED_DIMENSION_DECAY_MULTIPLIER = 2.0D;
    private static final int SOCIAL_NEARBY_CHECK_INTERVAL_TICKS = 20;
    /**
     * Social gains per 20-tick check, one per category present. All three can stack, e.g. 1.0 +
     * 0.35 + 0.35 = 1.7 in one check before the pleasant scent multiplier.
     */
    private static final double SOCIAL_NEARBY_PLAYER_GAIN = 1.0D;
    private static final double SOCIAL_NEARBY_VILLAGER_GAIN = 0.35D;
    private static final double SOCIAL_NEARBY_TAMED_ANIMAL_GAIN = 0.35D;
    /**
     * While the PLEASANT_SCENT effect is active, every gain routed through applyDirectSocialGain
     * is multiplied by 1.2, e.g. 0.35 becomes 0.42.
     */
    private static final double PLEASANT_SCENT_SOCIAL_GAIN_MULTIPLIER = 1.2D;
    private static final double SOCIAL_ACTIVITY_LOSS_THRESHOLD = 1.0D;
    private static final double SOCIAL_ATTACK_HOSTILE_LOSS = 0.05D;
    private static final int SOCIAL_ATTACK_HOSTILE_COOLDOWN_TICKS = 10;
    private static final double SOCIAL_HOSTILE_KILL_LOSS = 0.25D;
    private static final int SOCIAL_HOSTILE_KILL_COOLDOWN_TICKS = 20;
    /**
     * Each range inflates the player's bounding box on all sides, so the search area is a box, not
     * a sphere.
     */
    private static final double SOCIAL_NEARBY_PLAYER_RANGE = 12.0D;
    private static final double SOCIAL_NEARBY_VILLAGER_RANGE = 8.0D;
    private static final double SOCIAL_NEARBY_TAMED_ANIMAL_RANGE = 4.0D;
    /**
     * Hygiene losses: block-break and attack losses go through the hygiene accumulator behind
     * cooldowns, while damage, kill and hostile-kill losses are applied directly.
     */
    private static final double HYGIENE_ACTIVITY_LOSS_THRESHOLD = 1.0D;
    private static final double HYGIENE_BLOCK_BREAK_LOSS = 0.06D;
    private static final double HYGIENE_ATTACK_LOSS = 0.1D;
    private static final double HYGIENE_DAMAGE_LOSS = 0.5D;
    private static final double HYGIENE_KILL_LOSS = 0.25D;
    private static final double HYGIENE_HOSTILE_KILL_LOSS = 0.5D;
    /**
     * Per-tick environmental hygiene changes used by applyEnvironmentalHygiene; clean water
     * restores a full point every tick.
     */
    private static final double HYGIENE_CLEAN_WATER_GAIN_PER_TICK = 1.0D;
    private static final double HYGIENE_RAIN_GAIN_PER_TICK = 0.08D;
    private static final double HYGIENE_SWAMP_WATER_LOSS_PER_TICK = 0.1D;
    private static final int HYGIENE_BLOCK_BREAK_COOLDOWN_TICKS = 5;
    private static final int HYGIENE_ATTACK_COOLDOWN_TICKS = 10;
    /**
     * Values neutralizeVanillaHunger pins the vanilla food data to, so the vanilla bar stays fixed
     * while this class tracks hunger itself.
     */
    private static final int VANILLA_FOOD_LEVEL = 20;
    private static final double VANILLA_SATURATION_LEVEL = 5.0D;
    /**
     * Hunger levels that pick the health regeneration interval in getHealthRegenInterval.
     */
    private static final double HIGH_HUNGER_REGEN_THRESHOLD = 80.0D;
    private static final double MEDIUM_HUNGER_REGEN_THRESHOLD = 50.0D;
    /**
     * Hunger exhaustion costs, scaled by getScaledHungerActivityExhaustion (configured interval
     * and dimension multiplier) before they accumulate.
     */
    private static final double ACTIVITY_EXHAUSTION_THRESHOLD = 1.0D;
    private static final double SPRINT_EXHAUSTION_PER_TICK = 0.0045D;
    private static final double JUMP_EXHAUSTION = 0.15D;
    private static final double SWIM_EXHAUSTION_PER_TICK = 0.003D;
    /**
     * Thirst exhaustion costs, scaled the same way by getScaledThirstActivityExhaustion with its
     * own reference interval.
     */
    private static final double THIRST_SPRINT_EXHAUSTION_PER_TICK = 0.0025D;
    private static final double THIRST_JUMP_EXHAUSTION = 0.08D;
    private static final double THIRST_BLOCK_BREAK_EXHAUSTION = 0.08D;
    private static final double THIRST_ATTACK_EXHAUSTION = 0.1D;
    private static final double THIRST_SWIM_EXHAUSTION_PER_TICK = 0.0015D;
    private static final double THIRST_ACTIVITY_EXHAUSTION_THRESHOLD = 1.0D;
    /**
     * Multipliers used while the level key equals Level.f_46429_; they scale both the base decay
     * amounts and the activity exhaustion.
     */
    private static final double NETHER_THIRST_DECAY_MULTIPLIER = 1.5D;
    private static final double NETHER_HUNGER_DECAY_MULTIPLIER = 1.15D;
    /**
     * Relief may start only while bladder is below 90. Each tick of relief adds 0.45 bladder and
     * removes 0.02 hygiene until bladder reaches 100.
     */
    private static final double BLADDER_RELIEF_START_THRESHOLD = 90.0D;
    private static final double BLADDER_RELIEF_GAIN_PER_TICK = 0.45D;
    private static final double BLADDER_RELIEF_HYGIENE_LOSS_PER_TICK = 0.02D;
    /**
     * Active short-rest cutscenes keyed by player UUID, each holding the game time at which it
     * ends. Shared by all players; entries are added by completeShortRest and removed only in
     * cancelShortRestCutscene.
     */
    private static final Map<UUID, ShortRestCutsceneState> ACTIVE_SHORT_REST_CUTSCENES = new HashMap<>();

    private NeedsServerTickEvents() {
    }

    /**
     * Per-tick driver. It runs only in the END phase for a ServerPlayer whose level's m_5776_ is
     * false, and it stops early when m_213877_ holds or m_6084_ is false. Active-state ticks
     * (bladder relief, sit rest, cutscene) run before the enable gate, so those states can still
     * be torn down when needs are switched off or m_5833_ holds.
     */
    public static void onPlayerTick(final TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_() || !(event.player instanceof ServerPlayer player)) {
            return;
        }
        if (player.m_213877_() || !player.m_6084_()) {
            return;
        }

        // Hunger and thirst are clamped to their internal maximum before any later step reads
        // them; the result only feeds the sync decision.
        boolean normalized = normalizeConfiguredNeedCaps(player);
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        // Food and drink cooldowns count down even when needs are disabled or m_7500_ holds,
        // because this comes before those gates.
        needs.decFoodCooldownTicks();
        needs.decDrinkCooldownTicks();

        // Vanilla food data is adjusted whenever m_5833_ is false, even with ENABLE_NEEDS off,
        // because this also runs ahead of the enable check.
        if (!player.m_5833_()) {
            neutralizeVanillaHunger(player);
            applyCustomHealthRegeneration(player);
        }

        // Bladder relief syncs on its own here, apart from the combined sync at the end.
        if (NeedsHelper.isBladderReliefActive(player)) {
            if (tickBladderRelief(player)) {
                NeedsNetworking.syncToPlayer(player);
            }
        }

        // Captured before the gates below, so a sit-rest energy change still triggers a sync on
        // the m_7500_ path.
        boolean sitRestChanged = false;
        if (NeedsHelper.isSitRestActive(player)) {
            sitRestChanged = tickSitRestPlayer(player);
        }
        // Runs for every player each tick; it returns true only on the tick a cutscene completes.
        boolean shortRestCutsceneChanged = tickShortRestCutscene(player);

        // With needs disabled or m_5833_ holding, every active state is torn down with client
        // sync, and a sync follows only if caps or the cutscene changed. Each cancel call does
        // nothing when its state is not active.
        if (!NeedsConfig.ENABLE_NEEDS.get() || player.m_5833_()) {
            cancelShortRestCutscene(player, false, true);
            cancelSitRest(player, true);
            cancelBladderRelief(player, true);
            cancelResting(player, false, true);
            if (normalized || shortRestCutsceneChanged) {
                NeedsNetworking.syncToPlayer(player);
            }
            return;
        }

        // With m_7500_ the states are left alone and no decay runs, but changes already made this
        // tick are still sent.
        if (player.m_7500_()) {
            if (normalized || sitRestChanged || shortRestCutsceneChanged) {
                NeedsNetworking.syncToPlayer(player);
            }
            return;
        }

        // A bed rest may complete here and add its energy and fun rewards before this tick's decay
        // is applied.
        if (NeedsHelper.isRestingActive(player)) {
            tickRestingPlayer(player);
        }

        boolean hungerChanged = applyBaseHungerDecay(player);
        hungerChanged |= applyMovementHungerExhaustion(player);
        boolean energyChanged = false;
        // Energy neither decays nor gains movement exhaustion while sitting, so
        // tickSitRestPlayer's gain is not offset.
        if (!NeedsHelper.isSitRestActive(player)) {
            energyChanged = applyBaseEnergyDecay(player);
            energyChanged |= applyMovementEnergyExhaustion(player);
        }
        boolean funChanged = applyBaseFunDecay(player);
        funChanged |= applyNewBiomeFunGain(player);
        funChanged |= applySwimmingFunGain(player);
        funChanged |= applyVehicleTravelFunGain(player);
        funChanged |= applyNearbyJukeboxFunGain(player);
        boolean hygieneChanged = applyBaseHygieneDecay(player);
        hygieneChanged |= applyEnvironmentalHygiene(player);
        boolean socialChanged = applyBaseSocialDecay(player);
        socialChanged |= applyNearbySocialGain(player);
        boolean thirstChanged = applyBaseThirstDecay(player);
        thirstChanged |= applyMovementThirstExhaustion(player);
        boolean bladderChanged = applyBaseBladderDecay(player);
        // One sync covers every need changed during this tick.
        if (normalized
                || sitRestChanged
                || shortRestCutsceneChanged
                || hungerChanged
                || energyChanged
                || funChanged
                || hygieneChanged
                || socialChanged
                || thirstChanged
                || bladderChanged) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    /**
     * A jump always ends sit rest, even with needs processing disabled, because this check comes
     * before shouldProcessNeeds.
     */
    public static void onLivingJump(final LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof ServerPlayer restingPlayer && NeedsHelper.isSitRestActive(restingPlayer)) {
            cancelSitRest(restingPlayer, true);
        }
        if (!(event.getEntity() instanceof ServerPlayer player) || !shouldProcessNeeds(player)) {
            return;
        }

        // Each jump cost is scaled, then accumulated, and a need drops only when its accumulator
        // crosses 1.0. Example: a hunger interval of 240 outside Level.f_46429_ gives 0.15 per
        // jump, so the seventh jump (7 × 0.15 = 1.05) removes one hunger point.
        boolean changed = addHungerActivityExhaustion(player, getScaledHungerActivityExhaustion(player, JUMP_EXHAUSTION));
        changed |= addEnergyActivityExhaustion(player, getScaledEnergyActivityExhaustion(ENERGY_JUMP_EXHAUSTION));
        changed |= addThirstActivityExhaustion(player, getScaledThirstActivityExhaustion(player, THIRST_JUMP_EXHAUSTION));
        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    /**
     * Canceled break events are ignored. One break may raise fun three ways (cooldown-gated
     * accumulator, grown crop, ore bonus) while costing hygiene, energy and thirst; hunger is not
     * charged for breaking.
     */
    public static void onBlockBreak(final BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player) || event.isCanceled() || !shouldProcessNeeds(player)) {
            return;
        }

        boolean changed = addFunBlockBreakGain(player);
        changed |= addFarmingHarvestGain(player, event.getState());
        changed |= addOreBlockBreakFunBonus(player, event.getState());
        changed |= addHygieneBlockBreakLoss(player);
        changed |= addEnergyActivityExhaustion(player, getScaledEnergyActivityExhaustion(ENERGY_BLOCK_BREAK_EXHAUSTION));
        changed |= addThirstActivityExhaustion(player, getScaledThirstActivityExhaustion(player, THIRST_BLOCK_BREAK_EXHAUSTION));
        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    /**
     * Attacks add fun and hygiene loss under separate cooldowns, and they lower social only when
     * the target is an Enemy.
     */
    public static void onAttackEntity(final AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.isCanceled() || !shouldProcessNeeds(player)) {
            return;
        }

        boolean changed = addFunAttackGain(player);
        changed |= addHygieneAttackLoss(player);
        changed |= addSocialAttackHostileLoss(player, event.getTarget());
        changed |= addEnergyActivityExhaustion(player, getScaledEnergyActivityExhaustion(ENERGY_ATTACK_EXHAUSTION));
        changed |= addThirstActivityExhaustion(player, getScaledThirstActivityExhaustion(player, THIRST_ATTACK_EXHAUSTION));
        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    /**
     * Any hurt event on a ServerPlayer ends bed rest, even at zero damage, while the short-rest
     * cutscene ends only on positive damage. Both happen before the needs gate, so they apply even
     * when needs are disabled. Hygiene then drops by a flat 0.5 per positive hit, whatever the
     * damage amount.
     */
    public static void onLivingHurt(final LivingHurtEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (event.getAmount() > 0.0F) {
            cancelShortRestCutscene(player, false, true);
        }
        cancelResting(player, false, true);
        if (!shouldProcessNeeds(player)) {
            return;
        }
        if (event.getAmount() <= 0.0F) {
            return;
        }

        if (applyDirectHygieneLoss(player, HYGIENE_DAMAGE_LOSS)) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    /**
     * Pins vanilla food data when the config asks for it. The food target is 20, lowered to 17
     * while CUSTOM_HEALTH_REGENERATION is on, m_7500_ is false and m_36325_ holds. The saturation
     * target is min(5, food target), which is 5 for both targets. Each value is written only when
     * it differs, and saturation is compared exactly with Float.compare.
     */
    private static void neutralizeVanillaHunger(final ServerPlayer player) {
        if (!NeedsConfig.NEUTRALIZE_VANILLA_HUNGER.get()) {
            return;
        }

        FoodData foodData = player.m_36324_();
        int targetFoodLevel = VANILLA_FOOD_LEVEL;
        if (NeedsConfig.CUSTOM_HEALTH_REGENERATION.get()
                && !player.m_7500_()
                && player.m_36325_()) {
            targetFoodLevel = Math.min(targetFoodLevel, 17);
        }
        float targetSaturationLevel = (float) Math.min(VANILLA_SATURATION_LEVEL, targetFoodLevel);
        if (foodData.m_38702_() != targetFoodLevel) {
            foodData.m_38705_(targetFoodLevel);
        }
        if (Float.compare(foodData.m_38722_(), targetSaturationLevel) != 0) {
            foodData.m_38717_(targetSaturationLevel);
        }
    }

    /**
     * Heals HEALTH_REGEN_AMOUNT on ticks where the f_19797_ counter is a positive multiple of the
     * hunger-based interval. It is skipped when m_7500_ holds, when m_36325_ is false, or when
     * hunger or thirst is at or below zero, so either need running out stops regeneration.
     */
    private static void applyCustomHealthRegeneration(final ServerPlayer player) {
        if (!NeedsConfig.CUSTOM_HEALTH_REGENERATION.get()) {
            return;
        }

        if (player.m_7500_()
                || !player.m_36325_()
                || NeedsHelper.getNeed(player, NeedType.HUNGER) <= 0.0D
                || NeedsHelper.getNeed(player, NeedType.THIRST) <= 0.0D) {
            return;
        }

        int interval = getHealthRegenInterval(NeedsHelper.getNeed(player, NeedType.HUNGER));
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return;
        }

        player.m_5634_(NeedsConfig.HEALTH_REGEN_AMOUNT.get().floatValue());
    }

    /**
     * The interval grows as hunger falls. Example with a base of 40: hunger 85 gives 40, hunger 60
     * gives 80, and hunger 20 gives (40 × 10) / 3 = 133 by integer division. The base and each
     * result are floored at 1.
     */
    private static int getHealthRegenInterval(final double hunger) {
        int baseInterval = Math.max(1, NeedsConfig.HEALTH_REGEN_BASE_INTERVAL_TICKS.get());
        if (hunger >= HIGH_HUNGER_REGEN_THRESHOLD) {
            return baseInterval;
        }
        if (hunger >= MEDIUM_HUNGER_REGEN_THRESHOLD) {
            return Math.max(1, baseInterval * 2);
        }
        return Math.max(1, (baseInterval * 10) / 3);
    }

    /**
     * The multiplier itself is the amount removed, so one interval costs 1.0 normally and 1.15 in
     * Level.f_46429_. Nothing happens once hunger is at or below zero, which also keeps the result
     * false for the sync.
     */
    private static boolean applyBaseHungerDecay(final ServerPlayer player) {
        int interval = NeedsConfig.HUNGER_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }

        double multiplier = getHungerDecayMultiplier(player);
        if (multiplier <= 0.0D || NeedsHelper.getNeed(player, NeedType.HUNGER) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.HUNGER, multiplier);
        return true;
    }

    /**
     * Sprinting (m_20142_) and m_6069_ each add their own scaled cost on every tick they hold, so
     * both can apply in the same tick.
     */
    private static boolean applyMovementHungerExhaustion(final ServerPlayer player) {
        boolean hungerChanged = false;
        if (player.m_20142_()) {
            hungerChanged |= addHungerActivityExhaustion(player, getScaledHungerActivityExhaustion(player, SPRINT_EXHAUSTION_PER_TICK));
        }
        if (player.m_6069_()) {
            hungerChanged |= addHungerActivityExhaustion(player, getScaledHungerActivityExhaustion(player, SWIM_EXHAUSTION_PER_TICK));
        }
        return hungerChanged;
    }

    /**
     * Removes FUN_ACTIVITY_GAIN_THRESHOLD, which is 1.0, per interval, and is skipped once fun is
     * at or below zero.
     */
    private static boolean applyBaseFunDecay(final ServerPlayer player) {
        int interval = NeedsConfig.FUN_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.FUN) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.FUN, FUN_ACTIVITY_GAIN_THRESHOLD);
        return true;
    }

    /**
     * Energy, hygiene, social and bladder decay each remove exactly 1.0 per interval and skip once
     * the need is at or below zero.
     */
    private static boolean applyBaseEnergyDecay(final ServerPlayer player) {
        int interval = NeedsConfig.ENERGY_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.ENERGY) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.ENERGY, 1.0D);
        return true;
    }

    private static boolean applyBaseHygieneDecay(final ServerPlayer player) {
        int interval = NeedsConfig.HYGIENE_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.HYGIENE) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.HYGIENE, 1.0D);
        return true;
    }

    /**
     * Uses the dimension-adjusted interval, so in the two handled dimension keys social drops
     * twice as often.
     */
    private static boolean applyBaseSocialDecay(final ServerPlayer player) {
        int interval = getEffectiveSocialDecayInterval(player);
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.SOCIAL) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.SOCIAL, 1.0D);
        return true;
    }

    private static boolean applyMovementEnergyExhaustion(final ServerPlayer player) {
        boolean energyChanged = false;
        if (player.m_20142_()) {
            energyChanged |= addEnergyActivityExhaustion(player, getScaledEnergyActivityExhaustion(ENERGY_SPRINT_EXHAUSTION_PER_TICK));
        }
        if (player.m_6069_()) {
            energyChanged |= addEnergyActivityExhaustion(player, getScaledEnergyActivityExhaustion(ENERGY_SWIM_EXHAUSTION_PER_TICK));
        }
        return energyChanged;
    }

    /**
     * As with hunger, the amount removed is the dimension multiplier: 1.5 per interval in
     * Level.f_46429_ and 1.0 elsewhere.
     */
    private static boolean applyBaseThirstDecay(final ServerPlayer player) {
        int interval = NeedsConfig.THIRST_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }

        double multiplier = getThirstDecayMultiplier(player);
        if (multiplier <= 0.0D || NeedsHelper.getNeed(player, NeedType.THIRST) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.THIRST, multiplier);
        return true;
    }

    private static boolean applyMovementThirstExhaustion(final ServerPlayer player) {
        boolean thirstChanged = false;
        if (player.m_20142_()) {
            thirstChanged |= addThirstActivityExhaustion(player, getScaledThirstActivityExhaustion(player, THIRST_SPRINT_EXHAUSTION_PER_TICK));
        }
        if (player.m_6069_()) {
            thirstChanged |= addThirstActivityExhaustion(player, getScaledThirstActivityExhaustion(player, THIRST_SWIM_EXHAUSTION_PER_TICK));
        }
        return thirstChanged;
    }

    /**
     * Swimming fun needs m_6069_ plus actual motion, so staying still in that state earns nothing.
     */
    private static boolean applySwimmingFunGain(final ServerPlayer player) {
        if (!isActivelySwimming(player)) {
            return false;
        }

        return addFunActivityGain(player, FUN_SWIMMING_GAIN_PER_TICK);
    }

    /**
     * Only a vehicle that is moving horizontally counts. Boats and minecarts give 0.02 per tick,
     * any other LivingEntity mount gives 0.025, and every other vehicle gives nothing. The type
     * checks run in order and the first match decides the rate.
     */
    private static boolean applyVehicleTravelFunGain(final ServerPlayer player) {
        Entity vehicle = player.m_20202_();
        if (vehicle == null || !isVehicleMovingHorizontally(vehicle)) {
            return false;
        }

        if (vehicle instanceof Boat) {
            return addFunActivityGain(player, FUN_BOAT_GAIN_PER_TICK);
        }
        if (vehicle instanceof AbstractMinecart) {
            return addFunActivityGain(player, FUN_MINECART_GAIN_PER_TICK);
        }
        if (vehicle instanceof LivingEntity) {
            return addFunActivityGain(player, FUN_RIDING_LIVING_GAIN_PER_TICK);
        }
        return false;
    }

    /**
     * Scans nearby block entities every tick; one playing jukebox in range is enough for the gain.
     */
    private static boolean applyNearbyJukeboxFunGain(final ServerPlayer player) {
        if (!hasNearbyPlayingJukebox(player)) {
            return false;
        }

        return addFunActivityGain(player, FUN_JUKEBOX_GAIN_PER_TICK);
    }

    /**
     * Paused while relief is active, so decay does not cancel out the relief gain.
     */
    private static boolean applyBaseBladderDecay(final ServerPlayer player) {
        if (NeedsHelper.isBladderReliefActive(player)) {
            return false;
        }

        int interval = NeedsConfig.BLADDER_BASE_DECAY_INTERVAL_TICKS.get();
        if (player.f_19797_ <= 0 || player.f_19797_ % interval != 0) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.BLADDER) <= 0.0D) {
            return false;
        }

        NeedsHelper.removeNeed(player, NeedType.BLADDER, 1.0D);
        return true;
    }

    /**
     * Water takes priority: while m_20069_ holds, only the biome decides between the swamp loss
     * and the clean-water gain, and the rain test is skipped. Otherwise hygiene rises by 0.08 per
     * tick when the level's m_46758_ holds for the block above the player's position.
     */
    private static boolean applyEnvironmentalHygiene(final ServerPlayer player) {
        if (player.m_20069_()) {
            return isDirtyWaterBiome(player)
                    ? applyDirectHygieneLoss(player, HYGIENE_SWAMP_WATER_LOSS_PER_TICK)
                    : applyDirectHygieneGain(player, HYGIENE_CLEAN_WATER_GAIN_PER_TICK);
        }

        return player.m_9236_().m_46758_(player.m_20183_().m_7494_())
                && applyDirectHygieneGain(player, HYGIENE_RAIN_GAIN_PER_TICK);
    }

    /**
     * Runs every 20 ticks. Each category present applies its gain once, however many such entities
     * are in range.
     */
    private static boolean applyNearbySocialGain(final ServerPlayer player) {
        if (player.f_19797_ <= 0 || player.f_19797_ % SOCIAL_NEARBY_CHECK_INTERVAL_TICKS != 0) {
            return false;
        }

        boolean changed = false;
        if (hasNearbyPlayer(player)) {
            changed |= applyDirectSocialGain(player, SOCIAL_NEARBY_PLAYER_GAIN);
        }
        if (hasNearbyVillager(player)) {
            changed |= applyDirectSocialGain(player, SOCIAL_NEARBY_VILLAGER_GAIN);
        }
        if (hasNearbyTamedAnimal(player)) {
            changed |= applyDirectSocialGain(player, SOCIAL_NEARBY_TAMED_ANIMAL_GAIN);
        }
        return changed;
    }

    /**
     * Checks every 20 ticks. The biome key comes from the holder's optional resource key, so a
     * biome without a key is skipped. Both hasSeenFunBiome and addSeenFunBiome must allow it, so
     * each biome key grants the 20 fun at most once per recorded set.
     */
    private static boolean applyNewBiomeFunGain(final ServerPlayer player) {
        if (player.f_19797_ <= 0 || player.f_19797_ % FUN_BIOME_CHECK_INTERVAL_TICKS != 0) {
            return false;
        }

        ResourceLocation biomeId = player.m_9236_().m_204166_(player.m_20183_())
                .m_203543_()
                .map(resourceKey -> resourceKey.m_135782_())
                .orElse(null);
        if (biomeId == null) {
            return false;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        String biomeKey = biomeId.toString();
        if (needs.hasSeenFunBiome(biomeKey)) {
            return false;
        }
        if (!needs.addSeenFunBiome(biomeKey)) {
            return false;
        }

        return addFunDirectGain(player, FUN_NEW_BIOME_GAIN);
    }

    /**
     * Adds the amount to the stored hunger accumulator, removes one hunger point for each whole
     * threshold it holds, and writes back the remainder. Example: stored 0.95 plus a 0.15 jump is
     * 1.10, so one point is removed and 0.10 is kept. If removeNeed leaves hunger unchanged, the
     * accumulator still drains but the result stays false.
     */
    private static boolean addHungerActivityExhaustion(final ServerPlayer player, final double amount) {
        double exhaustion = NeedsHelper.addHungerActivityExhaustion(player, amount);
        boolean hungerChanged = false;
        while (exhaustion >= ACTIVITY_EXHAUSTION_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.HUNGER);
            NeedsHelper.removeNeed(player, NeedType.HUNGER, 1.0D);
            exhaustion -= ACTIVITY_EXHAUSTION_THRESHOLD;
            hungerChanged |= NeedsHelper.getNeed(player, NeedType.HUNGER) != before;
        }
        NeedsHelper.setHungerActivityExhaustion(player, exhaustion);
        return hungerChanged;
    }

    /**
     * Same accumulator pattern as hunger, applied to energy.
     */
    private static boolean addEnergyActivityExhaustion(final ServerPlayer player, final double amount) {
        double exhaustion = NeedsHelper.addEnergyActivityExhaustion(player, amount);
        boolean changed = false;
        while (exhaustion >= ENERGY_ACTIVITY_EXHAUSTION_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.ENERGY);
            NeedsHelper.removeNeed(player, NeedType.ENERGY, 1.0D);
            exhaustion -= ENERGY_ACTIVITY_EXHAUSTION_THRESHOLD;
            changed |= NeedsHelper.getNeed(player, NeedType.ENERGY) != before;
        }
        NeedsHelper.setEnergyActivityExhaustion(player, exhaustion);
        return changed;
    }

    /**
     * Package-visible fun accumulator: it adds the amount to the stored gain, turns each whole 1.0
     * into one fun point and stores the remainder. A large amount such as 2.3 on an empty
     * accumulator adds two points and keeps 0.3.
     */
    static boolean addFunActivityGain(final ServerPlayer player, final double amount) {
        double gain = NeedsHelper.addFunActivityGain(player, amount);
        boolean changed = false;
        while (gain >= FUN_ACTIVITY_GAIN_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.FUN);
            NeedsHelper.addNeed(player, NeedType.FUN, 1.0D);
            gain -= FUN_ACTIVITY_GAIN_THRESHOLD;
            changed |= NeedsHelper.getNeed(player, NeedType.FUN) != before;
        }
        NeedsHelper.setFunActivityGain(player, gain);
        return changed;
    }

    /**
     * Adds the full amount in one step without touching the accumulator, and reports whether fun
     * actually changed.
     */
    static boolean addFunDirectGain(final ServerPlayer player, final double amount) {
        double before = NeedsHelper.getNeed(player, NeedType.FUN);
        NeedsHelper.addNeed(player, NeedType.FUN, amount);
        return NeedsHelper.getNeed(player, NeedType.FUN) != before;
    }

    /**
     * Direct hygiene removal that reports whether the value moved; it serves damage, swamp water
     * and kill losses.
     */
    public static boolean applyDirectHygieneLoss(final ServerPlayer player, final double amount) {
        double before = NeedsHelper.getNeed(player, NeedType.HYGIENE);
        NeedsHelper.removeNeed(player, NeedType.HYGIENE, amount);
        return NeedsHelper.getNeed(player, NeedType.HYGIENE) != before;
    }

    /**
     * The pleasant scent multiplier is applied inside, so callers pass the base amount.
     */
    public static boolean applyDirectSocialGain(final ServerPlayer player, final double amount) {
        double before = NeedsHelper.getNeed(player, NeedType.SOCIAL);
        NeedsHelper.addNeed(
                player,
                NeedType.SOCIAL,
                player.m_21023_(NeedsMobEffects.PLEASANT_SCENT.get())
                        ? amount * PLEASANT_SCENT_SOCIAL_GAIN_MULTIPLIER
                        : amount
        );
        return NeedsHelper.getNeed(player, NeedType.SOCIAL) != before;
    }

    /**
     * Direct social removal, with no scent adjustment.
     */
    public static boolean applyDirectSocialLoss(final ServerPlayer player, final double amount) {
        double before = NeedsHelper.getNeed(player, NeedType.SOCIAL);
        NeedsHelper.removeNeed(player, NeedType.SOCIAL, amount);
        return NeedsHelper.getNeed(player, NeedType.SOCIAL) != before;
    }

    /**
     * Starts a timed bed rest. It needs needs processing, the level's m_46461_ to hold, energy of
     * at most 30, no other rest or relief state, and a bed at bedPos. The player is forced into
     * the sleeping pose, placed on the bed, has motion zeroed and f_19812_ set, and the client is
     * told the duration. Example: game time 5000 gives an end time of 5100.
     */
    public static boolean tryStartResting(final ServerPlayer player, final BlockPos bedPos) {
        if (!shouldProcessNeeds(player)) {
            return false;
        }
        if (!player.m_9236_().m_46461_()) {
            return false;
        }
        if (NeedsHelper.getNeed(player, NeedType.ENERGY) > 30.0D) {
            return false;
        }
        if (NeedsHelper.isRestingActive(player) || NeedsHelper.isBladderReliefActive(player) || NeedsHelper.isSitRestActive(player)) {
            return false;
        }

        BlockState state = player.m_9236_().m_8055_(bedPos);
        if (!state.isBed(player.m_9236_(), bedPos, player)) {
            return false;
        }

        long endGameTime = player.m_9236_().m_46467_() + RESTING_DURATION_TICKS;
        NeedsHelper.startResting(player, bedPos, endGameTime);
        player.setForcedPose(Pose.SLEEPING);
        movePlayerToRestingPosition(player, bedPos);
        player.m_20256_(Vec3.f_82478_);
        player.f_19812_ = true;
        NeedsNetworking.startResting(player, bedPos, RESTING_DURATION_TICKS);
        return true;
    }

    /**
     * Ends a bed rest and stands the player up beside the bed. When completed, energy +60 and fun
     * +40 are applied and synced; the client stop message is sent only when syncClient is set.
     * Nothing happens if no rest is active.
     */
    public static void cancelResting(final ServerPlayer player, final boolean completed, final boolean syncClient) {
        if (!NeedsHelper.isRestingActive(player)) {
            return;
        }

        // The bed position is read before stopResting so that it is still available for placing
        // the player.
        BlockPos bedPos = NeedsHelper.getRestingBedPos(player);
        NeedsHelper.stopResting(player);
        player.setForcedPose(null);
        if (bedPos != null) {
            placePlayerStanding(player, bedPos);
        }
        if (completed) {
            NeedsHelper.addNeed(player, NeedType.ENERGY, RESTING_ENERGY_GAIN);
            NeedsHelper.addNeed(player, NeedType.FUN, RESTING_FUN_GAIN);
            NeedsNetworking.syncToPlayer(player);
        }
        if (syncClient) {
            NeedsNetworking.stopResting(player, completed);
        }
    }

    /**
     * Spawns a seat entity at the player's position and yaw and mounts the player on it. If adding
     * the entity fails, the method returns before anything is recorded; if mounting fails, the
     * seat is removed with m_146870_ so no unused seat remains. The anchor and campfire flag are
     * stored with the seat id and sent to the client.
     */
    public static boolean tryStartSitRest(final ServerPlayer player) {
        if (!canStartSitRest(player)) {
            return false;
        }

        SitRestSeatEntity seat = new SitRestSeatEntity(NeedsEntityTypes.SIT_REST_SEAT.get(), player.m_9236_());
        seat.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
        if (!player.m_9236_().m_7967_(seat)) {
            return false;
        }
        if (!player.m_7998_(seat, true)) {
            seat.m_146870_();
            return false;
        }

        BlockPos anchorPos = player.m_20183_();
        boolean byCampfire = hasNearbyLitCampfire(player, anchorPos);
        NeedsHelper.startSitRest(player, seat.m_19879_(), anchorPos, byCampfire);
        NeedsNetworking.setSitRestState(player, true, seat.m_19879_(), byCampfire, anchorPos);
        return true;
    }

    /**
     * Cleans up the seat first, whether or not the sit-rest flag is set. A seat found by the
     * stored id is dismounted from and removed; any other SitRestSeatEntity the player rides is
     * only dismounted from. Stored state is cleared only if some part of it remains, and the
     * client reset uses seat id -1 with BlockPos.f_121853_ as the anchor.
     */
    public static void cancelSitRest(final ServerPlayer player, final boolean syncClient) {
        int seatEntityId = NeedsHelper.getSitRestSeatEntityId(player);
        BlockPos anchorPos = NeedsHelper.getSitRestAnchorPos(player);
        boolean byCampfire = NeedsHelper.isSitRestByCampfire(player);
        if (seatEntityId >= 0 && player.m_9236_().m_6815_(seatEntityId) instanceof SitRestSeatEntity seat) {
            if (player.m_20202_() == seat) {
                player.m_8127_();
            }
            seat.m_146870_();
        } else if (player.m_20202_() instanceof SitRestSeatEntity) {
            player.m_8127_();
        }

        if (!NeedsHelper.isSitRestActive(player) && seatEntityId < 0 && anchorPos == null && !byCampfire) {
            return;
        }
        NeedsHelper.stopSitRest(player);
        if (syncClient) {
            NeedsNetworking.setSitRestState(player, false, -1, false, BlockPos.f_121853_);
        }
    }

    /**
     * Starts the short-rest cutscene instead of rewarding at once; it needs a valid sit-rest state
     * and no cutscene already running. The reward comes later from tickShortRestCutscene once game
     * time reaches the start plus 260.
     */
    public static void completeShortRest(final ServerPlayer player) {
        if (!canCompleteShortRest(player) || isShortRestCutsceneActive(player)) {
            return;
        }

        ACTIVE_SHORT_REST_CUTSCENES.put(
                player.m_20148_(),
                new ShortRestCutsceneState(player.m_9236_().m_46467_() + SHORT_REST_CUTSCENE_DURATION_TICKS)
        );
        NeedsNetworking.startShortRestCutscene(player, SHORT_REST_CUTSCENE_DURATION_TICKS);
    }

    /**
     * Single exit for cutscenes: the reward and night skip run only if this call removed the map
     * entry, so they happen at most once per cutscene. When completed, energy is set to 100, fun
     * gains 40 and the night may be skipped; the client is told how it ended only if syncClient is
     * set.
     */
    public static void cancelShortRestCutscene(final ServerPlayer player, final boolean completed, final boolean syncClient) {
        if (ACTIVE_SHORT_REST_CUTSCENES.remove(player.m_20148_()) == null) {
            return;
        }
        if (completed) {
            boolean changed = completeShortRestReward(player);
            skipNightAfterCompletedShortRest(player);
            if (changed) {
                NeedsNetworking.syncToPlayer(player);
            }
        }
        if (syncClient) {
            NeedsNetworking.stopShortRestCutscene(player, completed);
        }
    }

    public static boolean isShortRestCutsceneActive(final ServerPlayer player) {
        return ACTIVE_SHORT_REST_CUTSCENES.containsKey(player.m_20148_());
    }

    /**
     * Stops relief if it is active; otherwise it tries to start it.
     */
    public static void toggleBladderRelief(final ServerPlayer player) {
        if (NeedsHelper.isBladderReliefActive(player)) {
            cancelBladderRelief(player, true);
            return;
        }
        tryStartBladderRelief(player);
    }

    /**
     * When relief cannot start and the basic conditions hold with bladder at or above 90, the
     * player is sent the no_need translated message; every other failure is silent.
     */
    public static boolean tryStartBladderRelief(final ServerPlayer player) {
        if (!canStartBladderRelief(player)) {
            if (NeedsConfig.ENABLE_NEEDS.get()
                    && !player.m_5833_()
                    && player.m_6084_()
                    && NeedsHelper.getNeed(player, NeedType.BLADDER) >= BLADDER_RELIEF_START_THRESHOLD) {
                player.m_5661_(Component.m_237115_("minecraftneeds.bladder_relief.no_need"), true);
            }
            return false;
        }

        NeedsHelper.startBladderRelief(player);
        NeedsNetworking.setBladderReliefActive(player, true);
        return true;
    }

    /**
     * Does nothing when relief is inactive; sync decides whether the client is told.
     */
    public static void cancelBladderRelief(final ServerPlayer player, final boolean sync) {
        if (!NeedsHelper.isBladderReliefActive(player)) {
            return;
        }

        NeedsHelper.stopBladderRelief(player);
        if (sync) {
            NeedsNetworking.setBladderReliefActive(player, false);
        }
    }

    /**
     * Gated by tryUseFunBlockBreakCooldown with the current game time and a 5-tick window; a break
     * that fails the gate adds nothing to the accumulator.
     */
    private static boolean addFunBlockBreakGain(final ServerPlayer player) {
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseFunBlockBreakCooldown(player.m_9236_().m_46467_(), FUN_BLOCK_BREAK_COOLDOWN_TICKS)) {
            return false;
        }

        return addFunActivityGain(player, FUN_BLOCK_BREAK_GAIN);
    }

    /**
     * The ore bonus applies whenever the state matches a tier, with no cooldown.
     */
    private static boolean addOreBlockBreakFunBonus(final ServerPlayer player, final BlockState state) {
        double gain = getOreFunBonus(state);
        return gain > 0.0D && addFunDirectGain(player, gain);
    }

    /**
     * Only fully grown crops count; the fun itself comes from NeedsPlayerEvents.applyFarmingFun.
     */
    private static boolean addFarmingHarvestGain(final ServerPlayer player, final BlockState state) {
        return isHarvestableCrop(state) && NeedsPlayerEvents.applyFarmingFun(player);
    }

    private static boolean addFunAttackGain(final ServerPlayer player) {
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseFunAttackCooldown(player.m_9236_().m_46467_(), FUN_ATTACK_COOLDOWN_TICKS)) {
            return false;
        }

        return addFunActivityGain(player, FUN_ATTACK_GAIN);
    }

    /**
     * Hygiene loss on break has its own cooldown and goes through the hygiene accumulator, so 17
     * counted breaks (17 × 0.06 = 1.02) cost one point.
     */
    private static boolean addHygieneBlockBreakLoss(final ServerPlayer player) {
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseHygieneBlockBreakCooldown(player.m_9236_().m_46467_(), HYGIENE_BLOCK_BREAK_COOLDOWN_TICKS)) {
            return false;
        }

        return addHygieneActivityLoss(player, HYGIENE_BLOCK_BREAK_LOSS);
    }

    /**
     * Attack hygiene loss has its own 10-tick cooldown, separate from the attack fun cooldown.
     */
    private static boolean addHygieneAttackLoss(final ServerPlayer player) {
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseHygieneAttackCooldown(player.m_9236_().m_46467_(), HYGIENE_ATTACK_COOLDOWN_TICKS)) {
            return false;
        }

        return addHygieneActivityLoss(player, HYGIENE_ATTACK_LOSS);
    }

    /**
     * Public kill-loss entry points, applied directly with no accumulator and no cooldown here.
     */
    public static boolean addDirectHostileKillHygieneLoss(final ServerPlayer player) {
        return applyDirectHygieneLoss(player, HYGIENE_HOSTILE_KILL_LOSS);
    }

    public static boolean addDirectKillHygieneLoss(final ServerPlayer player) {
        return applyDirectHygieneLoss(player, HYGIENE_KILL_LOSS);
    }

    public static boolean addDirectHostileKillSocialLoss(final ServerPlayer player) {
        return applyDirectSocialLoss(player, SOCIAL_HOSTILE_KILL_LOSS);
    }

    /**
     * Exposes the 20-tick hostile-kill window; this class does not enforce it for the kill loss
     * itself.
     */
    public static int getSocialHostileKillCooldownTicks() {
        return SOCIAL_HOSTILE_KILL_COOLDOWN_TICKS;
    }

    /**
     * Only Enemy targets count. The small loss goes through the social accumulator behind a
     * 10-tick cooldown.
     */
    private static boolean addSocialAttackHostileLoss(final ServerPlayer player, final Entity target) {
        if (!(target instanceof Enemy)) {
            return false;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseSocialAttackHostileCooldown(player.m_9236_().m_46467_(), SOCIAL_ATTACK_HOSTILE_COOLDOWN_TICKS)) {
            return false;
        }

        return addSocialActivityLoss(player, SOCIAL_ATTACK_HOSTILE_LOSS);
    }

    /**
     * Motion test: horizontal squared speed above 1.0E-4, or absolute vertical velocity above the
     * same 1.0E-4.
     */
    private static boolean isActivelySwimming(final ServerPlayer player) {
        if (!player.m_6069_()) {
            return false;
        }

        Vec3 movement = player.m_20184_();
        return movement.m_165925_() > MOVING_VEHICLE_HORIZONTAL_SPEED_SQR
                || Math.abs(movement.f_82480_) > MOVING_VEHICLE_HORIZONTAL_SPEED_SQR;
    }

    /**
     * Only horizontal motion counts, so a vehicle moving purely up or down earns nothing.
     */
    private static boolean isVehicleMovingHorizontally(final Entity vehicle) {
        return vehicle.m_20184_().m_165925_() > MOVING_VEHICLE_HORIZONTAL_SPEED_SQR;
    }

    /**
     * Covers every chunk whose x or z overlaps ±8 blocks of the player. The >> 4 shift floors
     * toward negative infinity, so x = 5 gives chunks -1 through 0 ((-3 >> 4) = -1, 13 >> 4 = 0).
     * Each block entity is then filtered by vertical distance and by the m_203195_ range test
     * against the player's position before the jukebox check.
     */
    private static boolean hasNearbyPlayingJukebox(final ServerPlayer player) {
        BlockPos playerPos = player.m_20183_();
        int minChunkX = (playerPos.m_123341_() - JUKEBOX_FUN_RANGE) >> 4;
        int maxChunkX = (playerPos.m_123341_() + JUKEBOX_FUN_RANGE) >> 4;
        int minChunkZ = (playerPos.m_123343_() - JUKEBOX_FUN_RANGE) >> 4;
        int maxChunkZ = (playerPos.m_123343_() + JUKEBOX_FUN_RANGE) >> 4;

        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                LevelChunk chunk = player.m_9236_().m_6325_(chunkX, chunkZ);
                for (Map.Entry<BlockPos, BlockEntity> entry : chunk.m_62954_().entrySet()) {
                    BlockPos pos = entry.getKey();
                    if (Math.abs(pos.m_123342_() - playerPos.m_123342_()) > JUKEBOX_FUN_RANGE) {
                        continue;
                    }
                    if (!pos.m_203195_(player.m_20182_(), JUKEBOX_FUN_RANGE)) {
                        continue;
                    }
                    if (entry.getValue() instanceof JukeboxBlockEntity jukebox && jukebox.m_272025_()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Tags are tested in tier order and the first match wins, so a state in several tags gets the
     * lowest matching tier. The two single-block checks add extra blocks to the upper tiers.
     */
    private static double getOreFunBonus(final BlockState state) {
        if (state.m_204336_(BlockTags.f_144262_) || state.m_204336_(BlockTags.f_144264_)) {
            return ORE_FUN_GAIN_COAL_COPPER;
        }
        if (state.m_204336_(BlockTags.f_144258_)) {
            return ORE_FUN_GAIN_IRON;
        }
        if (state.m_204336_(BlockTags.f_13043_)
                || state.m_204336_(BlockTags.f_144260_)
                || state.m_204336_(BlockTags.f_144261_)
                || state.m_60713_(Blocks.f_50331_)) {
            return ORE_FUN_GAIN_GOLD_REDSTONE_LAPIS_QUARTZ;
        }
        if (state.m_204336_(BlockTags.f_144259_)
                || state.m_204336_(BlockTags.f_144263_)
                || state.m_60713_(Blocks.f_50722_)) {
            return ORE_FUN_GAIN_DIAMOND_EMERALD_ANCIENT_DEBRIS;
        }
        return 0.0D;
    }

    /**
     * Hygiene accumulator, same pattern as the others, removing the threshold amount for each
     * whole unit.
     */
    private static boolean addHygieneActivityLoss(final ServerPlayer player, final double amount) {
        double loss = NeedsHelper.addHygieneActivityLoss(player, amount);
        boolean changed = false;
        while (loss >= HYGIENE_ACTIVITY_LOSS_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.HYGIENE);
            NeedsHelper.removeNeed(player, NeedType.HYGIENE, HYGIENE_ACTIVITY_LOSS_THRESHOLD);
            loss -= HYGIENE_ACTIVITY_LOSS_THRESHOLD;
            changed |= NeedsHelper.getNeed(player, NeedType.HYGIENE) != before;
        }
        NeedsHelper.setHygieneActivityLoss(player, loss);
        return changed;
    }

    /**
     * Social accumulator, same pattern, used for hostile attacks.
     */
    private static boolean addSocialActivityLoss(final ServerPlayer player, final double amount) {
        double loss = NeedsHelper.addSocialActivityLoss(player, amount);
        boolean changed = false;
        while (loss >= SOCIAL_ACTIVITY_LOSS_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.SOCIAL);
            NeedsHelper.removeNeed(player, NeedType.SOCIAL, SOCIAL_ACTIVITY_LOSS_THRESHOLD);
            loss -= SOCIAL_ACTIVITY_LOSS_THRESHOLD;
            changed |= NeedsHelper.getNeed(player, NeedType.SOCIAL) != before;
        }
        NeedsHelper.setSocialActivityLoss(player, loss);
        return changed;
    }

    /**
     * Direct hygiene increase used by water and rain.
     */
    private static boolean applyDirectHygieneGain(final ServerPlayer player, final double amount) {
        double before = NeedsHelper.getNeed(player, NeedType.HYGIENE);
        NeedsHelper.addNeed(player, NeedType.HYGIENE, amount);
        return NeedsHelper.getNeed(player, NeedType.HYGIENE) != before;
    }

    /**
     * A biome without a resource key counts as clean water.
     */
    private static boolean isDirtyWaterBiome(final ServerPlayer player) {
        ResourceLocation biomeId = player.m_9236_().m_204166_(player.m_20183_())
                .m_203543_()
                .map(resourceKey -> resourceKey.m_135782_())
                .orElse(null);
        return biomeId != null && DIRTY_WATER_BIOMES.contains(biomeId.toString());
    }

    /**
     * Thirst accumulator, same pattern as hunger.
     */
    private static boolean addThirstActivityExhaustion(final ServerPlayer player, final double amount) {
        double exhaustion = NeedsHelper.addThirstActivityExhaustion(player, amount);
        boolean changed = false;
        while (exhaustion >= THIRST_ACTIVITY_EXHAUSTION_THRESHOLD) {
            double before = NeedsHelper.getNeed(player, NeedType.THIRST);
            NeedsHelper.removeNeed(player, NeedType.THIRST, 1.0D);
            exhaustion -= THIRST_ACTIVITY_EXHAUSTION_THRESHOLD;
            changed |= NeedsHelper.getNeed(player, NeedType.THIRST) != before;
        }
        NeedsHelper.setThirstActivityExhaustion(player, exhaustion);
        return changed;
    }

    /**
     * Keeps per-action costs proportional to the configured decay speed, with 240 ticks as the
     * reference. Example: an interval of 480 halves the cost, so a 0.15 jump becomes 0.075, then ×
     * 1.15 in Level.f_46429_ ≈ 0.086. The interval is floored at 1 so a zero config cannot produce
     * an infinite factor.
     */
    private static double getScaledHungerActivityExhaustion(final ServerPlayer player, final double baseAmount) {
        int interval = Math.max(1, NeedsConfig.HUNGER_BASE_DECAY_INTERVAL_TICKS.get());
        return baseAmount * (240.0D / interval) * getHungerDecayMultiplier(player);
    }

    /**
     * Reference interval 360 ticks and no dimension multiplier for energy. Example: an interval of
     * 720 turns a 0.05 jump into 0.025.
     */
    private static double getScaledEnergyActivityExhaustion(final double baseAmount) {
        int interval = Math.max(1, NeedsConfig.ENERGY_BASE_DECAY_INTERVAL_TICKS.get());
        return baseAmount * (360.0D / interval);
    }

    /**
     * Reference interval 420 ticks plus the thirst multiplier; e.g. an interval of 420 in
     * Level.f_46429_ makes a 0.08 jump cost 0.12.
     */
    private static double getScaledThirstActivityExhaustion(final ServerPlayer player, final double baseAmount) {
        int interval = Math.max(1, NeedsConfig.THIRST_BASE_DECAY_INTERVAL_TICKS.get());
        return baseAmount * (420.0D / interval) * getThirstDecayMultiplier(player);
    }

    private static double getHungerDecayMultiplier(final ServerPlayer player) {
        return player.m_9236_().m_46472_() == Level.f_46429_ ? NETHER_HUNGER_DECAY_MULTIPLIER : 1.0D;
    }

    private static double getThirstDecayMultiplier(final ServerPlayer player) {
        return player.m_9236_().m_46472_() == Level.f_46429_ ? NETHER_THIRST_DECAY_MULTIPLIER : 1.0D;
    }

    /**
     * Halves the configured interval in Level.f_46429_ and Level.f_46430_, so 1200 becomes 600.
     * The cast truncates, so an interval of 1 gives 0, which is floored back to 1 and keeps the
     * modulo in applyBaseSocialDecay valid.
     */
    private static int getEffectiveSocialDecayInterval(final ServerPlayer player) {
        int interval = Math.max(1, NeedsConfig.SOCIAL_BASE_DECAY_INTERVAL_TICKS.get());
        ResourceKey<Level> dimension = player.m_9236_().m_46472_();
        if (dimension != Level.f_46429_ && dimension != Level.f_46430_) {
            return interval;
        }
        return Math.max(1, (int) (interval / SOCIAL_ISOLATED_DIMENSION_DECAY_MULTIPLIER));
    }

    /**
     * Counts other ServerPlayers in the box, excluding the player itself and any player with
     * m_5833_ or m_7500_.
     */
    private static boolean hasNearbyPlayer(final ServerPlayer player) {
        return !player.m_9236_().m_6443_(
                ServerPlayer.class,
                player.m_20191_().m_82400_(SOCIAL_NEARBY_PLAYER_RANGE),
                nearbyPlayer -> nearbyPlayer != player && !nearbyPlayer.m_5833_() && !nearbyPlayer.m_7500_()
        ).isEmpty();
    }

    /**
     * NeedsSocialHooks.isSocialVillagerEntity decides which entities qualify.
     */
    private static boolean hasNearbyVillager(final ServerPlayer player) {
        return !player.m_9236_().m_6443_(
                Entity.class,
                player.m_20191_().m_82400_(SOCIAL_NEARBY_VILLAGER_RANGE),
                NeedsSocialHooks::isSocialVillagerEntity
        ).isEmpty();
    }

    private static boolean hasNearbyTamedAnimal(final ServerPlayer player) {
        return !player.m_9236_().m_6443_(
                Mob.class,
                player.m_20191_().m_82400_(SOCIAL_NEARBY_TAMED_ANIMAL_RANGE),
                NeedsServerTickEvents::isSupportedSocialPet
        ).isEmpty();
    }

    /**
     * A TamableAnimal must pass m_21824_ and an AbstractHorse must pass m_30614_; every other
     * entity is rejected.
     */
    static boolean isSupportedSocialPet(final Entity entity) {
        if (entity instanceof TamableAnimal tamableAnimal) {
            return tamableAnimal.m_21824_();
        }
        if (entity instanceof AbstractHorse abstractHorse) {
            return abstractHorse.m_30614_();
        }
        return false;
    }

    /**
     * Gate shared by the event handlers and tryStartResting: needs must be enabled and neither
     * m_5833_ nor m_7500_ may hold.
     */
    static boolean shouldProcessNeeds(final ServerPlayer player) {
        return NeedsConfig.ENABLE_NEEDS.get() && !player.m_5833_() && !player.m_7500_();
    }

    /**
     * A state counts as grown when it has tag BlockTags.f_13073_ and its IntegerProperty named age
     * is at or above that property's highest possible value, e.g. 7 of 0 through 7. The first
     * property named age decides, and states without one never count.
     */
    private static boolean isHarvestableCrop(final BlockState state) {
        if (!state.m_204336_(BlockTags.f_13073_)) {
            return false;
        }

        for (Property<?> property : state.m_61147_()) {
            if (property instanceof IntegerProperty integerProperty && "age".equals(property.m_61708_())) {
                int maxAge = integerProperty.m_6908_().stream()
                        .mapToInt(Integer::intValue)
                        .max()
                        .orElse(Integer.MIN_VALUE);
                return maxAge != Integer.MIN_VALUE && state.m_61143_(integerProperty) >= maxAge;
            }
        }

        return false;
    }

    /**
     * Every other rest or relief flag must be clear, m_20159_ and m_5803_ must be false, and
     * bladder must be below 90.
     */
    private static boolean canStartBladderRelief(final ServerPlayer player) {
        return NeedsConfig.ENABLE_NEEDS.get()
                && !player.m_5833_()
                && player.m_6084_()
                && !player.m_20159_()
                && !player.m_5803_()
                && !NeedsHelper.isRestingActive(player)
                && !NeedsHelper.isSitRestActive(player)
                && !NeedsHelper.isBladderReliefActive(player)
                && NeedsHelper.getNeed(player, NeedType.BLADDER) < BLADDER_RELIEF_START_THRESHOLD;
    }

    /**
     * Sit rest needs m_20096_ true and m_20159_, m_6069_, m_21255_, m_20072_, m_20077_ and m_5803_
     * all false, with no other rest or relief active.
     */
    private static boolean canStartSitRest(final ServerPlayer player) {
        return NeedsConfig.ENABLE_NEEDS.get()
                && !player.m_5833_()
                && player.m_6084_()
                && !player.m_5803_()
                && !player.m_20159_()
                && !player.m_6069_()
                && !player.m_21255_()
                && player.m_20096_()
                && !player.m_20072_()
                && !player.m_20077_()
                && !NeedsHelper.isBladderReliefActive(player)
                && !NeedsHelper.isRestingActive(player)
                && !NeedsHelper.isSitRestActive(player);
    }

    /**
     * A cutscene can begin only from a valid sit rest; canContinueShortRestCutscene checks the
     * same conditions on every tick of the cutscene.
     */
    private static boolean canCompleteShortRest(final ServerPlayer player) {
        return NeedsConfig.ENABLE_NEEDS.get()
                && !player.m_5833_()
                && player.m_6084_()
                && !player.m_5803_()
                && isSitRestStateValid(player);
    }

    /**
     * Returns true only on the tick the cutscene completes, because completion changes needs. If
     * the conditions fail, the cutscene is cancelled without reward and the result is false.
     */
    private static boolean tickShortRestCutscene(final ServerPlayer player) {
        ShortRestCutsceneState state = ACTIVE_SHORT_REST_CUTSCENES.get(player.m_20148_());
        if (state == null) {
            return false;
        }
        if (!canContinueShortRestCutscene(player)) {
            cancelShortRestCutscene(player, false, true);
            return false;
        }
        if (player.m_9236_().m_46467_() < state.endGameTime()) {
            return false;
        }
        cancelShortRestCutscene(player, true, true);
        return true;
    }

    private static boolean canContinueShortRestCutscene(final ServerPlayer player) {
        return NeedsConfig.ENABLE_NEEDS.get()
                && !player.m_5833_()
                && player.m_6084_()
                && !player.m_5803_()
                && isSitRestStateValid(player);
    }

    /**
     * Cancels the sit on any failed condition, including m_6144_ or m_20142_. The campfire flag is
     * re-evaluated around the stored anchor every tick and sent to the client again only when it
     * flips.
     */
    private static boolean tickSitRestPlayer(final ServerPlayer player) {
        if (!NeedsConfig.ENABLE_NEEDS.get()
                || player.m_5833_()
                || !player.m_6084_()
                || player.m_5803_()
                || player.m_6069_()
                || player.m_21255_()) {
            cancelSitRest(player, true);
            return false;
        }
        if (!isSitRestStateValid(player)) {
            cancelSitRest(player, true);
            return false;
        }

        BlockPos anchorPos = NeedsHelper.getSitRestAnchorPos(player);
        if (player.m_6144_() || player.m_20142_()) {
            cancelSitRest(player, true);
            return false;
        }

        // The cast holds because isSitRestStateValid has already confirmed that the vehicle is a
        // SitRestSeatEntity.
        SitRestSeatEntity seat = (SitRestSeatEntity) player.m_20202_();
        boolean byCampfire = hasNearbyLitCampfire(player, anchorPos);
        if (NeedsHelper.isSitRestByCampfire(player) != byCampfire) {
            NeedsHelper.setSitRestByCampfire(player, byCampfire);
            NeedsNetworking.setSitRestState(player, true, seat.m_19879_(), byCampfire, anchorPos);
        }

        double energyBefore = NeedsHelper.getNeed(player, NeedType.ENERGY);
        // Energy change is judged from addNeed's return value; campfire fun goes through the
        // accumulator, and the combined flag reports either change.
        double energyAfter = NeedsHelper.addNeed(
                player,
                NeedType.ENERGY,
                byCampfire ? SIT_REST_CAMPFIRE_ENERGY_GAIN_PER_TICK : SIT_REST_ENERGY_GAIN_PER_TICK
        );
        boolean changed = energyAfter != energyBefore;
        if (byCampfire) {
            changed |= addFunActivityGain(player, SIT_REST_CAMPFIRE_FUN_GAIN_PER_TICK);
        }
        return changed;
    }

    /**
     * Valid only while the flag is set, m_20072_ and m_20077_ are false, an anchor is stored, and
     * the player rides a SitRestSeatEntity whose id matches the stored one; a stale or different
     * seat fails.
     */
    private static boolean isSitRestStateValid(final ServerPlayer player) {
        if (!NeedsHelper.isSitRestActive(player) || player.m_20072_() || player.m_20077_()) {
            return false;
        }

        BlockPos anchorPos = NeedsHelper.getSitRestAnchorPos(player);
        if (anchorPos == null) {
            return false;
        }

        return player.m_20202_() instanceof SitRestSeatEntity seat
                && NeedsHelper.getSitRestSeatEntityId(player) == seat.m_19879_();
    }

    /**
     * Brute-force scan of the 405 positions around the anchor, returning at the first block state
     * that passes CampfireBlock.m_51319_.
     */
    private static boolean hasNearbyLitCampfire(final ServerPlayer player, final BlockPos anchorPos) {
        for (int x = -SIT_REST_CAMPFIRE_HORIZONTAL_RANGE; x <= SIT_REST_CAMPFIRE_HORIZONTAL_RANGE; x++) {
            for (int y = -SIT_REST_CAMPFIRE_VERTICAL_RANGE; y <= SIT_REST_CAMPFIRE_VERTICAL_RANGE; y++) {
                for (int z = -SIT_REST_CAMPFIRE_HORIZONTAL_RANGE; z <= SIT_REST_CAMPFIRE_HORIZONTAL_RANGE; z++) {
                    BlockPos checkPos = anchorPos.m_7918_(x, y, z);
                    if (CampfireBlock.m_51319_(player.m_9236_().m_8055_(checkPos))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only hunger and thirst are clamped here, against NeedsHelper.getInternalMaxValue.
     */
    private static boolean normalizeConfiguredNeedCaps(final ServerPlayer player) {
        boolean changed = false;
        changed |= normalizeNeedCap(player, NeedType.HUNGER);
        changed |= normalizeNeedCap(player, NeedType.THIRST);
        return changed;
    }

    /**
     * Lowers a value that is above its maximum; values at or below it, including negatives, are
     * left alone.
     */
    private static boolean normalizeNeedCap(final ServerPlayer player, final NeedType type) {
        double current = NeedsHelper.getNeed(player, type);
        double max = NeedsHelper.getInternalMaxValue(type);
        if (current <= max) {
            return false;
        }
        NeedsHelper.setNeed(player, type, max);
        return true;
    }

    /**
     * Energy is set to 100 and the positive-buff hook receives the before and after values; fun
     * gains 40. Returns true if either need moved.
     */
    private static boolean completeShortRestReward(final ServerPlayer player) {
        double energyBefore = NeedsHelper.getNeed(player, NeedType.ENERGY);
        double funBefore = NeedsHelper.getNeed(player, NeedType.FUN);
        double energyAfter = NeedsHelper.setNeed(player, NeedType.ENERGY, SHORT_REST_TARGET_ENERGY);
        NeedsHelper.applyPositiveBuffIfMaxReached(player, NeedType.ENERGY, energyBefore, energyAfter);
        NeedsHelper.addNeed(player, NeedType.FUN, RESTING_FUN_GAIN);
        return energyAfter != energyBefore || NeedsHelper.getNeed(player, NeedType.FUN) != funBefore;
    }

    /**
     * Sets the overworld clock to the next multiple of 24000 when the config allows it,
     * server.m_6982_() is false, and both the player's level and the server's m_129783_ level have
     * key Level.f_46428_ with m_46462_ true. Example: day time 37000 gives 37000 - 13000 + 24000 =
     * 48000.
     */
    private static void skipNightAfterCompletedShortRest(final ServerPlayer player) {
        if (!NeedsConfig.ENABLE_SHORT_REST_NIGHT_SKIP_SINGLEPLAYER.get()) {
            return;
        }

        MinecraftServer server = player.f_8924_;
        if (server.m_6982_()) {
            return;
        }

        if (player.m_9236_().m_46472_() != Level.f_46428_ || !player.m_9236_().m_46462_()) {
            return;
        }

        ServerLevel overworld = server.m_129783_();
        if (overworld == null || overworld.m_46472_() != Level.f_46428_ || !overworld.m_46462_()) {
            return;
        }

        long dayTime = overworld.m_46468_();
        // A day time already on a multiple still advances a full day: 24000 becomes 48000.
        long nextMorning = dayTime - (dayTime % 24000L) + 24000L;
        overworld.m_8615_(nextMorning);
    }

    /**
     * Cancels on any blocking condition, including m_20142_ or an active bed rest. Example from
     * bladder 90: 10 / 0.45 ≈ 22.2, so relief runs 23 ticks and costs about 0.46 hygiene. Relief
     * also stops on the tick bladder reaches 100, and the change is still reported so the final
     * values get synced.
     */
    private static boolean tickBladderRelief(final ServerPlayer player) {
        if (!NeedsConfig.ENABLE_NEEDS.get()
                || player.m_5833_()
                || !player.m_6084_()
                || player.m_20159_()
                || player.m_5803_()
                || NeedsHelper.isRestingActive(player)
                || player.m_20142_()) {
            cancelBladderRelief(player, true);
            return false;
        }

        double bladderBefore = NeedsHelper.getNeed(player, NeedType.BLADDER);
        double hygieneBefore = NeedsHelper.getNeed(player, NeedType.HYGIENE);
        if (bladderBefore >= 100.0D) {
            cancelBladderRelief(player, true);
            return false;
        }

        NeedsHelper.addNeed(player, NeedType.BLADDER, BLADDER_RELIEF_GAIN_PER_TICK);
        NeedsHelper.removeNeed(player, NeedType.HYGIENE, BLADDER_RELIEF_HYGIENE_LOSS_PER_TICK);
        double bladderAfter = NeedsHelper.getNeed(player, NeedType.BLADDER);
        double hygieneAfter = NeedsHelper.getNeed(player, NeedType.HYGIENE);
        if (bladderAfter >= 100.0D) {
            cancelBladderRelief(player, true);
        }
        return bladderAfter != bladderBefore || hygieneAfter != hygieneBefore;
    }

    /**
     * Each tick it re-validates the bed and distance, forces the pose again if something reset it,
     * pins the player to the bed with motion zeroed, and completes the rest once game time reaches
     * the stored end.
     */
    private static void tickRestingPlayer(final ServerPlayer player) {
        BlockPos bedPos = NeedsHelper.getRestingBedPos(player);
        if (bedPos == null) {
            cancelResting(player, false, true);
            return;
        }

        BlockState state = player.m_9236_().m_8055_(bedPos);
        if (!state.isBed(player.m_9236_(), bedPos, player)) {
            cancelResting(player, false, true);
            return;
        }
        // Squared distance from the bed block's centre; anything beyond 2 blocks cancels.
        if (player.m_20238_(Vec3.m_82512_(bedPos)) > RESTING_CANCEL_DISTANCE_SQR) {
            cancelResting(player, false, true);
            return;
        }

        if (player.getForcedPose() != Pose.SLEEPING) {
            player.setForcedPose(Pose.SLEEPING);
        }
        movePlayerToRestingPosition(player, bedPos);
        player.m_20256_(Vec3.f_82478_);
        player.f_19812_ = true;

        if (player.m_9236_().m_46467_() >= NeedsHelper.getRestingEndGameTime(player)) {
            cancelResting(player, true, true);
        }
    }

    /**
     * Faces the player along the bed's facing property minus 180 degrees and places them at the
     * block centre, 0.6875 up. If the block is no longer a bed, the current yaw is kept. Body and
     * head rotation are set to match and pitch is zeroed.
     */
    private static void movePlayerToRestingPosition(final ServerPlayer player, final BlockPos bedPos) {
        BlockState state = player.m_9236_().m_8055_(bedPos);
        float yaw = player.m_146908_();
        if (state.isBed(player.m_9236_(), bedPos, player)) {
            yaw = state.m_61143_(BedBlock.f_54117_).m_122435_() - 180.0F;
        }

        player.m_7678_(
                bedPos.m_123341_() + 0.5D,
                bedPos.m_123342_() + 0.6875D,
                bedPos.m_123343_() + 0.5D,
                yaw,
                0.0F
        );
        player.m_5618_(yaw);
        player.m_5616_(yaw);
        player.m_146926_(0.0F);
    }

    /**
     * Asks BedBlock.m_260958_ for a stand-up spot. When none exists or the bed is gone, the player
     * is placed at the block centre one block up.
     */
    private static void placePlayerStanding(final ServerPlayer player, final BlockPos bedPos) {
        BlockState state = player.m_9236_().m_8055_(bedPos);
        if (state.isBed(player.m_9236_(), bedPos, player)) {
            Optional<Vec3> standUpPos = BedBlock.m_260958_(
                    player.m_6095_(),
                    player.m_9236_(),
                    bedPos,
                    state.m_61143_(BedBlock.f_54117_),
                    player.m_146908_()
            );
            if (standUpPos.isPresent()) {
                Vec3 pos = standUpPos.get();
                player.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, player.m_146908_(), 0.0F);
                return;
            }
        }

        player.m_7678_(
                bedPos.m_123341_() + 0.5D,
                bedPos.m_123342_() + 1.0D,
                bedPos.m_123343_() + 0.5D,
                player.m_146908_(),
                0.0F
        );
    }

    /**
     * Absolute game time at which the cutscene completes, compared against the level's m_46467_.
     */
    private record ShortRestCutsceneState(long endGameTime) {
    }
}
