// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemUtils {
    private ItemUtils() {
    }

    /** Starts using the held item at once (drinking, washing...). */
    public static InteractionResultHolder<ItemStack> m_150959_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * Exchanges one of held for result: the last one becomes result itself, otherwise result goes to
     * the inventory (or is dropped). A creative player keeps held and gets result unless he has one.
     */
    public static ItemStack m_41813_(ItemStack held, Player player, ItemStack result) {
        boolean creative = player.m_150110_().f_35937_;
        if (creative && player.m_150109_().items.stream().anyMatch(stack -> ItemStack.m_150942_(stack, result))) {
            return held;
        }
        if (!creative) {
            held.m_41774_(1);
            if (held.m_41619_()) {
                return result;
            }
        }
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }
        return held;
    }
}
