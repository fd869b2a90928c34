// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.lwjgl.glfw.GLFW;

/**
 * A screen with widgets. Clicks go to the widget under the cursor (which takes the focus), keys and
 * typed characters to the focused widget; Escape closes the screen when it allows that.
 */
public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Sets the screen up for the window size (again on every open): widgets are rebuilt by m_7856_. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> widgets() {
        return widgets;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) {
            if (widget.f_93624_) {
                widget.render(guiGraphics, mouseX, mouseY, partialTick);
            }
        }
    }

    public void m_280273_(GuiGraphics guiGraphics) {
        guiGraphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && m_6913_()) {
            m_7379_();
            return true;
        }
        return focused != null && focused.keyPressed(keyCode);
    }

    public boolean m_5534_(char codePoint, int modifiers) {
        return focused != null && focused.charTyped(codePoint);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.f_93623_ && widget.isMouseOver(mouseX, mouseY)) {
                focused = widget;
                widget.onClick(mouseX, mouseY);
                return true;
            }
        }
        focused = null;
        return false;
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6050_(double mouseX, double mouseY, double scrollY) {
        return false;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_6913_() {
        return true;
    }

    public boolean m_7043_() {
        return true;
    }

    public static boolean m_96638_() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || minecraft.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /** Clicks the middle of the first shown widget whose message reads label; returns whether a widget took it. */
    public boolean clickWidget(String label) {
        for (AbstractWidget widget : widgets) {
            if (widget.f_93624_ && widget.message().getString().equals(label)) {
                return f_96541_.click(widget.getX() + widget.getWidth() / 2.0D, widget.getY() + widget.getHeight() / 2.0D);
            }
        }
        return false;
    }

    /** A stack's tooltip: its name, then the lines the tooltip listeners add. */
    public static List<Component> tooltipFor(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        lines.add(stack.m_41786_());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, Minecraft.m_91087_().f_91074_, lines));
        return lines;
    }
}
