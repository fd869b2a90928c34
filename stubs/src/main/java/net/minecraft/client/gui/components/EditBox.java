// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** A one-line text field (at most 32 characters); typing appends, backspace deletes the last character. */
public class EditBox extends AbstractWidget {
    private static final int MAX_LENGTH = 32;
    private final Font font;
    private String value = "";
    private boolean editable = true;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        this.value = value.length() > MAX_LENGTH ? value.substring(0, MAX_LENGTH) : value;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
    }

    @Override
    public boolean charTyped(char codePoint) {
        // This accepts '§' and appends at the end; the game's box refuses '§' and inserts at the
        // cursor.
        if (!editable || codePoint < ' ' || codePoint == 127 || value.length() >= MAX_LENGTH) {
            return false;
        }
        value += codePoint;
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode) {
        // Only backspace is handled; the game's box also takes Delete, arrows and selection keys.
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || !editable || value.isEmpty()) {
            return false;
        }
        value = value.substring(0, value.length() - 1);
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(getX() - 1, getY() - 1, getX() + width + 1, getY() + height + 1, 0xFFA0A0A0);
        graphics.m_280509_(getX(), getY(), getX() + width, getY() + height, 0xFF000000);
        graphics.m_280056_(font, value, getX() + 4, getY() + (height - 8) / 2, editable ? 0xE0E0E0 : 0x707070, true);
    }
}
