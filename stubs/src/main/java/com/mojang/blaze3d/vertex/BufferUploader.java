// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.resources.ResourceLocation;

/** Records each draw with the render state it was made with (no GPU: the list is what was drawn). */
public final class BufferUploader {
    public record Draw(VertexFormat.Mode mode, VertexFormat format, String shader, ResourceLocation texture,
            List<Float> shaderColor, String blend, List<BufferBuilder.Vertex> vertices) {
    }

    public static final List<Draw> DRAWS = new ArrayList<>();

    private BufferUploader() {
    }

    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
        DRAWS.add(new Draw(buffer.mode(), buffer.format(), RenderSystem.shaderName(), RenderSystem.getShaderTexture(0),
                RenderSystem.shaderColor(), RenderSystem.blend(), buffer.vertices()));
    }
}
