// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.Vec3;

/** A two-block bed: the foot and, one step along its facing, the head. */
public class BedBlock extends Block {
    public static final EnumProperty<BedPart> f_49440_ = EnumProperty.m_61587_("part", BedPart.FOOT, BedPart.HEAD);
    public static final EnumProperty<Direction> f_54117_ = EnumProperty.m_61587_("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);

    public BedBlock() {
        super(true, f_49440_, f_54117_);
    }

    /** At night the player lies down in the head half; by day he is told he cannot. */
    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        if (!level.m_46462_()) {
            player.m_5661_(Component.m_237115_("block.minecraft.bed.no_sleep"), true);
            return InteractionResult.SUCCESS;
        }
        player.startSleepInBed(state.m_61143_(f_49440_) == BedPart.HEAD ? pos : pos.m_121945_(state.m_61143_(f_54117_)));
        return InteractionResult.SUCCESS;
    }

    /**
     * Where someone getting up from the bed whose head is at pos stands: the first free spot beside
     * the head, then beside the foot, then at the ends (air at feet and head height, solid ground).
     */
    public static Optional<Vec3> m_260958_(EntityType<?> type, Level level, BlockPos pos, Direction facing, float yaw) {
        BlockPos foot = pos.m_121945_(facing.m_122424_());
        Direction left = switch (facing) {
            case NORTH -> Direction.WEST;
            case SOUTH -> Direction.EAST;
            case WEST -> Direction.SOUTH;
            default -> Direction.NORTH;
        };
        List<BlockPos> spots = List.of(pos.m_121945_(left), pos.m_121945_(left.m_122424_()), foot.m_121945_(left),
                foot.m_121945_(left.m_122424_()), foot.m_121945_(facing.m_122424_()), pos.m_121945_(facing));
        for (BlockPos spot : spots) {
            if (!level.m_8055_(spot).isSolid() && !level.m_8055_(spot.m_7494_()).isSolid() && level.m_8055_(spot.m_7495_()).isSolid()) {
                return Optional.of(new Vec3(spot.m_123341_() + 0.5D, spot.m_123342_(), spot.m_123343_() + 0.5D));
            }
        }
        return Optional.empty();
    }
}
