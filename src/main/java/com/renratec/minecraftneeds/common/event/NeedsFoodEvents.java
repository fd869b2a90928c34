/*
 * Forge event handlers that turn eating and drinking into changes to the mod's needs (hunger,
 * thirst, bladder, hygiene and energy). They also add extra drink sources: filling a bottle from
 * water, drinking straight from a water block or a cauldron, and taking cake bites by hand. The
 * right-click handlers have branches guarded by m_5776_ that only answer with a cancelled SUCCESS
 * or CONSUME result, and ServerPlayer branches that actually apply changes.
 * onLivingEntityUseItemFinish applies whatever finished being used, taking the first kind that
 * matches. Food and drink cooldown ticks held by NeedsHelper gate further use, and server branches
 * that change needs end with NeedsNetworking.syncToPlayer so the ClientNeedsData read by the
 * client checks follows.
 */
package com.renratec.minecraftneeds.common.event;

import com.renratec.minecraftneeds.client.ClientNeedsData;
import com.renratec.minecraftneeds.common.item.NeedsDrinkItem;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Static holder of the handlers and their tuning numbers; the private constructor keeps it from
 * being instantiated.
 */
public final class NeedsFoodEvents {
    /**
     * Upper bound, in ticks, on the combined duration addOrExtendEffect gives a bad-water effect,
     * so repeated bad drinks stack only up to this cap.
     */
    private static final int MAX_BAD_WATER_EFFECT_DURATION_TICKS = 1200;
    /**
     * Scales a food's nutrition into hunger points: nutrition 6 gives 6 × 4.0 = 24 hunger.
     */
    private static final double FOOD_HUNGER_GAIN_MULTIPLIER = 4.0D;
    /**
     * Bladder points removed per point of nutrition plus saturation: nutrition 4 with saturation
     * 2.4 removes (4 + 2.4) × 0.35 = 2.24.
     */
    private static final double FOOD_BLADDER_LOSS_MULTIPLIER = 0.35D;
    /**
     * Extra factor for food that isUncookedFood accepts, applied on top of the 4.0 scale:
     * nutrition 6 then gives 6 × 4.0 × 0.5 = 12 hunger.
     */
    private static final double UNCOOKED_FOOD_HUNGER_GAIN_MULTIPLIER = 0.5D;
    private static final double UNCOOKED_FOOD_HYGIENE_LOSS = 2.0D;
    /**
     * Fixed values for Items.f_42583_, used in place of the nutrition-based hunger gain and the
     * uncooked hygiene loss.
     */
    private static final double ROTTEN_FLESH_HUNGER_GAIN = 4.0D;
    private static final double ROTTEN_FLESH_HYGIENE_LOSS = 4.0D;
    /**
     * Bladder loss shared by the hydration potion and every water bottle type, however much thirst
     * the bottle gave.
     */
    private static final double BOTTLE_BLADDER_LOSS = 10.0D;
    /**
     * Bladder loss shared by each direct water drink and by the cauldron drink.
     */
    private static final double DIRECT_WATER_BLADDER_LOSS = 6.0D;
    private static final double WATER_BOTTLE_THIRST_GAIN = 35.0D;
    private static final double DIRECT_WATER_DRINK_THIRST_GAIN = 20.0D;
    private static final double WATER_CAULDRON_DRINK_THIRST_GAIN = 20.0D;
    private static final double MILK_BUCKET_THIRST_GAIN = 45.0D;
    private static final double MILK_BUCKET_BLADDER_LOSS = 14.0D;
    private static final double SOUP_THIRST_GAIN = 18.0D;
    private static final double SOUP_BLADDER_LOSS = 6.0D;
    private static final double HONEY_BOTTLE_THIRST_GAIN = 10.0D;
    private static final double HONEY_BOTTLE_BLADDER_LOSS = 4.0D;
    private static final double POTION_THIRST_GAIN = 8.0D;
    private static final double POTION_BLADDER_LOSS = 4.0D;
    /**
     * Salt water gives no thirst, but its bladder loss and nausea still apply.
     */
    private static final double SALT_WATER_THIRST_GAIN = 0.0D;
    /**
     * Effect durations are in ticks and go through addOrExtendEffect, so they add to an effect
     * already running.
     */
    private static final int SALT_WATER_NAUSEA_DURATION_TICKS = 60;
    private static final double SWAMP_WATER_THIRST_GAIN = 5.0D;
    private static final int SWAMP_WATER_POISON_DURATION_TICKS = 60;
    private static final int SWAMP_WATER_NAUSEA_DURATION_TICKS = 60;
    /**
     * Applied per bite in tryEatCake, separately from the stack-based food path.
     */
    private static final double CAKE_SLICE_HUNGER_GAIN = 8.0D;
    private static final double CAKE_SLICE_BLADDER_LOSS = 0.75D;

