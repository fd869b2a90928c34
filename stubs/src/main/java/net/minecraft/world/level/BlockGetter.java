// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** Walks the ray in small steps and stops in the first block that the context says stops it. */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 delta = context.to.m_82546_(context.from);
        int steps = Math.max(1, (int) Math.ceil(delta.m_82553_() / 0.05D));
        BlockPos previous = BlockPos.containing(context.from.f_82479_, context.from.f_82480_, context.from.f_82481_);
        for (int step = 0; step <= steps; step++) {
            Vec3 point = context.from.m_82549_(delta.m_82490_((double) step / steps));
            BlockPos pos = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            FluidState fluid = m_6425_(pos);
            boolean fluidStops = !fluid.m_76178_() && (context.fluid == ClipContext.Fluid.ANY
                    || context.fluid == ClipContext.Fluid.SOURCE_ONLY && fluid.m_76170_());
            BlockState state = m_8055_(pos);
            // Outlines and visual shapes belong to every block but air and liquids (a campfire, a crop); collision to solid ones.
            boolean shaped = context.block != ClipContext.Block.COLLIDER && !state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock);
            if (state.isSolid() || shaped || fluidStops) {
                return new BlockHitResult(entry(context.from, delta, pos), face(previous, pos), pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.m_82426_(context.to, Direction.UP, BlockPos.containing(context.to.f_82479_, context.to.f_82480_, context.to.f_82481_));
    }

    /** Where the ray enters the block's cube (the start when it starts inside). */
    private static Vec3 entry(Vec3 from, Vec3 delta, BlockPos pos) {
        double[] start = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] step = {delta.f_82479_, delta.f_82480_, delta.f_82481_};
        int[] low = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
        double t = 0.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (step[axis] != 0.0D) {
                double a = (low[axis] - start[axis]) / step[axis];
                double b = (low[axis] + 1 - start[axis]) / step[axis];
                t = Math.max(t, Math.min(a, b));
            }
        }
        t = Math.min(t, 1.0D);
        return new Vec3(start[0] + step[0] * t, start[1] + step[1] * t, start[2] + step[2] * t);
    }

    private static Direction face(BlockPos from, BlockPos into) {
        if (from.m_123342_() != into.m_123342_()) {
            return from.m_123342_() > into.m_123342_() ? Direction.UP : Direction.DOWN;
        }
        if (from.m_123341_() != into.m_123341_()) {
            return from.m_123341_() > into.m_123341_() ? Direction.EAST : Direction.WEST;
        }
        return from.m_123343_() > into.m_123343_() ? Direction.SOUTH : Direction.NORTH;
    }
}
