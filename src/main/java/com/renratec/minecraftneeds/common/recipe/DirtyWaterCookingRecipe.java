/*
 * Shared base for furnace-style recipes that turn a dirty water bottle into a clean one.
 * Subclasses pass their RecipeType and supply the icon and serializer, while this class fixes the
 * result and the match rule. Matching reads only container slot 0, and both result methods hand
 * back a clean bottle from NeedsWaterHelper. Factory lets a serializer build any subclass from
 * parsed fields through a constructor reference.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public abstract class DirtyWaterCookingRecipe extends AbstractCookingRecipe {
    protected DirtyWaterCookingRecipe(
            RecipeType<?> type,
            ResourceLocation id,
            String group,
            CookingBookCategory category,
            Ingredient ingredient,
            float experience,
            int cookingTime) {
        // The result passed up is always a clean water bottle; no constructor argument can change
        // it.
        super(type, id, group, category, ingredient, NeedsWaterHelper.createCleanWaterBottle(), experience, cookingTime);
    }

    @Override
    public boolean m_5818_(Container input, Level level) {
        ItemStack stack = input.m_8020_(0);
        // Both conditions must hold, and the helper check runs first, so the ingredient is only
        // tested on dirty water bottles.
        return NeedsWaterHelper.isDirtyWaterBottle(stack) && f_43729_.test(stack);
    }

    @Override
    public ItemStack m_5874_(Container input, RegistryAccess registries) {
        return NeedsWaterHelper.createCleanWaterBottle();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return NeedsWaterHelper.createCleanWaterBottle();
    }

    /**
     * Matches each subclass constructor with the recipe type left out, so
     * DirtyWaterSmeltingRecipe::new and its siblings fit it directly.
     */
    @FunctionalInterface
    public interface Factory<T extends AbstractCookingRecipe> {
        T create(
                ResourceLocation id,
                String group,
                CookingBookCategory category,
                Ingredient ingredient,
                float experience,
                int cookingTime);
    }
}
