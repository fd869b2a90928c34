// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A crafting grid filled with the given stacks; missing slots are empty. */
public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    private final int width;
    private final int height;

    public TransientCraftingContainer(int width, int height, List<ItemStack> stacks) {
        super(padded(width * height, stacks));
        this.width = width;
        this.height = height;
    }

    private static ItemStack[] padded(int size, List<ItemStack> stacks) {
        ItemStack[] slots = new ItemStack[size];
        for (int slot = 0; slot < size; slot++) {
            slots[slot] = slot < stacks.size() && stacks.get(slot) != null ? stacks.get(slot) : ItemStack.f_41583_;
        }
        return slots;
    }

    @Override
    public int m_39347_() {
        return width;
    }

    @Override
    public int m_39346_() {
        return height;
    }
}
