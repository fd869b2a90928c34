// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.registries.ForgeRegistries;

/** A block type: whether it is solid and which properties its states carry (each defaulting to its first value). */
public class Block implements ItemLike {
    private final boolean solid;
    private final List<Property<?>> properties;
    private BlockState defaultState;

    public Block(boolean solid, Property<?>... properties) {
        this.solid = solid;
        this.properties = List.of(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) {
            values.put(property, property.m_6908_().iterator().next());
        }
        this.defaultState = new BlockState(this, values);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    protected void m_49959_(BlockState state) {
        defaultState = state;
    }

    public List<Property<?>> properties() {
        return properties;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isAir() {
        return this == Blocks.AIR;
    }

    /** A player right-clicks the block; blocks that react (cake, cauldron, bed) say how it went. */
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public FluidState fluidState(BlockState state) {
        return FluidState.EMPTY;
    }

    @Override
    public Item m_5456_() {
        Item none = Items.AIR; // loads Items first, which lists the block items
        return Item.BY_BLOCK.getOrDefault(this, none);
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
