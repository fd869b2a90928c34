// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** An inventory screen that lists the player's effects beside it (drawn by Gui.renderInventoryEffects). */
public abstract class EffectRenderingInventoryScreen<T> extends Screen {
    protected EffectRenderingInventoryScreen(Component title) {
        super(title);
    }
}
