// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/** A jukebox: it plays while it holds a record. */
public class JukeboxBlockEntity extends BlockEntity {
    private ItemStack record = ItemStack.f_41583_;

    public JukeboxBlockEntity(BlockPos pos) {
        super(pos);
    }

    public boolean m_272025_() {
        return !record.m_41619_();
    }

    public void insertRecord(ItemStack disc) {
        record = disc.m_41777_();
    }

    /** Stops the music and gives the record back. */
    public ItemStack stopPlaying() {
        ItemStack ejected = record;
        record = ItemStack.f_41583_;
        return ejected;
    }
}
