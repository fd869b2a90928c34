// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.renderer.culling;

/** The camera's view volume; without a window it holds everything. */
public class Frustum {
}
