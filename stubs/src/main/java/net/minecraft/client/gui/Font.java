// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui;

/** Text metrics of a plain pixel font: 9 px lines, most glyphs 5 px wide plus 1 px spacing. */
public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            width += advance(text.charAt(i));
        }
        return width;
    }

    private static int advance(char c) {
        if ("i!.,:;|'".indexOf(c) >= 0) {
            return 2;
        }
        if ("l`".indexOf(c) >= 0) {
            return 3;
        }
        if (c == ' ' || "It[]\"".indexOf(c) >= 0) {
            return 4;
        }
        return "fk<>{}()*".indexOf(c) >= 0 ? 5 : 6;
    }
}
