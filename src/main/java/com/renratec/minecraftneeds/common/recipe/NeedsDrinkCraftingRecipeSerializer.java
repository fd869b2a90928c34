/*
 * Converts drink recipes between JSON, a network buffer and objects. JSON gives an optional group
 * and category plus the drink name, while the buffer carries group, category and drink in a fixed
 * order. m_8005_ must read the fields in exactly the order m_6178_ writes them.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class NeedsDrinkCraftingRecipeSerializer implements RecipeSerializer<NeedsDrinkCraftingRecipe> {
    @Override
    public NeedsDrinkCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // A missing group becomes the empty string.
        String group = GsonHelper.m_13851_(json, "group", "");
        // A missing category sends null into this lookup, with CraftingBookCategory.MISC given as
        // the fallback.
        CraftingBookCategory category = CraftingBookCategory.f_244644_.m_262792_(
                GsonHelper.m_13851_(json, "category", null),
                CraftingBookCategory.MISC
        );
        // Unlike group and category, this field has no default. fromName upper-cases it, so
        // "Green_Tea" and "green_tea" pick the same constant.
        NeedsDrinkCraftingRecipe.DrinkRecipe drink = NeedsDrinkCraftingRecipe.DrinkRecipe.fromName(GsonHelper.m_13906_(json, "drink"));
        return new NeedsDrinkCraftingRecipe(id, group, category, drink);
    }

    @Override
    public NeedsDrinkCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return new NeedsDrinkCraftingRecipe(
                id,
                buffer.m_130277_(),
                buffer.m_130066_(CraftingBookCategory.class),
                buffer.m_130066_(NeedsDrinkCraftingRecipe.DrinkRecipe.class)
        );
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, NeedsDrinkCraftingRecipe recipe) {
        // Writes group, then category, then drink, the same order m_8005_ reads them back.
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245232_());
        buffer.m_130068_(recipe.getDrink());
    }
}
