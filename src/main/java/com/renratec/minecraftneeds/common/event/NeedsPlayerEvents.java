/*
 * Turns server player actions into need changes and enforces what a player may do while sitting or
 * resting. Each reward first asks PlayerNeeds for a per-activity cooldown, using the level's
 * m_46467_ value as the current tick, then applies the gain or loss through NeedsServerTickEvents.
 * A sync is sent only when one of those calls reports a change. Click, attack and entity handlers
 * cancel the action while resting, and while sit-rest is active they also end it unless the item
 * or block is allowed. Right-clicking a bed with energy at or below 30 can start resting instead
 * of the normal bed use.
 */
package com.renratec.minecraftneeds.common.event;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.needs.PlayerNeeds;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.social.NeedsSocialHooks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;

public final class NeedsPlayerEvents {
    /**
     * Gains and losses are amounts of need points, with 100 as the value the code treats as full;
     * the cooldowns are counted in ticks.
     */
    private static final double SLEEP_FUN_GAIN = 60.0;
    private static final double FUN_BLOCK_PLACE_GAIN = 0.35;
    private static final double FUN_CRAFT_GAIN = 1.0;
    private static final double FUN_HOSTILE_KILL_GAIN = 5.0;
    private static final double FUN_FISHING_GAIN = 7.0;
    private static final double FUN_ADVANCEMENT_GAIN = 25.0;
    private static final double FARMING_FUN_GAIN = 1.0;
    private static final double FARMING_HYGIENE_LOSS = 0.15;
    private static final double SOCIAL_VILLAGER_INTERACT_GAIN = 2.0;
    private static final int SOCIAL_VILLAGER_INTERACT_COOLDOWN_TICKS = 60;
    private static final double SOCIAL_VILLAGER_TRADE_GAIN = 5.0;
    private static final int SOCIAL_VILLAGER_TRADE_COOLDOWN_TICKS = 40;
    private static final double SOCIAL_TAMED_ANIMAL_INTERACT_GAIN = 2.0;
    private static final int SOCIAL_TAMED_ANIMAL_INTERACT_COOLDOWN_TICKS = 60;
    /**
     * With 5 ticks between grants, placing blocks quickly gives at most 0.35 fun every 5 ticks, or
     * at most 1.4 per second at 20 ticks per second.
     */
    private static final int FUN_BLOCK_PLACE_COOLDOWN_TICKS = 5;
    private static final int FUN_CRAFT_COOLDOWN_TICKS = 40;
    private static final int FUN_HOSTILE_KILL_COOLDOWN_TICKS = 20;
    private static final int FUN_FISHING_COOLDOWN_TICKS = 20;
    private static final int FUN_FARMING_COOLDOWN_TICKS = 2;

    private NeedsPlayerEvents() {
    }

    public static void onPlayerWakeUp(PlayerWakeUpEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Only a full night's sleep counts.
        if (player.m_36318_() < 100) {
            return;
        }

        // Energy is set to 100, and the before and after values let applyPositiveBuffIfMaxReached
        // tell whether this wake-up reached the maximum.
        double energyBefore = NeedsHelper.getNeed(player, NeedType.ENERGY);
        double energyAfter = NeedsHelper.setNeed(player, NeedType.ENERGY, 100.0);
        NeedsHelper.applyPositiveBuffIfMaxReached(player, NeedType.ENERGY, energyBefore, energyAfter);

        boolean changed = energyAfter != energyBefore;
        // The non-short-circuit |= makes the fun gain run even when energy already changed.
        changed |= NeedsServerTickEvents.addFunDirectGain(player, SLEEP_FUN_GAIN);

        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        // Sitting ends unless the held item is usable while sitting or the click is an
        // empty-handed use of an allowed block.
        if (NeedsHelper.isSitRestActive(player)
                && !canUseWhileSitting(event.getItemStack())
                && !canInteractWithBlockWhileSitting(event.getLevel().m_8055_(event.getPos()), event.getItemStack())) {
            NeedsServerTickEvents.cancelSitRest(player, true);
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        // Any block right click is refused while resting.
        if (NeedsHelper.isRestingActive(player)) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        // Resting can only start when needs are processed and the level's m_46461_ is true.
        if (!NeedsServerTickEvents.shouldProcessNeeds(player) || !event.getLevel().m_46461_()) {
            return;
        }

        BlockPos bedPos = getRestingBedPos(event.getLevel().m_8055_(event.getPos()), event.getPos(), player);
        // Energy must be at or below 30: at 30.0 resting may start, at 30.5 the click goes on as
        // usual.
        if (bedPos == null || NeedsHelper.getNeed(player, NeedType.ENERGY) > 30.0) {
            return;
        }

        // If tryStartResting fails, the event is not canceled and the normal bed handling goes
        // ahead.
        if (NeedsServerTickEvents.tryStartResting(player, bedPos)) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Unlike the block handler this one does not filter by hand, so it checks the stack in
        // whichever hand was used.
        if (NeedsHelper.isSitRestActive(player) && !canUseWhileSitting(player.m_21120_(event.getHand()))) {
            NeedsServerTickEvents.cancelSitRest(player, true);
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
            return;
        }

        if (NeedsHelper.isRestingActive(player)) {
            event.setCancellationResult(InteractionResult.FAIL);
            event.setCanceled(true);
        }
    }

    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Left clicks are never allowed while sitting or resting; while sitting they also end the
        // sit-rest.
        if (NeedsHelper.isSitRestActive(player)) {
            NeedsServerTickEvents.cancelSitRest(player, true);
            event.setCanceled(true);
            return;
        }

        if (NeedsHelper.isRestingActive(player)) {
            event.setCanceled(true);
        }
    }

