// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.blaze3d.vertex;

/** A named vertex layout; the stand-in keeps every attribute a vertex can have. */
public class VertexFormat {
    private final String name;

    VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Mode { LINES, TRIANGLES, QUADS }
}
