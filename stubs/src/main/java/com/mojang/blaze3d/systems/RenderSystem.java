// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.blaze3d.systems;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/** The render state later draws are made with: shader, textures per unit, colour, blending. */
public final class RenderSystem {
    private static final ResourceLocation[] TEXTURES = new ResourceLocation[12];
    private static final float[] COLOR = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Supplier<ShaderInstance> shader;
    private static boolean blend;
    private static String blendFunc = "none";

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void defaultBlendFunc() {
        blendFunc = "SRC_ALPHA, ONE_MINUS_SRC_ALPHA";
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier;
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        TEXTURES[unit] = texture;
    }

    public static ResourceLocation getShaderTexture(int unit) {
        return TEXTURES[unit];
    }

    public static void setShaderColor(float r, float g, float b, float a) {
        COLOR[0] = r;
        COLOR[1] = g;
        COLOR[2] = b;
        COLOR[3] = a;
    }

    public static List<Float> shaderColor() {
        return List.of(COLOR[0], COLOR[1], COLOR[2], COLOR[3]);
    }

    public static String shaderName() {
        ShaderInstance instance = shader == null ? null : shader.get();
        return instance == null ? null : instance.name();
    }

    public static String blend() {
        return blend ? blendFunc : "none";
    }
}
