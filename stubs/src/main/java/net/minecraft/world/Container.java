// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Numbered slots of item stacks. */
public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);
}
