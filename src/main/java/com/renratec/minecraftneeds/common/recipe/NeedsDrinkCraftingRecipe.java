/*
 * Order-free crafting recipe for five drinks. The DrinkRecipe enum holds each drink's result,
 * primary and secondary ingredients, whether a clean water bottle is needed, and the exact count
 * of filled slots. Matching first counts filled slots, then gives each stack the first open role
 * in the order water bottle, primary, secondary, and fails on any stack left over. The serializer
 * carries only group, category and drink, so the enum is the whole definition; leftovers turn
 * clean bottles into Items.f_42590_ and Items.f_42455_ into Items.f_42446_.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class NeedsDrinkCraftingRecipe extends CustomRecipe {
    /**
     * Built from one sample clean bottle stack and used only in the listed ingredients; matching
     * checks the water type through isCleanWaterBottle instead.
     */
    private static final Ingredient CLEAN_WATER_BOTTLE_INGREDIENT =
            Ingredient.m_43927_(NeedsWaterHelper.createCleanWaterBottle());
    /**
     * Ten block items, each taken with m_5456_, accepted as the GREEN_TEA primary; the ingredient
     * is built once when the class loads.
     */
    private static final Ingredient LEAVES_INGREDIENT = Ingredient.m_43929_(
            Blocks.f_50050_.m_5456_(),
            Blocks.f_50051_.m_5456_(),
            Blocks.f_50052_.m_5456_(),
            Blocks.f_50053_.m_5456_(),
            Blocks.f_50054_.m_5456_(),
            Blocks.f_50055_.m_5456_(),
            Blocks.f_220838_.m_5456_(),
            Blocks.f_271115_.m_5456_(),
            Blocks.f_152470_.m_5456_(),
            Blocks.f_152471_.m_5456_()
    );

    private final String group;
    private final NeedsDrinkCraftingRecipe.DrinkRecipe drink;

    public NeedsDrinkCraftingRecipe(
            ResourceLocation id,
            String group,
            CraftingBookCategory category,
            NeedsDrinkCraftingRecipe.DrinkRecipe drink) {
        super(id, category);
        this.group = group;
        this.drink = drink;
    }

    @Override
    public boolean m_5818_(CraftingContainer input, Level level) {
        // First pass counts filled slots. COFFEE needs exactly 3, so a grid holding a fourth item
        // fails here before any ingredient is tested.
        int ingredientCount = 0;
        for (int slot = 0; slot < input.m_6643_(); slot++) {
            if (!input.m_8020_(slot).m_41619_()) {
                ingredientCount++;
            }
        }

        if (ingredientCount != drink.ingredientCount) {
            return false;
        }

        // Coffee items are not registered yet when the enum is built, so the ingredient is resolved here.
        Ingredient primaryIngredient = drink == NeedsDrinkCraftingRecipe.DrinkRecipe.COFFEE_WITH_MILK
                ? Ingredient.m_43929_(NeedsItems.COFFEE.get())
                : drink.primaryIngredient;

        // Each role can be filled only once, and the order of the if-chain means a stack that fits
        // two roles takes the earliest one still open.
        boolean foundPrimary = false;
        boolean foundSecondary = false;
        boolean foundWaterBottle = false;

        for (int slot = 0; slot < input.m_6643_(); slot++) {
            ItemStack stack = input.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            // A clean bottle always takes the water role, even for COFFEE_WITH_MILK. With its
            // count of 2, a grid of bottle and coffee leaves the secondary unfilled and fails.
            if (!foundWaterBottle && isCleanWaterBottle(stack)) {
                foundWaterBottle = true;
            } else if (!foundPrimary && primaryIngredient.test(stack)) {
                foundPrimary = true;
            } else if (!foundSecondary && drink.secondaryIngredient.test(stack)) {
                foundSecondary = true;
            } else {
                // Any stack that fits no open role, such as a second copy of the primary, rejects
                // the whole grid.
                return false;
            }
        }

        // The water requirement applies only when usesWaterBottle is set; together with the exact
        // count, a COFFEE grid is accepted only if it holds one bottle, one primary and one
        // secondary.
        return foundPrimary && foundSecondary && (!drink.usesWaterBottle || foundWaterBottle);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer input, RegistryAccess registries) {
        return new ItemStack(drink.resultItem.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid whose area reaches ingredientCount fits: a 2x2 grid gives 4, enough for the
        // three-item drinks, while a 1x2 grid gives 2, enough only for COFFEE_WITH_MILK.
        return width * height >= drink.ingredientCount;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return new ItemStack(drink.resultItem.get());
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer input) {
        // Every slot starts empty, so consumed ingredients leave nothing behind unless set below;
        // the list is as long as the container.
        NonNullList<ItemStack> remainingItems =
                NonNullList.m_122780_(input.m_6643_(), ItemStack.f_41583_);

        for (int slot = 0; slot < input.m_6643_(); slot++) {
            ItemStack stack = input.m_8020_(slot);
            // The clean-bottle test comes first, so each slot is handled by at most one branch,
            // and dirty bottles leave nothing.
            if (isCleanWaterBottle(stack)) {
                remainingItems.set(slot, new ItemStack(Items.f_42590_));
            } else if (stack.m_150930_(Items.f_42455_)) {
                remainingItems.set(slot, new ItemStack(Items.f_42446_));
            }
        }

        return remainingItems;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Delegates to the enum, which swaps in COFFEE for COFFEE_WITH_MILK at call time, just as
        // matching does.
        return drink.ingredients();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return NeedsRecipeSerializers.DRINK.get();
    }

    @Override
    public String m_6076_() {
        return group;
    }

    @Override
    public ItemStack m_8042_() {
        return new ItemStack(drink.resultItem.get());
    }

    /**
     * Read by NeedsDrinkCraftingRecipeSerializer when it writes this recipe to a buffer.
     */
    public NeedsDrinkCraftingRecipe.DrinkRecipe getDrink() {
        return drink;
    }

    /**
     * Stricter than isWaterBottle alone: the bottle must also report WaterType.CLEAN, so dirty
     * bottles never count as the water ingredient.
     */
    private static boolean isCleanWaterBottle(ItemStack stack) {
        return NeedsWaterHelper.isWaterBottle(stack)
                && NeedsWaterHelper.getWaterBottleType(stack) == NeedsWaterHelper.WaterType.CLEAN;
    }

    public enum DrinkRecipe {
        COFFEE(
                NeedsItems.COFFEE,
                Ingredient.m_43929_(Items.f_42533_),
                Ingredient.m_43929_(Items.f_42501_),
                true,
                3
        ),
        /**
         * Its stored primary, Ingredient.f_43901_, is never read, because matching and
         * ingredients() both use a COFFEE ingredient for this constant. Its secondary is the item
         * that m_7457_ turns into Items.f_42446_.
         */
        COFFEE_WITH_MILK(
                NeedsItems.COFFEE_WITH_MILK,
                Ingredient.f_43901_,
                Ingredient.m_43929_(Items.f_42455_),
                false,
                2
        ),
        GREEN_TEA(
                NeedsItems.GREEN_TEA,
                NeedsDrinkCraftingRecipe.LEAVES_INGREDIENT,
                Ingredient.m_43929_(Items.f_42501_),
                true,
                3
        ),
        RED_TEA(
                NeedsItems.RED_TEA,
                Ingredient.m_43929_(Items.f_42780_),
                Ingredient.m_43929_(Items.f_42501_),
                true,
                3
        ),
        HERBAL_TEA(
                NeedsItems.HERBAL_TEA,
                Ingredient.m_43929_(Items.f_41952_),
                Ingredient.m_43929_(Items.f_42501_),
                true,
                3
        );

        /**
         * Resolved with get() only when a result stack is built, never while the enum itself is
         * being constructed.
         */
        private final Supplier<? extends Item> resultItem;
        private final Ingredient primaryIngredient;
        private final Ingredient secondaryIngredient;
        private final boolean usesWaterBottle;
        /**
         * The exact number of filled grid slots that matching requires, and also the minimum grid
         * area checked by m_8004_.
         */
        private final int ingredientCount;

        DrinkRecipe(
                Supplier<? extends Item> resultItem,
                Ingredient primaryIngredient,
                Ingredient secondaryIngredient,
                boolean usesWaterBottle,
                int ingredientCount) {
            this.resultItem = resultItem;
            this.primaryIngredient = primaryIngredient;
            this.secondaryIngredient = secondaryIngredient;
            this.usesWaterBottle = usesWaterBottle;
            this.ingredientCount = ingredientCount;
        }

        /**
         * Builds a new list on each call, adding the clean water bottle ingredient only for drinks
         * that use one and swapping COFFEE_WITH_MILK's primary to COFFEE.
         */
        private NonNullList<Ingredient> ingredients() {
            Ingredient primaryIngredient = this == NeedsDrinkCraftingRecipe.DrinkRecipe.COFFEE_WITH_MILK
                    ? Ingredient.m_43929_(NeedsItems.COFFEE.get())
                    : this.primaryIngredient;

            return usesWaterBottle
                    ? NonNullList.m_122783_(
                    Ingredient.f_43901_,
                    NeedsDrinkCraftingRecipe.CLEAN_WATER_BOTTLE_INGREDIENT,
                    primaryIngredient,
                    secondaryIngredient)
                    : NonNullList.m_122783_(
                    Ingredient.f_43901_,
                    primaryIngredient,
                    secondaryIngredient);
        }

        public String serializedName() {
            // Gives lower-case forms such as "green_tea"; fromName upper-cases them again, so the
            // two round-trip.
            return name().toLowerCase(Locale.ROOT);
        }

        public static NeedsDrinkCraftingRecipe.DrinkRecipe fromName(String name) {
            // valueOf throws IllegalArgumentException for an unknown name, and a null name fails
            // earlier with a NullPointerException from toUpperCase.
            return valueOf(name.toUpperCase(Locale.ROOT));
        }
    }
}
