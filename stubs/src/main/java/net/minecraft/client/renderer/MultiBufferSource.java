// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.renderer;

/** Where entity renderers would put their vertices (no renderer here takes any). */
public interface MultiBufferSource {
}
