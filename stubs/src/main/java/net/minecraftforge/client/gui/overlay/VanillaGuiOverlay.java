// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.Gui;
import net.minecraft.resources.ResourceLocation;

/** The game's own HUD layers, in drawing order. */
public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair", (gui, graphics, partialTick, width, height) -> gui.renderCrosshair(graphics)),
    POTION_ICONS("potion_icons", (gui, graphics, partialTick, width, height) -> gui.renderEffects(graphics)),
    FOOD_LEVEL("food_level", (gui, graphics, partialTick, width, height) -> gui.renderFood(graphics));

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id, IGuiOverlay overlay) {
        type = new NamedGuiOverlay(new ResourceLocation("minecraft", id), overlay);
    }

    public ResourceLocation id() {
        return type.id();
    }

    public NamedGuiOverlay type() {
        return type;
    }
}
