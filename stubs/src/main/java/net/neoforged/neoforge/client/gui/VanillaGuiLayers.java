// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

/** The NeoForge names of the game's HUD layers (the same layers as the Forge overlays). */
public final class VanillaGuiLayers {
    public static final ResourceLocation CROSSHAIR = VanillaGuiOverlay.CROSSHAIR.id();

    private VanillaGuiLayers() {
    }
}
