// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.renderer;

/** A shader program, known by name only (nothing is compiled). */
public record ShaderInstance(String name) {
}
