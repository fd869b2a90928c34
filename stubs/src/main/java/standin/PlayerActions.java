// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.brewing.BrewingRecipeRegistry;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.TradeWithVillagerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.LogicalSide;

/** What a player does, as the server sees it: each action fires the Forge events the game fires, then does the game's part. */
public final class PlayerActions {
    private PlayerActions() {
    }

    /** Right click in the air: RightClickItem, then (unless cancelled) the item's use, which may start the use countdown. */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        return Sides.call(LogicalSide.SERVER, () -> {
            ItemStack stack = player.m_21120_(hand);
            if (stack.m_41619_()) {
                return InteractionResult.PASS;
            }
            PlayerInteractEvent.RightClickItem event = new PlayerInteractEvent.RightClickItem(player, hand);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return event.getCancellationResult();
            }
            InteractionResultHolder<ItemStack> result = stack.m_41682_(player.m_9236_(), player, hand);
            if (result.m_19095_() != stack) {
                player.m_21008_(hand, result.m_19095_());
            }
            return result.m_19089_();
        });
    }

    /**
     * Right click on a block face: RightClickBlock, then (unless cancelled) the block's own use
     * (skipped when sneaking with something in the hand), and if the block does nothing the item's use.
     */
    public static InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        return Sides.call(LogicalSide.SERVER, () -> {
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, face);
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return event.getCancellationResult();
            }
            if (!player.m_6144_() || player.m_21120_(hand).m_41619_()) {
                BlockState state = player.m_9236_().m_8055_(pos);
                InteractionResult result = state.m_60734_().use(state, player.m_9236_(), pos, player, hand);
                if (result != InteractionResult.PASS) {
                    return result;
                }
            }
            return useItem(player, hand);
        });
    }

    /** Left click on a block; false when a listener cancelled it. */
    public static boolean leftClickBlock(ServerPlayer player, BlockPos pos, Direction face) {
        return !Sides.call(LogicalSide.SERVER, () -> MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickBlock(player, pos, face)));
    }

    /** BreakEvent, then (unless cancelled) the block is removed. */
    public static boolean breakBlock(ServerPlayer player, BlockPos pos) {
        return Sides.call(LogicalSide.SERVER, () -> {
            Level level = player.m_9236_();
            BlockState state = level.m_8055_(pos);
            if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player))) {
                return false;
            }
            return level.m_7471_(pos, false);
        });
    }

    /** The block is placed, then EntityPlaceEvent; a cancelled placement puts the old block back. */
    public static boolean placeBlock(ServerPlayer player, BlockPos pos, BlockState state) {
        return Sides.call(LogicalSide.SERVER, () -> {
            Level level = player.m_9236_();
            BlockState old = level.m_8055_(pos);
            level.m_7731_(pos, state, 3);
            if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player))) {
                level.m_7731_(pos, old, 3);
                return false;
            }
            return true;
        });
    }

    /** AttackEntityEvent, then (unless cancelled) a 1-point hit from the player; true when it hurt. */
    public static boolean attack(ServerPlayer player, Entity target) {
        return Sides.call(LogicalSide.SERVER, () -> !MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(player, target))
                && target.m_6469_(player.m_269291_().m_269075_(player), 1.0F));
    }

    /** Right click on an entity: EntityInteract; the game's own entity reactions are not played. */
    public static InteractionResult interact(ServerPlayer player, Entity target, InteractionHand hand) {
        return Sides.call(LogicalSide.SERVER, () -> {
            PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
            return MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : InteractionResult.PASS;
        });
    }

    /**
     * Crafts once from a 3x3 grid (row by row; shorter lists leave the rest empty): the first
     * matching crafting recipe's result goes to the player after ItemCraftedEvent, one of each
     * grid stack is used up and what the recipe leaves behind is given to the player. Returns the
     * result, or an empty stack when nothing matches.
     */
    public static ItemStack craft(ServerPlayer player, List<ItemStack> grid) {
        return Sides.call(LogicalSide.SERVER, () -> {
            Level level = player.m_9236_();
            TransientCraftingContainer container = new TransientCraftingContainer(3, 3, grid);
            Optional<Recipe<CraftingContainer>> recipe = level.m_7465_().m_44015_(RecipeType.f_44107_, container, level);
            if (recipe.isEmpty() || !recipe.get().m_8004_(3, 3)) {
                return ItemStack.f_41583_;
            }
            ItemStack result = recipe.get().m_5874_(container, RegistryAccess.EMPTY);
            NonNullList<ItemStack> remaining = recipe.get().m_7457_(container);
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemCraftedEvent(player));
            for (int slot = 0; slot < container.m_6643_(); slot++) {
                if (!container.m_8020_(slot).m_41619_()) {
                    container.m_8020_(slot).m_41774_(1);
                }
            }
            remaining.forEach(stack -> give(player, stack));
            give(player, result.m_41777_());
            return result;
        });
    }

    /** The first recipe of that cooking type for the input: its result and cooking time, if any. */
    public static Optional<Cooked> smelt(RecipeType<AbstractCookingRecipe> type, ItemStack input) {
        Level level = Game.get().player().m_9236_();
        SimpleContainer container = new SimpleContainer(input);
        return Sides.call(LogicalSide.SERVER, () -> level.m_7465_().m_44015_(type, container, level)
                .map(recipe -> new Cooked(recipe.m_5874_(container, RegistryAccess.EMPTY), recipe.m_43753_())));
    }

    /** A jump from the ground: the game fires LivingJumpEvent for the jumping player. */
    public static void jump(ServerPlayer player) {
        Sides.run(LogicalSide.SERVER, () -> MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(player)));
    }

    /** Reels in a catch: ItemFishedEvent with the caught stacks, then (unless cancelled) the player gets them. */
    public static void fish(ServerPlayer player, List<ItemStack> caught) {
        Sides.run(LogicalSide.SERVER, () -> {
            if (!MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player, caught))) {
                caught.forEach(stack -> give(player, stack.m_41777_()));
            }
        });
    }

    /** Takes the result of a trade with a villager: TradeWithVillagerEvent. */
    public static void trade(ServerPlayer player) {
        Sides.run(LogicalSide.SERVER, () -> MinecraftForge.EVENT_BUS.post(new TradeWithVillagerEvent(player)));
    }

    /** Completes an advancement: the first time the player earns it, AdvancementEarnEvent fires. */
    public static void earnAdvancement(ServerPlayer player, ResourceLocation advancement) {
        Sides.run(LogicalSide.SERVER, () -> {
            if (player.f_8924_.advancements.computeIfAbsent(player.m_20148_(), uuid -> new HashSet<>()).add(advancement)) {
                MinecraftForge.EVENT_BUS.post(new AdvancementEvent.AdvancementEarnEvent(player));
            }
        });
    }

    /** What the brewing stand makes from the bottle and the ingredient (an empty stack for nothing). */
    public static ItemStack brew(ItemStack input, ItemStack ingredient) {
        return BrewingRecipeRegistry.getOutput(input, ingredient);
    }

    private static void give(ServerPlayer player, ItemStack stack) {
        if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    public record Cooked(ItemStack result, int cookingTime) {
    }
}
