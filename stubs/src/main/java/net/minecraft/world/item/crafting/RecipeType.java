// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.world.inventory.CraftingContainer;

/** A kind of recipe: crafting, or one of the ways of cooking. */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<Recipe<CraftingContainer>> f_44107_ = of("crafting");
    RecipeType<AbstractCookingRecipe> f_44108_ = of("smelting");
    RecipeType<AbstractCookingRecipe> f_44109_ = of("blasting");
    RecipeType<AbstractCookingRecipe> f_44110_ = of("smoking");
    RecipeType<AbstractCookingRecipe> f_44111_ = of("campfire_cooking");

    private static <T extends Recipe<?>> RecipeType<T> of(String name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
