// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/** A fluid block: level 0 is the source. */
public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 15);
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid) {
        super(false, LEVEL);
        this.fluid = fluid;
    }

    @Override
    public FluidState fluidState(BlockState state) {
        return new FluidState(fluid, state.m_61143_(LEVEL) == 0);
    }
}
