/*
 * Defines a shapeless crafting recipe that turns exactly one item matching FLOWER_INGREDIENT plus
 * one stack accepted by NeedsWaterHelper.isWaterBottle, in any slots, into one soap item. The grid
 * check scans every slot, and the remainder method leaves one Items.f_42590_ wherever a water
 * bottle sat. The result, preview and icon methods each build a new soap stack.
 * SoapCraftingRecipeSerializer calls the constructor with the group and category, and this recipe
 * points back to that serializer through NeedsRecipeSerializers.SOAP.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public final class SoapCraftingRecipe extends CustomRecipe {
    private static final Ingredient FLOWER_INGREDIENT = Ingredient.m_204132_(ItemTags.f_13149_);
    /**
     * Lists the clean, dirty and salt variants so each water kind appears in the ingredient list.
     * Grid matching does not use this ingredient: it calls isWaterBottle, which accepts a water
     * bottle whatever its type tag holds.
     */
    private static final Ingredient WATER_BOTTLE_INGREDIENT = Ingredient.m_43927_(
            NeedsWaterHelper.createCleanWaterBottle(),
            NeedsWaterHelper.createWaterBottle(NeedsWaterHelper.WaterType.DIRTY),
            NeedsWaterHelper.createWaterBottle(NeedsWaterHelper.WaterType.SALT)
    );

    private final String group;

    public SoapCraftingRecipe(ResourceLocation id, String group, CraftingBookCategory category) {
        super(id, category);
        this.group = group;
    }

    @Override
    public boolean m_5818_(CraftingContainer input, Level level) {
        int ingredientCount = 0;
        boolean foundFlower = false;
        boolean foundWaterBottle = false;

        for (int slot = 0; slot < input.m_6643_(); slot++) {
            ItemStack stack = input.m_8020_(slot);
            if (stack.m_41619_()) {
                continue;
            }

            // Each non-empty slot is claimed by the first role still open, flower first and then
            // water bottle. Anything else returns false at once. For example, flower, flower,
            // bottle fails on the second flower, because foundFlower is already set and a flower
            // is not a water bottle.
            ingredientCount++;
            if (!foundFlower && FLOWER_INGREDIENT.test(stack)) {
                foundFlower = true;
                continue;
            }

            if (!foundWaterBottle && NeedsWaterHelper.isWaterBottle(stack)) {
                foundWaterBottle = true;
                continue;
            }

            return false;
        }

        // An empty grid gives a count of 0 and a lone flower gives 1, so both fail here even
        // though no slot was rejected.
        return ingredientCount == 2 && foundFlower && foundWaterBottle;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer input, RegistryAccess registries) {
        return new ItemStack(NeedsItems.SOAP.get());
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with room for the two items fits: 1x2 gives 2 and passes, while 1x1 gives 1 and
        // fails.
        return width * height >= 2;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return new ItemStack(NeedsItems.SOAP.get());
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer input) {
        // Every slot starts empty, so the flower leaves nothing behind. Only slots holding a water
        // bottle of any type get one Items.f_42590_ back.
        NonNullList<ItemStack> remainingItems = NonNullList.m_122780_(input.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < input.m_6643_(); slot++) {
            ItemStack stack = input.m_8020_(slot);
            if (NeedsWaterHelper.isWaterBottle(stack)) {
                remainingItems.set(slot, new ItemStack(Items.f_42590_));
            }
        }

        return remainingItems;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, FLOWER_INGREDIENT, WATER_BOTTLE_INGREDIENT);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return NeedsRecipeSerializers.SOAP.get();
    }

    /**
     * Holds the group read from JSON or the network; SoapCraftingRecipeSerializer writes this
     * value out.
     */
    public String m_6076_() {
        return group;
    }

    @Override
    public ItemStack m_8042_() {
        return new ItemStack(NeedsItems.SOAP.get());
    }
}
