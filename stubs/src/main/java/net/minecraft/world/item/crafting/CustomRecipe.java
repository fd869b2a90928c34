// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A crafting recipe written in code; it works on a crafting grid. */
public abstract class CustomRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    public abstract boolean matches(CraftingContainer input, Level level);

    public abstract ItemStack assemble(CraftingContainer input, RegistryAccess registries);

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer input) {
        return Recipe.super.m_7457_(input);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registries) {
        return assemble((CraftingContainer) container, registries);
    }

    @Override
    public NonNullList<ItemStack> m_7457_(Container container) {
        return getRemainingItems((CraftingContainer) container);
    }

    public CraftingBookCategory m_245232_() {
        return category;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
