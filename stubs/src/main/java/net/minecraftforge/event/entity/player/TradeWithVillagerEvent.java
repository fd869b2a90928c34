// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

/** A player has completed a trade with a villager. */
public class TradeWithVillagerEvent extends PlayerEvent {
    public TradeWithVillagerEvent(Player player) {
        super(player);
    }
}
