// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

/** A named key binding: presses are counted until consumed, and the held state is kept. */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final InputConstants.Type type;
    private final int key;
    private int clickCount;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.type = type;
        this.key = key;
        ALL.add(this);
    }

    public String name() {
        return name;
    }

    public boolean matches(InputConstants.Type type, int key) {
        return this.type == type && this.key == key;
    }

    /** One press of the key (what the host's key handler does on key down). */
    public void click() {
        clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public boolean m_90857_() {
        return down;
    }

    public void m_7249_(boolean down) {
        this.down = down;
    }

    /** Every mapping is let go: not held, no presses waiting. */
    public static void m_90829_() {
        for (KeyMapping mapping : ALL) {
            mapping.down = false;
            mapping.clickCount = 0;
        }
    }

    /** The bound key's display name: the character for printable keys. */
    public Component m_90863_() {
        if (type == InputConstants.Type.KEYSYM && key > 32 && key < 127) {
            return Component.m_237113_(String.valueOf((char) key).toUpperCase());
        }
        return Component.m_237113_(type + " " + key);
    }
}
