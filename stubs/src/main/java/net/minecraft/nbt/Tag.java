// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.nbt;

public interface Tag {
    /** The type id: 6 double, 8 string, 9 list, 10 compound (others as numbers). */
    byte m_7060_();

    Tag m_6426_();
}