    public static void onAttackEntityWhileResting(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (NeedsHelper.isSitRestActive(player)) {
            NeedsServerTickEvents.cancelSitRest(player, true);
            event.setCanceled(true);
            return;
        }

        if (NeedsHelper.isRestingActive(player)) {
            event.setCanceled(true);
        }
    }

    public static void onEntityInteractWhileSitting(PlayerInteractEvent.EntityInteract event) {
        // Checks neither the hand nor shouldProcessNeeds, so any entity interaction while sitting
        // ends the sit-rest, apart from what onEntityInteract does with the same event.
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeedsHelper.isSitRestActive(player)) {
            return;
        }

        NeedsServerTickEvents.cancelSitRest(player, true);
        event.setCancellationResult(InteractionResult.FAIL);
        event.setCanceled(true);
    }

    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (event.getHand() != InteractionHand.MAIN_HAND || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        Entity target = event.getTarget();
        boolean changed = false;
        // The villager check comes first, so a target matching both checks gets only the villager
        // gain.
        if (NeedsSocialHooks.isSocialVillagerEntity(target)) {
            PlayerNeeds needs = NeedsHelper.getNeeds(player);
            // The gain is applied only when the cooldown call returns true for the current
            // m_46467_ value and the 60-tick cooldown.
            if (needs.tryUseSocialVillagerInteractCooldown(player.m_9236_().m_46467_(), SOCIAL_VILLAGER_INTERACT_COOLDOWN_TICKS)) {
                changed |= NeedsServerTickEvents.applyDirectSocialGain(player, SOCIAL_VILLAGER_INTERACT_GAIN);
            }
        } else if (NeedsServerTickEvents.isSupportedSocialPet(target)) {
            PlayerNeeds needs = NeedsHelper.getNeeds(player);
            if (needs.tryUseSocialTamedAnimalInteractCooldown(player.m_9236_().m_46467_(), SOCIAL_TAMED_ANIMAL_INTERACT_COOLDOWN_TICKS)) {
                changed |= NeedsServerTickEvents.applyDirectSocialGain(player, SOCIAL_TAMED_ANIMAL_INTERACT_GAIN);
            }
        }

        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        boolean changed = false;
        // The placement gain and the farming gain have separate cooldowns, so one placement can
        // grant both.
        if (needs.tryUseFunBlockPlaceCooldown(player.m_9236_().m_46467_(), FUN_BLOCK_PLACE_COOLDOWN_TICKS)) {
            changed |= NeedsServerTickEvents.addFunActivityGain(player, FUN_BLOCK_PLACE_GAIN);
        }

        // Blocks with tag BlockTags.f_13073_ also count as farming, which adds fun and costs
        // hygiene.
        if (event.getPlacedBlock().m_204336_(BlockTags.f_13073_)) {
            changed |= applyFarmingFun(player);
        }

        if (changed) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        // The cooldown is asked before the gain, so a craft inside the 40-tick window gives
        // nothing.
        if (!needs.tryUseFunCraftCooldown(player.m_9236_().m_46467_(), FUN_CRAFT_COOLDOWN_TICKS)) {
            return;
        }

        if (NeedsServerTickEvents.addFunActivityGain(player, FUN_CRAFT_GAIN)) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onAdvancementEarned(AdvancementEvent.AdvancementEarnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        if (NeedsServerTickEvents.addFunDirectGain(player, FUN_ADVANCEMENT_GAIN)) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onItemFished(ItemFishedEvent event) {
        if (event.isCanceled() || !(event.getEntity() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        // A catch with no drops gives no fun and returns before the cooldown is asked.
        if (event.getDrops().isEmpty()) {
            return;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseFunFishingCooldown(player.m_9236_().m_46467_(), FUN_FISHING_COOLDOWN_TICKS)) {
            return;
        }

        if (NeedsServerTickEvents.addFunDirectGain(player, FUN_FISHING_GAIN)) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onTradeWithVillager(TradeWithVillagerEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseSocialVillagerTradeCooldown(player.m_9236_().m_46467_(), SOCIAL_VILLAGER_TRADE_COOLDOWN_TICKS)) {
            return;
        }

        if (NeedsServerTickEvents.applyDirectSocialGain(player, SOCIAL_VILLAGER_TRADE_GAIN)) {
            NeedsNetworking.syncToPlayer(player);
        }
    }

    public static void onLivingDeath(LivingDeathEvent event) {
        // The killer is taken from the damage source's m_7639_; deaths not credited to a
        // ServerPlayer are ignored.
        if (event.isCanceled() || !(event.getSource().m_7639_() instanceof ServerPlayer player) || !NeedsServerTickEvents.shouldProcessNeeds(player)) {
            return;
        }

        // Only Mob victims count; any other entity's death changes nothing.
        if (event.getEntity() instanceof Mob mob) {
            PlayerNeeds needs = NeedsHelper.getNeeds(player);
            boolean hostile = mob instanceof Enemy;
            boolean changed = false;
            // A hostile kill grants fun on its own cooldown, always costs hygiene, and costs
            // social on a cooldown taken from NeedsServerTickEvents; any other mob only costs
            // hygiene.
            if (hostile) {
                if (needs.tryUseFunHostileKillCooldown(player.m_9236_().m_46467_(), FUN_HOSTILE_KILL_COOLDOWN_TICKS)) {
                    changed |= NeedsServerTickEvents.addFunDirectGain(player, FUN_HOSTILE_KILL_GAIN);
                }
                changed |= NeedsServerTickEvents.addDirectHostileKillHygieneLoss(player);
                if (needs.tryUseSocialHostileKillCooldown(player.m_9236_().m_46467_(), NeedsServerTickEvents.getSocialHostileKillCooldownTicks())) {
                    changed |= NeedsServerTickEvents.addDirectHostileKillSocialLoss(player);
                }
            } else {
                changed |= NeedsServerTickEvents.addDirectKillHygieneLoss(player);
            }
            if (changed) {
                NeedsNetworking.syncToPlayer(player);
            }
        }
    }

    // Resolves the head half of a bed when the foot is clicked, falling back to the clicked position.
    private static BlockPos getRestingBedPos(BlockState state, BlockPos pos, ServerPlayer player) {
        // Returns null when the clicked block is not a bed, so no resting is attempted.
        if (!state.isBed(player.m_9236_(), pos, player)) {
            return null;
        }

        // Both BedBlock properties are checked with m_61138_ before being read, and only a part
        // other than HEAD moves to the neighbour found through the f_54117_ value.
        if (state.m_60734_() instanceof BedBlock
                && state.m_61138_(BedBlock.f_49440_)
                && state.m_61138_(BedBlock.f_54117_)
                && state.m_61143_(BedBlock.f_49440_) != BedPart.HEAD) {
            BlockPos headPos = pos.m_121945_(state.m_61143_(BedBlock.f_54117_));
            BlockState headState = player.m_9236_().m_8055_(headPos);
            // If that neighbour is not a bed, the clicked position is used.
            if (headState.isBed(player.m_9236_(), headPos, player)) {
                return headPos;
            }
        }

        return pos;
    }

    private static boolean canUseWhileSitting(ItemStack stack) {
        // A stack for which m_41619_ is true is never usable while sitting.
        if (stack.m_41619_()) {
            return false;
        }

        UseAnim useAnim = stack.m_41780_();
        // Any item with food properties, or with an EAT, DRINK or BRUSH use animation, may be used
        // without ending sit-rest.
        return stack.getFoodProperties(null) != null
                || useAnim == UseAnim.EAT
                || useAnim == UseAnim.DRINK
                || useAnim == UseAnim.BRUSH;
    }

    private static boolean canInteractWithBlockWhileSitting(BlockState state, ItemStack stack) {
        // Both allowed blocks need m_41619_ to be true for the held stack, so holding an item
        // still ends sit-rest.
        return (state.m_60734_() instanceof CakeBlock && stack.m_41619_())
                || (state.m_60713_(Blocks.f_152476_) && stack.m_41619_());
    }

    /**
     * A 2-tick cooldown limits how often farming applies; when it refuses, the method returns
     * false with no change, and otherwise the fun gain and the hygiene loss both run because |=
     * does not short-circuit.
     */
    static boolean applyFarmingFun(ServerPlayer player) {
        PlayerNeeds needs = NeedsHelper.getNeeds(player);
        if (!needs.tryUseFunFarmingCooldown(player.m_9236_().m_46467_(), FUN_FARMING_COOLDOWN_TICKS)) {
            return false;
        }

        boolean changed = NeedsServerTickEvents.addFunDirectGain(player, FARMING_FUN_GAIN);
        changed |= NeedsServerTickEvents.applyDirectHygieneLoss(player, FARMING_HYGIENE_LOSS);
        return changed;
    }

}
