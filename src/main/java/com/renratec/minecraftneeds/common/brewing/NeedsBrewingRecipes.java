/*
 * Registers the hydration brewing recipe with Forge. The static flag turns repeated register calls
 * into no-ops, so the recipe is added only once.
 */
package com.renratec.minecraftneeds.common.brewing;

import net.minecraftforge.common.brewing.BrewingRecipeRegistry;

public final class NeedsBrewingRecipes {
    private static boolean registered;

    private NeedsBrewingRecipes() {
    }

    public static void register() {
        if (registered) {
            return;
        }

        registered = true;
        BrewingRecipeRegistry.addRecipe(new HydrationBrewingRecipe());
    }
}
