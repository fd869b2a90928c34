// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Advancement triggers; they record what they were told. */
public final class CriteriaTriggers {
    public static final ConsumeItemTrigger f_10592_ = new ConsumeItemTrigger();

    private CriteriaTriggers() {
    }

    public static final class ConsumeItemTrigger {
        public final List<Consumed> consumed = new ArrayList<>();

        public void m_23682_(ServerPlayer player, ItemStack stack) {
            consumed.add(new Consumed(player, stack.m_41777_()));
        }
    }

    public record Consumed(ServerPlayer player, ItemStack stack) {
    }
}
