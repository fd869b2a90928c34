// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft;

public enum ChatFormatting {
    AQUA(0x55FFFF),
    GOLD(0xFFAA00),
    GRAY(0xAAAAAA),
    GREEN(0x55FF55),
    RED(0xFF5555),
    WHITE(0xFFFFFF);

    private final int color;

    ChatFormatting(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
