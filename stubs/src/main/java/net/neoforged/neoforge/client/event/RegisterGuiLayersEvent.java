// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;

/** NeoForge's way to add HUD layers; the stand-in runs the Forge path, so nothing posts this. */
public class RegisterGuiLayersEvent {
    @FunctionalInterface
    public interface Layer {
        void render(GuiGraphics guiGraphics, float partialTick);
    }

    private final List<NamedGuiOverlay> layers;

    public RegisterGuiLayersEvent(List<NamedGuiOverlay> layers) {
        this.layers = layers;
    }

    public void registerAbove(ResourceLocation other, ResourceLocation id, Layer layer) {
        int below = layers.indexOf(layers.stream().filter(named -> named.id().equals(other)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No GUI layer " + other)));
        layers.add(below + 1, new NamedGuiOverlay(id, (gui, graphics, partialTick, width, height) -> layer.render(graphics, partialTick)));
    }
}
