// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A recipe of one type: whether a container matches it, what it makes and what it leaves behind. */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);

    ItemStack m_5874_(C container, RegistryAccess registries);

    boolean m_8004_(int width, int height);

    ItemStack m_8043_(RegistryAccess registries);

    /** What stays in each slot: by default each item's crafting remainder (a bucket for milk...). */
    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (!stack.m_41619_() && stack.m_41720_().hasCraftingRemainingItem(stack)) {
                remaining.set(slot, stack.m_41720_().getCraftingRemainingItem(stack));
            }
        }
        return remaining;
    }

    default NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122780_(0, Ingredient.f_43901_);
    }

    default String m_6076_() {
        return "";
    }

    /** The recipe book's icon for the recipe; none by default. */
    default ItemStack m_8042_() {
        return ItemStack.f_41583_;
    }

    ResourceLocation m_6423_();

    RecipeSerializer<?> m_7707_();

    RecipeType<?> m_6671_();
}
