/*
 * Reads and writes SoapCraftingRecipe, whose only data besides its id are a group string and a
 * crafting book category. From JSON, the group defaults to an empty string, and an absent or
 * unrecognized category name falls back to MISC. On the network, the writer emits the group and
 * then the category, and the reader must take them back in that same order.
 */
package com.renratec.minecraftneeds.common.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class SoapCraftingRecipeSerializer implements RecipeSerializer<SoapCraftingRecipe> {
    @Override
    public SoapCraftingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        String group = GsonHelper.m_13851_(json, "group", "");
        CraftingBookCategory category = CraftingBookCategory.f_244644_
                .m_262792_(GsonHelper.m_13851_(json, "category", null), CraftingBookCategory.MISC);
        return new SoapCraftingRecipe(id, group, category);
    }

    @Override
    public SoapCraftingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);
        return new SoapCraftingRecipe(id, group, category);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, SoapCraftingRecipe recipe) {
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245232_());
    }
}
