// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.event.entity.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class AdvancementEvent extends PlayerEvent {
    private final ResourceLocation advancement;

    public AdvancementEvent(Player player, ResourceLocation advancement) {
        super(player);
        this.advancement = advancement;
    }

    /** The id of the advancement. */
    public ResourceLocation getAdvancement() {
        return advancement;
    }

    /** The player has just earned the advancement. */
    public static class AdvancementEarnEvent extends AdvancementEvent {
        public AdvancementEarnEvent(Player player, ResourceLocation advancement) {
            super(player, advancement);
        }
    }
}
