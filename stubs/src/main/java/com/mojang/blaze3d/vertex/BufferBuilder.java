// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/** Collects vertices (position through the pose matrix, uv, colour) between begin and end. */
public class BufferBuilder {
    public record Vertex(float x, float y, float z, float u, float v, float r, float g, float b, float a) {
    }

    public record RenderedBuffer(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    }

    private VertexFormat.Mode mode;
    private VertexFormat format;
    private final List<Vertex> vertices = new ArrayList<>();
    private float x, y, z, u, v;
    private float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        if (this.mode != null) {
            throw new IllegalStateException("Already building");
        }
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        Vector4f position = matrix.transform(new Vector4f(x, y, z, 1.0F));
        this.x = position.x;
        this.y = position.y;
        this.z = position.z;
        return this;
    }

    public BufferBuilder m_7421_(float u, float v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    public void m_5752_() {
        if (mode == null) {
            throw new IllegalStateException("Not building");
        }
        vertices.add(new Vertex(x, y, z, u, v, r, g, b, a));
    }

    public RenderedBuffer m_231175_() {
        if (mode == null) {
            throw new IllegalStateException("Not building");
        }
        // Returns the collected vertices as a list of records; Minecraft's builder writes vertices
        // into a byte buffer instead.
        RenderedBuffer buffer = new RenderedBuffer(mode, format, List.copyOf(vertices));
        mode = null;
        return buffer;
    }
}
