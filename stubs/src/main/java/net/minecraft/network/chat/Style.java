// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Immutable: colour (or null) and italic flag (or null when unset). */
public record Style(ChatFormatting color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    public Style m_131155_(boolean italic) {
        return new Style(color, italic);
    }

    public Style m_131140_(ChatFormatting color) {
        return new Style(color, italic);
    }
}
