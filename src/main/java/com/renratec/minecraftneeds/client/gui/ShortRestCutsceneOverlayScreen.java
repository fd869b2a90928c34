/*
 * Fades the screen and shows a cancel hint during the short-rest cutscene, reading both the fade
 * alpha and the hint visibility from ShortRestCutsceneController on every draw pass. The input
 * overrides return true for every key, character and mouse event, and only Escape is passed on, as
 * a cancel request to the controller. The screen keeps no state of its own.
 */
package com.renratec.minecraftneeds.client.gui;

import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class ShortRestCutsceneOverlayScreen extends Screen {
    public ShortRestCutsceneOverlayScreen() {
        super(Component.m_237119_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        float alpha = ShortRestCutsceneController.getFadeAlpha();
        if (alpha > 0.0F) {
            // Alpha is scaled to 0..255, rounded and clamped, so values outside 0..1 still give a
            // valid byte. For example, 0.5 rounds 127.5 up to 128 and gives the color 0x80000000,
            // which has RGB zero and only the alpha set.
            int alphaValue = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
            guiGraphics.m_280509_(0, 0, guiGraphics.m_280182_(), guiGraphics.m_280206_(), alphaValue << 24);
        }

        // The hint is drawn after the fade, so it sits on top of it rather than being darkened by
        // it.
        if (ShortRestCutsceneController.shouldShowCancelHint()) {
            String text = Component.m_237115_("minecraftneeds.short_rest_cutscene.cancel_hint").getString();
            int x = guiGraphics.m_280182_() / 2;
            int y = 12;
            int tint = 0xF8E3C0;
            int shadow = 0x000000;
            // Centered text with a one-pixel outline drawn around it
            guiGraphics.m_280137_(this.f_96547_, text, x + 1, y, shadow);
            guiGraphics.m_280137_(this.f_96547_, text, x - 1, y, shadow);
            guiGraphics.m_280137_(this.f_96547_, text, x, y + 1, shadow);
            guiGraphics.m_280137_(this.f_96547_, text, x, y - 1, shadow);
            guiGraphics.m_280137_(this.f_96547_, text, x, y, tint);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_6913_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape only asks the controller to cancel; what happens next is up to the controller.
        // Escape still returns true below, like every other key.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            ShortRestCutsceneController.handleCancelRequest();
        }
        return true;
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return true;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        return true;
    }
}
