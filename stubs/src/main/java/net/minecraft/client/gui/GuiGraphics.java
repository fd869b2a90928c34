// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

/**
 * Records every GUI draw call with its arguments and the pose it was made under. Kinds: "fill"
 * (x1, y1, x2, y2, colour), "gradient" (x1, y1, x2, y2, from, to), "color" (r, g, b, a), "text" (x, y, colour, shadow 0/1;
 * centred text is recorded at its left edge) and "blit" (x, y, width, height) with its texture.
 */
public class GuiGraphics {
    public record Call(String kind, String text, ResourceLocation texture, List<Number> args, Matrix4f pose) {
        @Override
        public String toString() {
            return kind + (text != null ? " \"" + text + "\"" : "") + (texture != null ? " " + texture : "") + " " + args;
        }
    }

    private final int width;
    private final int height;
    private final PoseStack pose = new PoseStack();
    private final List<Call> calls = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public List<Call> calls() {
        return calls;
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public PoseStack m_280168_() {
        return pose;
    }

    private void record(String kind, String text, ResourceLocation texture, Number... args) {
        calls.add(new Call(kind, text, texture, List.of(args), new Matrix4f(pose.m_85850_().m_252922_())));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        record("fill", null, null, x1, y1, x2, y2, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record("gradient", null, null, x1, y1, x2, y2, colorFrom, colorTo);
    }

    /** Returns the x just past the text. */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, null, x, y, color, shadow ? 1 : 0);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        m_280137_(font, text.getString(), centerX, y, color);
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.m_92895_(text) / 2, y, color, true);
    }

    /** Colour multiplier for what follows (recorded as "color" r, g, b, a). */
    public void m_280246_(float red, float green, float blue, float alpha) {
        record("color", null, null, red, green, blue, alpha);
    }

    public void m_280159_(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
        blit(sprite.name(), x, y, width, height);
    }

    /** Draws the whole texture (or atlas sprite) stretched over the rectangle. */
    public void blit(ResourceLocation texture, int x, int y, int width, int height) {
        record("blit", null, texture, x, y, width, height);
    }
}
