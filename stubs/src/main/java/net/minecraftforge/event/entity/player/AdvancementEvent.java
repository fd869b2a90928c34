// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class AdvancementEvent extends PlayerEvent {
    public AdvancementEvent(Player player) {
        super(player);
    }

    /** The player has just earned the advancement. */
    public static class AdvancementEarnEvent extends AdvancementEvent {
        public AdvancementEarnEvent(Player player) {
            super(player);
        }
    }
}
