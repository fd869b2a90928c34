// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

public enum CookingBookCategory {
    FOOD, BLOCKS, MISC;

    public static final StringRepresentable.EnumCodec<CookingBookCategory> f_243806_ = StringRepresentable.m_216439_(values());
}
