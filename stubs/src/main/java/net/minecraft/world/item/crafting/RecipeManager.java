// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

/** Every recipe of the game, the mod's (read from its data) and the game's own. */
public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public void add(Recipe<?> recipe) {
        recipes.add(recipe);
    }

    /** The first recipe of that type, in the order added, that the container matches. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream()
                .filter(recipe -> recipe.m_6671_() == type)
                .map(recipe -> (T) recipe)
                .filter(recipe -> recipe.m_5818_(container, level))
                .findFirst();
    }

    public List<Recipe<?>> recipes() {
        return recipes;
    }
}
