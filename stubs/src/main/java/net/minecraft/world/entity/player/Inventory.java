// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** 36 slots (the first nine are the hotbar) and the off hand. */
public class Inventory {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public ItemStack offhand = ItemStack.f_41583_;
    public int selected;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack m_36056_() {
        return items.get(selected);
    }

    /** Tops up matching stacks to their max size first, then fills empty slots; what is left stays in the stack. */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < items.size() && !stack.m_41619_(); slot++) {
                ItemStack existing = items.get(slot);
                if (pass == 0 && !existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                    int moved = Math.min(stack.m_41613_(), existing.m_41741_() - existing.m_41613_());
                    if (moved > 0) {
                        existing.m_41769_(moved);
                        stack.m_41774_(moved);
                    }
                } else if (pass == 1 && existing.m_41619_()) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    items.set(slot, stack.m_255036_(moved));
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41619_();
    }

    CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                tag.m_128365_(Integer.toString(slot), items.get(slot).save());
            }
        }
        if (!offhand.m_41619_()) {
            tag.m_128365_("offhand", offhand.save());
        }
        tag.putInt("selected", selected);
        return tag;
    }

    void load(CompoundTag tag) {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, tag.m_128441_(Integer.toString(slot)) ? ItemStack.of(tag.getCompound(Integer.toString(slot))) : ItemStack.f_41583_);
        }
        offhand = tag.m_128441_("offhand") ? ItemStack.of(tag.getCompound("offhand")) : ItemStack.f_41583_;
        selected = tag.getInt("selected");
    }
}
