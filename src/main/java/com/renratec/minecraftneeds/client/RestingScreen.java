/*
 * Full-screen overlay that shows a title, a status line and a Wake Up button. The button, the
 * Escape key and the m_7379_ override all call RestingClientState.requestCancel(). The status line
 * is read from RestingClientState.isCancelRequested() on every render, so it changes to "Waking
 * up..." as soon as a cancel is registered.
 */
package com.renratec.minecraftneeds.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public final class RestingScreen extends Screen {
    public RestingScreen() {
        super(Component.m_237113_("Resting..."));
    }

    @Override
    protected void m_7856_() {
        // The button is 200 wide and centred (x = width / 2 - 100), with its top 40 pixels above
        // the bottom edge.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Wake Up"), button -> RestingClientState.requestCancel())
                .m_252987_(this.f_96543_ / 2 - 100, this.f_96544_ - 40, 200, 20)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0x08000000, 0x10000000);
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 20, 0xFFFFFF);
        guiGraphics.m_280137_(
                this.f_96547_,
                RestingClientState.isCancelRequested() ? "Waking up..." : "Press Esc or click to wake up",
                this.f_96543_ / 2,
                this.f_96544_ / 2,
                0xD0D0D0
        );
        // The inherited render runs after the background and text, so anything it draws lands on
        // top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape is consumed and returns true, so the inherited key handling never sees it; every
        // other key falls through to super.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            RestingClientState.requestCancel();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Super is not called here; the only effect is a cancel request.
        RestingClientState.requestCancel();
    }

    @Override
    public boolean m_6913_() {
        return false;
    }
}
