// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A cauldron holding 1 to 3 levels of water; emptied it is the plain cauldron again. */
public class LayeredCauldronBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 1, 3);

    public LayeredCauldronBlock() {
        super(true, LEVEL);
    }

    public static void m_153559_(BlockState state, Level level, BlockPos pos) {
        int left = state.m_61143_(LEVEL) - 1;
        level.m_46597_(pos, left == 0 ? Blocks.CAULDRON.m_49966_() : state.m_61124_(LEVEL, left));
    }

    /** A glass bottle takes one level as a water bottle. */
    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (!held.m_150930_(Items.f_42590_)) {
            return InteractionResult.PASS;
        }
        player.m_21008_(hand, ItemUtils.m_41813_(held, player, PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_)));
        player.m_36220_(Stats.f_12944_);
        m_153559_(state, level, pos);
        level.m_6263_(null, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.SUCCESS;
    }
}
