/*
 * Campfire variant of the dirty-water cleaning recipe. It extends the campfire recipe rather than
 * DirtyWaterCookingRecipe, so it repeats that class's matching and result logic. A stack in slot 0
 * must be a dirty water bottle and also pass the parsed ingredient; the output is always a clean
 * water bottle from NeedsWaterHelper, with Blocks.f_50683_ as the icon.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CampfireCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class DirtyWaterCampfireCookingRecipe extends CampfireCookingRecipe {
    public DirtyWaterCampfireCookingRecipe(
            ResourceLocation id,
            String group,
            CookingBookCategory category,
            Ingredient ingredient,
            float experience,
            int cookingTime) {
        // No RecipeType is passed because this superclass constructor takes none. The output
        // handed up is fixed and is never taken from the constructor arguments.
        super(id, group, category, ingredient, NeedsWaterHelper.createCleanWaterBottle(), experience, cookingTime);
    }

    @Override
    public ItemStack m_8042_() {
        return new ItemStack(Blocks.f_50683_);
    }

    @Override
    public boolean m_5818_(Container input, Level level) {
        ItemStack stack = input.m_8020_(0);
        // The dirty-water check runs first and short-circuits, so f_43729_ is only tested on
        // stacks the helper has already accepted; no other slot is looked at.
        return NeedsWaterHelper.isDirtyWaterBottle(stack) && f_43729_.test(stack);
    }

    @Override
    public ItemStack m_5874_(Container input, RegistryAccess registries) {
        // Asks the helper for a stack on every call rather than returning a shared field; m_8043_
        // below does the same.
        return NeedsWaterHelper.createCleanWaterBottle();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return NeedsWaterHelper.createCleanWaterBottle();
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Must be the serializer registered for this class so that it can be written and read
        // back.
        return NeedsRecipeSerializers.DIRTY_WATER_CAMPFIRE_COOKING.get();
    }
}
