// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;
import standin.Loader;

/** Adds the mod's HUD layers to the ordered layer list (ids are in the mod's namespace). */
public class RegisterGuiOverlaysEvent extends Event {
    private final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(List<NamedGuiOverlay> overlays) {
        this.overlays = overlays;
    }

    public void registerAbove(ResourceLocation other, String id, IGuiOverlay overlay) {
        int below = -1;
        for (int i = 0; i < overlays.size(); i++) {
            if (overlays.get(i).id().equals(other)) {
                below = i;
            }
        }
        if (below < 0) {
            throw new IllegalArgumentException("No GUI overlay " + other);
        }
        overlays.add(below + 1, new NamedGuiOverlay(new ResourceLocation(Loader.modId(), id), overlay));
    }
}
