// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.common.capabilities;

public abstract class CapabilityToken<T> {
}