    private NeedsFoodEvents() {
    }

    /**
     * Handles a right click on a block in a fixed priority order: client predictions first, then
     * on the server bottle filling, cake, cauldron drinking and finally drinking straight from
     * water. The first branch that acts cancels the event with its result and returns, so later
     * branches never see the same click.
     */
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Read once and shared by the client cake and cauldron checks and by the server cake and
        // cauldron attempts.
        BlockState clickedState = event.getLevel().m_8055_(event.getPos());

        // Client prediction of the server's cake branch, so the click is reported as handled;
        // nothing changes here, and the server applies the bite.
        if (event.getLevel().m_5776_()
                && shouldClientAllowCakeEat(event, clickedState)) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // Resolved once per click for both sides: first the clicked block, then the block across
        // the clicked face, then a pick from the player's view.
        Optional<BlockPos> waterPos = findWaterTarget(
                event.getLevel(),
                event.getEntity(),
                Optional.of(event.getPos()),
                Optional.ofNullable(event.getFace()));

        // Client prediction of bottle filling; CONSUME matches the result tryFillGlassBottle sets
        // on the server.
        if (event.getLevel().m_5776_()
                && event.getItemStack().m_150930_(Items.f_42590_)
                && waterPos.isPresent()) {
            event.setCancellationResult(InteractionResult.CONSUME);
            event.setCanceled(true);
            return;
        }

