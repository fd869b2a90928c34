// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.inventory;

/** A crafting grid: its slots are width x height, row by row. */
public interface CraftingContainer extends net.minecraft.world.Container {
    int m_39347_();

    int m_39346_();
}
