// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** The game's smelting, smoking and blasting recipes. */
public class CookingRecipe extends AbstractCookingRecipe {
    public CookingRecipe(RecipeType<AbstractCookingRecipe> type, ResourceLocation id, String group, CookingBookCategory category,
            Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        super(type, id, group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return m_6671_() == RecipeType.f_44108_ ? SimpleCookingSerializer.SMELTING
                : m_6671_() == RecipeType.f_44110_ ? SimpleCookingSerializer.SMOKING : SimpleCookingSerializer.BLASTING;
    }
}
