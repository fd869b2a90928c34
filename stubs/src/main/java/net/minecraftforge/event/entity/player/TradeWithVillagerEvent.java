// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

/** A player has completed a trade with a villager. */
public class TradeWithVillagerEvent extends PlayerEvent {
    private final Villager villager;

    public TradeWithVillagerEvent(Player player, Villager villager) {
        super(player);
        this.villager = villager;
    }

    public Villager getAbstractVillager() {
        return villager;
    }
}
