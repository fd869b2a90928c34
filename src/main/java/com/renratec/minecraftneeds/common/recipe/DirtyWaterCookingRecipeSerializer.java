package com.renratec.minecraftneeds.common.recipe;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;

/**
 * One serializer class for every dirty-water cooking variant: the factory builds the variant and
 * the default cooking time is the variant's own. The result is never read, because the recipes
 * fix it to a clean water bottle.
 */
public final class DirtyWaterCookingRecipeSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final DirtyWaterCookingRecipe.Factory<T> factory;
    private final int defaultCookingTime;

    public DirtyWaterCookingRecipeSerializer(DirtyWaterCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        this.factory = factory;
        this.defaultCookingTime = defaultCookingTime;
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        // A missing "group" becomes an empty string, a missing "category" MISC and a missing
        // "cookingtime" the variant's default.
        String group = GsonHelper.m_13851_(json, "group", "");
        CookingBookCategory category = CookingBookCategory.f_243806_
                .m_262792_(GsonHelper.m_13851_(json, "category", null), CookingBookCategory.MISC);
        Ingredient ingredient = Ingredient.m_43917_(json.get("ingredient"));
        float experience = GsonHelper.m_13820_(json, "experience", 0.0F);
        int cookingTime = GsonHelper.m_13824_(json, "cookingtime", defaultCookingTime);
        return factory.create(id, group, category, ingredient, experience, cookingTime);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        // Read in the order m_6178_ writes: group, category, ingredient, experience, cooking time.
        String group = buffer.m_130277_();
        CookingBookCategory category = buffer.m_130066_(CookingBookCategory.class);
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        float experience = buffer.readFloat();
        int cookingTime = buffer.m_130242_();
        return factory.create(id, group, category, ingredient, experience, cookingTime);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245534_());
        recipe.m_7527_().get(0).m_43923_(buffer);
        buffer.writeFloat(recipe.m_43750_());
        buffer.m_130130_(recipe.m_43753_());
    }
}
