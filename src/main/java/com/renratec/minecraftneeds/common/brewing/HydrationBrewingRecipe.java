/*
 * Forge brewing recipe that takes an awkward potion, or a water bottle classified as CLEAN or
 * SALT, plus an ingredient matching Items.f_42414_, and produces a newly created hydration potion.
 * getOutput repeats both checks and returns the empty stack when either fails.
 */
package com.renratec.minecraftneeds.common.brewing;

import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.brewing.IBrewingRecipe;

public final class HydrationBrewingRecipe implements IBrewingRecipe {
    @Override
    public boolean isInput(ItemStack input) {
        if (NeedsPotionHelper.isAwkwardPotion(input)) {
            return true;
        }

        NeedsWaterHelper.WaterType waterType = NeedsWaterHelper.getWaterBottleType(input);
        // Every other water type is rejected, so a bottle of another type cannot be brewed.
        return waterType == NeedsWaterHelper.WaterType.CLEAN || waterType == NeedsWaterHelper.WaterType.SALT;
    }

    @Override
    public boolean isIngredient(ItemStack ingredient) {
        return ingredient.m_150930_(Items.f_42414_);
    }

    @Override
    public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
        if (!isInput(input) || !isIngredient(ingredient)) {
            return ItemStack.f_41583_;
        }
        return NeedsPotionHelper.createHydrationPotion();
    }
}
