/*
 * Cooking recipe bound to RecipeType.f_44108_. It inherits dirty-water matching and the
 * clean-bottle result from DirtyWaterCookingRecipe and adds only an icon stack built from
 * Blocks.f_50094_ and a link back to the DIRTY_WATER_SMELTING serializer.
 */
package com.renratec.minecraftneeds.common.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

public final class DirtyWaterSmeltingRecipe extends DirtyWaterCookingRecipe {
    public DirtyWaterSmeltingRecipe(
            ResourceLocation id,
            String group,
            CookingBookCategory category,
            Ingredient ingredient,
            float experience,
            int cookingTime) {
        super(RecipeType.f_44108_, id, group, category, ingredient, experience, cookingTime);
    }

    @Override
    public ItemStack m_8042_() {
        return new ItemStack(Blocks.f_50094_);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Must return the same registered serializer that builds this class, so the recipe can be
        // written and read back by it.
        return NeedsRecipeSerializers.DIRTY_WATER_SMELTING.get();
    }
}
