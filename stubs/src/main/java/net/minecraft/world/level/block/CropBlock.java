// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A crop growing through the ages 0 to its max; fully grown at the max. */
public class CropBlock extends Block {
    public final IntegerProperty age;

    public CropBlock(int maxAge) {
        this(IntegerProperty.m_61631_("age", 0, maxAge));
    }

    private CropBlock(IntegerProperty age) {
        super(false, age);
        this.age = age;
    }
}
