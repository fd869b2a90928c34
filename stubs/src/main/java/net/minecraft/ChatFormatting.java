// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft;

public enum ChatFormatting {
    AQUA,
    GOLD,
    GRAY,
    GREEN,
    RED,
    WHITE
}