        // Client prediction of the cauldron drink, mirroring the entry checks of
        // tryDrinkWaterCauldron.
        if (event.getLevel().m_5776_()
                && shouldClientAllowWaterCauldronDrink(event, clickedState)) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // Client prediction of drinking straight from water; it also requires ClientNeedsData to
        // hold synced values, otherwise the click is left alone.
        if (event.getLevel().m_5776_()
                && !event.getEntity().m_5833_()
                && event.getEntity().m_6144_()
                && event.getItemStack().m_41619_()
                && waterPos.isPresent()
                && ClientNeedsData.hasValidData()) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // Spectators and non-server players stop here, without filling a bottle.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_5833_()) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer
                    && !serverPlayer.m_5833_()
                    && tryFillGlassBottle(serverPlayer, event.getHand(), event.getItemStack(), waterPos, event)) {
                return;
            }

            return;
        }

        // Each try returns true only once it has handled the click, so at most one of bottle, cake
        // and cauldron acts.
        if (tryFillGlassBottle(player, event.getHand(), event.getItemStack(), waterPos, event)) {
            return;
        }

        if (tryEatCake(player, clickedState, event.getPos(), event)) {
            return;
        }

        if (tryDrinkWaterCauldron(player, clickedState, event.getPos(), event)) {
            return;
        }

        // Same conditions the client branch predicted, without the ClientNeedsData check.
        if (player.m_6144_()
                && event.getItemStack().m_41619_()
                && !waterPos.isEmpty()) {
            // While on cooldown the method returns without cancelling, so the click goes on to its
            // normal handling.
            if (NeedsHelper.getDrinkCooldownTicks(player) > 0) {
                return;
            }

            applyDirectWaterDrink(player, waterPos.get());

            // The 40-tick drink cooldown starts only when thirst ends at or above full; while it
            // is above zero this branch, tryDrinkWaterCauldron and the drink check in
            // onRightClickItem refuse drinks.
            if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                NeedsHelper.setDrinkCooldownTicks(player, 40);
            }

            player.m_9236_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    SoundEvents.f_11911_,
                    SoundSource.PLAYERS,
                    0.6F,
                    1.2F);

            // Pushes the changed needs to the client so ClientNeedsData and the client predictions
            // stay in step.
            NeedsNetworking.syncToPlayer(player);
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    /**
     * Handles using a held item. It covers bottle filling from water in view, the drink cooldown
     * and the food cooldown, and for food on the server it starts the use itself with m_6672_ and
     * cancels the event with CONSUME.
     */
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();

        if (player.m_5833_()) {
            return;
        }

        ItemStack stack = player.m_21120_(event.getHand());

        // No clicked block exists here, so findWaterTarget relies only on the view pick.
        if (player instanceof ServerPlayer serverPlayer
                && tryFillGlassBottle(serverPlayer, event.getHand(), stack,
                findWaterTarget(player.m_9236_(), serverPlayer, Optional.empty(), Optional.empty()),
                event)) {
            return;
        }

        if (player.m_9236_().m_5776_()
                && stack.m_150930_(Items.f_42590_)
                && findWaterTarget(player.m_9236_(), player, Optional.empty(), Optional.empty()).isPresent()) {
            event.setCancellationResult(InteractionResult.CONSUME);
            event.setCanceled(true);
            return;
        }

        // While the drink cooldown is above zero, hydration potions, water bottles of any type and
        // NeedsDrinkItem items are refused with FAIL; other stacks continue.
        if (player instanceof ServerPlayer serverPlayer
                && NeedsHelper.getDrinkCooldownTicks(serverPlayer) > 0
                && (NeedsPotionHelper.isHydrationPotion(stack)
                || NeedsWaterHelper.getWaterBottleType(stack) != null
                || stack.m_41720_() instanceof NeedsDrinkItem)) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        FoodProperties foodProperties = stack.getFoodProperties(player);

        if (foodProperties == null) {
            return;
        }

        // When m_36391_ accepts the food's m_38747_ flag, the handler returns without touching the
        // event, leaving that case to normal item use.
        if (player.m_36391_(foodProperties.m_38747_())) {
            return;
        }

        // The food cooldown is not applied to food whose m_38747_ flag is set.
        if (player instanceof ServerPlayer serverPlayer
                && NeedsHelper.getFoodCooldownTicks(serverPlayer) > 0
                && !foodProperties.m_38747_()) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        // Only food that m_36391_ rejected gets here; the client leaves the event alone and the
        // server starts the use.
        if (player.m_9236_().m_5776_()) {
            return;
        }

        player.m_6672_(event.getHand());
        event.setCancellationResult(InteractionResult.CONSUME);
        event.setCanceled(true);
    }

    /**
     * Applies a finished item use to the needs on the server. Kinds are tested in order:
     * NeedsDrinkItem, food properties, Items.f_42455_, hydration potion, water bottle type, then
     * Items.f_42589_. Only the first match applies, so a NeedsDrinkItem that also has food
     * properties takes only the drink path.
     */
    public static void onLivingEntityUseItemFinish(LivingEntityUseItemEvent.Finish event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.m_5833_()) {
            return;
        }

        ItemStack consumedStack = event.getItem();

        if (consumedStack.m_41720_() instanceof NeedsDrinkItem drinkItem) {
            applyNeedsDrink(player, drinkItem);
            NeedsNetworking.syncToPlayer(player);
            return;
        }

        FoodProperties foodProperties = consumedStack.getFoodProperties(player);

        if (foodProperties != null) {
            double nutrition = foodProperties.m_38744_();
            double saturation = foodProperties.m_38745_();
            // Bladder loss always uses the raw nutrition and saturation, even in the rotten and
            // uncooked branches that replace the hunger gain.
            double bladderLoss = (nutrition + saturation) * FOOD_BLADDER_LOSS_MULTIPLIER;
            double hungerGain;
            double hygieneLoss;

            // The Items.f_42583_ check comes before isUncookedFood, so its fixed values win even
            // if a cooking recipe accepts it.
            if (consumedStack.m_150930_(Items.f_42583_)) {
                hungerGain = ROTTEN_FLESH_HUNGER_GAIN;
                hygieneLoss = ROTTEN_FLESH_HYGIENE_LOSS;
            } else if (isUncookedFood(player.m_9236_(), consumedStack)) {
                hungerGain = nutrition * FOOD_HUNGER_GAIN_MULTIPLIER * UNCOOKED_FOOD_HUNGER_GAIN_MULTIPLIER;
                hygieneLoss = UNCOOKED_FOOD_HYGIENE_LOSS;
            } else {
                hungerGain = nutrition * FOOD_HUNGER_GAIN_MULTIPLIER;
                hygieneLoss = 0.0D;
            }

            NeedsHelper.addNeed(player, NeedType.HUNGER, hungerGain);
            NeedsHelper.removeNeed(player, NeedType.BLADDER, bladderLoss);

            // Soups and stews also hydrate, and Items.f_42718_ additionally restores 15 energy.
            if (isSoupOrStew(consumedStack)) {
                NeedsHelper.addNeed(player, NeedType.THIRST, SOUP_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, SOUP_BLADDER_LOSS);

                if (consumedStack.m_150930_(Items.f_42718_)) {
                    NeedsHelper.addNeed(player, NeedType.ENERGY, 15.0D);
                }

                // After a soup or the Items.f_42787_ bottle, the drink cooldown starts whenever
                // thirst ends at or above full, even if it was already full before.
                if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                    NeedsHelper.setDrinkCooldownTicks(player, 40);
                }
            } else if (consumedStack.m_150930_(Items.f_42787_)) {
                NeedsHelper.addNeed(player, NeedType.THIRST, HONEY_BOTTLE_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, HONEY_BOTTLE_BLADDER_LOSS);

                if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                    NeedsHelper.setDrinkCooldownTicks(player, 40);
                }
            }

            if (hygieneLoss > 0.0D) {
                NeedsHelper.removeNeed(player, NeedType.HYGIENE, hygieneLoss);
            }

            // The food cooldown follows the same at-or-above-full rule on hunger.
            if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.HUNGER)) {
                NeedsHelper.setFoodCooldownTicks(player, 40);
            }

            NeedsNetworking.syncToPlayer(player);
            return;
        }

        // Reached only by stacks with no food properties.
        if (consumedStack.m_150930_(Items.f_42455_)) {
            NeedsHelper.addNeed(player, NeedType.THIRST, MILK_BUCKET_THIRST_GAIN);
            NeedsHelper.removeNeed(player, NeedType.BLADDER, MILK_BUCKET_BLADDER_LOSS);

            if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                NeedsHelper.setDrinkCooldownTicks(player, 40);
            }

            NeedsNetworking.syncToPlayer(player);
            return;
        }

        if (NeedsPotionHelper.isHydrationPotion(consumedStack)) {
            // Hydration potions use a fixed 25 thirst and the bottle bladder loss.
            NeedsHelper.addNeed(player, NeedType.THIRST, 25.0D);
            NeedsHelper.removeNeed(player, NeedType.BLADDER, BOTTLE_BLADDER_LOSS);

            if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                NeedsHelper.setDrinkCooldownTicks(player, 40);
            }

            NeedsNetworking.syncToPlayer(player);
            return;
        }

        NeedsWaterHelper.WaterType waterType = NeedsWaterHelper.getWaterBottleType(consumedStack);
        // With no water bottle type, only Items.f_42589_ still gets the POTION values; any other
        // finished use changes nothing and sends no sync.
        if (waterType == null) {
            if (consumedStack.m_150930_(Items.f_42589_)) {
                NeedsHelper.addNeed(player, NeedType.THIRST, POTION_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, POTION_BLADDER_LOSS);

                if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
                    NeedsHelper.setDrinkCooldownTicks(player, 40);
                }

                NeedsNetworking.syncToPlayer(player);
            }

            return;
        }

        // Recorded before the gain so didReachFullNeedFromGain can tell whether this bottle is
        // what filled thirst.
        double thirstBefore = NeedsHelper.getNeed(player, NeedType.THIRST);
        boolean thirstCooldown = false;

        // Unlike the other drinks, water bottles start the cooldown only when this gain crossed
        // 100. With thirst at 70, a clean bottle's 35 crosses it and starts the cooldown; with
        // thirst already at 100, no cooldown starts.
        switch (waterType) {
            case CLEAN -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, WATER_BOTTLE_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, BOTTLE_BLADDER_LOSS);
                thirstCooldown = didReachFullNeedFromGain(thirstBefore, NeedsHelper.getNeed(player, NeedType.THIRST));
            }
            case DIRTY -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, SWAMP_WATER_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, BOTTLE_BLADDER_LOSS);
                thirstCooldown = didReachFullNeedFromGain(thirstBefore, NeedsHelper.getNeed(player, NeedType.THIRST));
                addOrExtendEffect(player, MobEffects.f_19614_, SWAMP_WATER_POISON_DURATION_TICKS);
                addOrExtendEffect(player, MobEffects.f_19604_, SWAMP_WATER_NAUSEA_DURATION_TICKS);
            }
            case SALT -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, SALT_WATER_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, BOTTLE_BLADDER_LOSS);
                thirstCooldown = didReachFullNeedFromGain(thirstBefore, NeedsHelper.getNeed(player, NeedType.THIRST));
                addOrExtendEffect(player, MobEffects.f_19604_, SALT_WATER_NAUSEA_DURATION_TICKS);
            }
        }

        if (thirstCooldown) {
            NeedsHelper.setDrinkCooldownTicks(player, 40);
        }

        NeedsNetworking.syncToPlayer(player);
    }

    /**
     * Applies one drink from the water block at waterPos. The effect depends on the biome at that
     * position, not where the player stands, and the caller handles the cooldown, sound and sync.
     */
    private static void applyDirectWaterDrink(ServerPlayer player, BlockPos waterPos) {
        Holder<Biome> biome = player.m_9236_().m_204166_(waterPos);

        switch (getWaterTypeForBiome(biome)) {
            case CLEAN -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, DIRECT_WATER_DRINK_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, DIRECT_WATER_BLADDER_LOSS);
            }
            case DIRTY -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, SWAMP_WATER_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, DIRECT_WATER_BLADDER_LOSS);
                addOrExtendEffect(player, MobEffects.f_19614_, SWAMP_WATER_POISON_DURATION_TICKS);
                addOrExtendEffect(player, MobEffects.f_19604_, SWAMP_WATER_NAUSEA_DURATION_TICKS);
            }
            case SALT -> {
                NeedsHelper.addNeed(player, NeedType.THIRST, SALT_WATER_THIRST_GAIN);
                NeedsHelper.removeNeed(player, NeedType.BLADDER, DIRECT_WATER_BLADDER_LOSS);
                addOrExtendEffect(player, MobEffects.f_19604_, SALT_WATER_NAUSEA_DURATION_TICKS);
            }
        }
    }

    /**
     * Cauldron water is treated as clean whatever the biome, and uses the direct-drink bladder
     * loss.
     */
    private static void applyWaterCauldronDrink(ServerPlayer player) {
        NeedsHelper.addNeed(player, NeedType.THIRST, WATER_CAULDRON_DRINK_THIRST_GAIN);
        NeedsHelper.removeNeed(player, NeedType.BLADDER, DIRECT_WATER_BLADDER_LOSS);
    }

    /**
     * Returns the first water position found, in order: the clicked position, the position one
     * step across the clicked face, then the block hit by m_19907_ with 5.0D, which must also pass
     * level.m_7966_ for the player. Passing empty optionals skips the first two steps, as
     * onRightClickItem does.
     */
    private static Optional<BlockPos> findWaterTarget(
            Level level,
            Player player,
            Optional<BlockPos> clickedPos,
            Optional<Direction> face) {
        if (clickedPos.isPresent() && level.m_6425_(clickedPos.get()).m_205070_(FluidTags.f_13131_)) {
            return clickedPos;
        }

        // Covers clicks on a block face whose neighbour holds water.
        if (clickedPos.isPresent() && face.isPresent()) {
            BlockPos adjacentPos = clickedPos.get().m_121945_(face.get());
            if (level.m_6425_(adjacentPos).m_205070_(FluidTags.f_13131_)) {
                return Optional.of(adjacentPos);
            }
        }

        BlockHitResult hitResult = (BlockHitResult) player.m_19907_(5.0D, 1.0F, true);
        if (hitResult.m_6662_() != HitResult.Type.BLOCK) {
            return Optional.empty();
        }

        BlockPos blockPos = hitResult.m_82425_();
        // The picked block must both pass m_7966_ and hold a fluid in the f_13131_ tag; if either
        // fails, the result is empty.
        if (!level.m_7966_(player, blockPos) || !level.m_6425_(blockPos).m_205070_(FluidTags.f_13131_)) {
            return Optional.empty();
        }

        return Optional.of(blockPos);
    }

    /**
     * Fills only when the stack is Items.f_42590_ and a water position was found. After filling,
     * it sets CONSUME and cancels whichever of the two right-click event kinds was passed,
     * returning true for either.
     */
    private static boolean tryFillGlassBottle(
            ServerPlayer player,
            InteractionHand hand,
            ItemStack stack,
            Optional<BlockPos> waterPos,
            PlayerInteractEvent event) {
        if (!stack.m_150930_(Items.f_42590_) || waterPos.isEmpty()) {
            return false;
        }

        fillGlassBottle(player, hand, stack, waterPos.get());

        if (event instanceof PlayerInteractEvent.RightClickBlock rightClickBlock) {
            rightClickBlock.setCancellationResult(InteractionResult.CONSUME);
            rightClickBlock.setCanceled(true);
            return true;
        }

        if (event instanceof PlayerInteractEvent.RightClickItem rightClickItem) {
            rightClickItem.setCancellationResult(InteractionResult.CONSUME);
            rightClickItem.setCanceled(true);
            return true;
        }

        return false;
    }

    /**
     * Lets an empty-handed click take a cake bite on the server. It returns false so later
     * branches can try when the block is not a CakeBlock, the hand holds an item, m_36391_(false)
     * is true, or hunger is already full. While the food cooldown runs, it returns true with FAIL,
     * using up the click without a bite.
     */
    private static boolean tryEatCake(
            ServerPlayer player,
            BlockState state,
            BlockPos pos,
            PlayerInteractEvent.RightClickBlock event) {
        if (!(state.m_60734_() instanceof CakeBlock)
                || !event.getItemStack().m_41619_()
                || player.m_36391_(false)
                || NeedsHelper.isNeedAtOrAboveFull(player, NeedType.HUNGER)) {
            return false;
        }

        if (NeedsHelper.getFoodCooldownTicks(player) > 0) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return true;
        }

        // Bites rise by one per use: at bites 5 the state becomes 6, and a bite taken at 6 removes
        // the block instead.
        int bites = state.m_61143_(CakeBlock.f_51180_);

        NeedsHelper.addNeed(player, NeedType.HUNGER, CAKE_SLICE_HUNGER_GAIN);
        NeedsHelper.removeNeed(player, NeedType.BLADDER, CAKE_SLICE_BLADDER_LOSS);

        if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.HUNGER)) {
            NeedsHelper.setFoodCooldownTicks(player, 40);
        }

        player.m_36220_(Stats.f_12942_);
        player.m_9236_().m_142346_(player, GameEvent.f_157806_, pos);

        if (bites < 6) {
            player.m_9236_().m_7731_(pos, state.m_61124_(CakeBlock.f_51180_, bites + 1), 3);
        } else {
            player.m_9236_().m_7471_(pos, false);
            player.m_9236_().m_142346_(player, GameEvent.f_157794_, pos);
        }

        NeedsNetworking.syncToPlayer(player);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
        return true;
    }

    /**
     * Drinks from a block matching Blocks.f_152476_ when m_6144_ holds and the hand stack passes
     * m_41619_. On drink cooldown it returns false instead of cancelling, so the click continues
     * to the remaining checks in onRightClickBlock.
     */
    private static boolean tryDrinkWaterCauldron(
            ServerPlayer player,
            BlockState state,
            BlockPos pos,
            PlayerInteractEvent.RightClickBlock event) {
        if (!state.m_60713_(Blocks.f_152476_)
                || !player.m_6144_()
                || !event.getItemStack().m_41619_()) {
            return false;
        }

        if (NeedsHelper.getDrinkCooldownTicks(player) > 0) {
            return false;
        }

        applyWaterCauldronDrink(player);

        if (NeedsHelper.isNeedAtOrAboveFull(player, NeedType.THIRST)) {
            NeedsHelper.setDrinkCooldownTicks(player, 40);
        }

        player.m_36220_(Stats.f_12944_);
        LayeredCauldronBlock.m_153559_(state, player.m_9236_(), pos);
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11911_,
                SoundSource.PLAYERS,
                0.6F,
                1.2F);
        NeedsNetworking.syncToPlayer(player);
        event.setCancellationResult(InteractionResult.SUCCESS);
        event.setCanceled(true);
        return true;
    }

    /**
     * Client mirror of tryEatCake's entry checks, comparing the displayed hunger from
     * ClientNeedsData against 100. It does not look at the food cooldown or m_36391_, so the
     * server's decision can still differ.
     */
    private static boolean shouldClientAllowCakeEat(
            PlayerInteractEvent.RightClickBlock event,
            BlockState state) {
        return state.m_60734_() instanceof CakeBlock
                && !event.getEntity().m_5833_()
                && event.getItemStack().m_41619_()
                && ClientNeedsData.hasValidData()
                && ClientNeedsData.getDisplayedNeed(NeedType.HUNGER) < 100.0D;
    }

    /**
     * Client mirror of tryDrinkWaterCauldron's entry checks; it does not look at the drink
     * cooldown.
     */
    private static boolean shouldClientAllowWaterCauldronDrink(
            PlayerInteractEvent.RightClickBlock event,
            BlockState state) {
        return state.m_60713_(Blocks.f_152476_)
                && !event.getEntity().m_5833_()
                && event.getEntity().m_6144_()
                && event.getItemStack().m_41619_()
                && ClientNeedsData.hasValidData();
    }

    /**
     * Picks the bottle's water type from the biome at the water block, then hands the bottle over
     * in one of two ways. When m_150110_().f_35937_ holds, the source stack stays and
     * filledBottle.m_41777_() goes to m_150109_().m_36054_, or is passed to m_36176_ if that
     * returns false. Otherwise ItemUtils.m_41813_ exchanges the stack and the result replaces the
     * item in that hand.
     */
    private static void fillGlassBottle(ServerPlayer player, InteractionHand hand, ItemStack stack, BlockPos waterPos) {
        Holder<Biome> biome = player.m_9236_().m_204166_(waterPos);
        NeedsWaterHelper.WaterType waterType = getWaterTypeForBiome(biome);

        ItemStack filledBottle = NeedsWaterHelper.createWaterBottle(waterType);

        if (player.m_150110_().f_35937_) {
            if (!player.m_150109_().m_36054_(filledBottle.m_41777_())) {
                player.m_36176_(filledBottle.m_41777_(), false);
            }
        } else {
            ItemStack result = ItemUtils.m_41813_(stack, player, filledBottle);
            player.m_21008_(hand, result);
        }

        player.m_36246_(Stats.f_12982_.m_12902_(Items.f_42590_));
        player.m_9236_().m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                SoundEvents.f_11770_,
                SoundSource.NEUTRAL,
                1.0F,
                1.0F);
        player.m_9236_().m_142346_(player, GameEvent.f_157816_, waterPos);
    }

    /**
     * Maps a biome to a water type through the string from ResourceLocation::m_135815_ on the
     * holder's optional key, using "" when the optional is empty; the mapping itself lives in
     * NeedsWaterHelper.
     */
    private static NeedsWaterHelper.WaterType getWaterTypeForBiome(Holder<Biome> biomeHolder) {
        String biomePath = biomeHolder.m_203543_()
                .map(ResourceKey::m_135782_)
                .map(ResourceLocation::m_135815_)
                .orElse("");

        return NeedsWaterHelper.getWaterTypeForBiomePath(biomePath);
    }

    /**
     * Adds the given ticks to whatever is left of the current effect, capped at
     * MAX_BAD_WATER_EFFECT_DURATION_TICKS, and keeps the current amplifier or 0. With 1180 ticks
     * left, 60 more gives min(1200, 1240) = 1200; durations of zero or less are ignored.
     */
    private static void addOrExtendEffect(ServerPlayer player, MobEffect effect, int duration) {
        if (duration <= 0) {
            return;
        }

        var current = player.m_21124_(effect);
        int totalDuration = Math.min(
                MAX_BAD_WATER_EFFECT_DURATION_TICKS,
                duration + (current != null ? current.m_19557_() : 0)
        );
        int amplifier = current != null ? current.m_19564_() : 0;
        player.m_7292_(new MobEffectInstance(effect, totalDuration, amplifier));
    }

    /**
     * Applies a NeedsDrinkItem's gains and bladder loss. Energy and thirst are always added, and
     * hunger only when positive. The drink cooldown needs a positive thirst gain that crossed 100,
     * and the food cooldown needs a positive hunger gain with hunger ending at or above full.
     */
    private static void applyNeedsDrink(ServerPlayer player, NeedsDrinkItem drinkItem) {
        double thirstBefore = NeedsHelper.getNeed(player, NeedType.THIRST);

        NeedsHelper.addNeed(player, NeedType.ENERGY, drinkItem.energyGain());
        NeedsHelper.addNeed(player, NeedType.THIRST, drinkItem.thirstGain());

        if (drinkItem.hungerGain() > 0.0D) {
            NeedsHelper.addNeed(player, NeedType.HUNGER, drinkItem.hungerGain());
        }

        NeedsHelper.removeNeed(player, NeedType.BLADDER, drinkItem.bladderLoss());

        if (drinkItem.thirstGain() > 0.0D && didReachFullNeedFromGain(thirstBefore, NeedsHelper.getNeed(player, NeedType.THIRST))) {
            NeedsHelper.setDrinkCooldownTicks(player, 40);
        }

        if (drinkItem.hungerGain() > 0.0D && NeedsHelper.isNeedAtOrAboveFull(player, NeedType.HUNGER)) {
            NeedsHelper.setFoodCooldownTicks(player, 40);
        }
    }

    /**
     * True only when this gain moved the need from below 100 to at least 100: 90 to 100 is true,
     * 100 to 100 is false.
     */
    private static boolean didReachFullNeedFromGain(double before, double after) {
        return before < 100.0D && after >= 100.0D;
    }

    /**
     * Fixed list of four items; Items.f_42718_ is the one that also gets the energy bonus.
     */
    private static boolean isSoupOrStew(ItemStack stack) {
        return stack.m_150930_(Items.f_42400_)
                || stack.m_150930_(Items.f_42734_)
                || stack.m_150930_(Items.f_42699_)
                || stack.m_150930_(Items.f_42718_);
    }

    /**
     * Counts food as uncooked when any of RecipeType.f_44108_, f_44110_ or f_44111_ finds a recipe
     * taking the stack as its only input. Stacks failing m_41614_ are never uncooked, and an
     * exception during lookup counts as cooked, giving full hunger and no hygiene loss.
     */
    private static boolean isUncookedFood(Level level, ItemStack stack) {
        if (!stack.m_41614_()) {
            return false;
        }

        try {
            SimpleContainer recipeInput = new SimpleContainer(stack);

            return level.m_7465_().m_44015_(RecipeType.f_44108_, recipeInput, level).isPresent()
                    || level.m_7465_().m_44015_(RecipeType.f_44110_, recipeInput, level).isPresent()
                    || level.m_7465_().m_44015_(RecipeType.f_44111_, recipeInput, level).isPresent();
        } catch (Exception exception) {
            return false;
        }
    }
}
