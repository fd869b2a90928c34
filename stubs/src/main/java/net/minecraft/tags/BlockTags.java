// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockTags {
    /**
     * Members are fixed here; the game loads tags from data packs, and its ore tags also hold
     * deepslate ores.
     */
    public static final TagKey<Block> f_13073_ = TagKey.<Block>of("crops").add(Blocks.WHEAT, Blocks.CARROTS, Blocks.POTATOES, Blocks.BEETROOTS);
    public static final TagKey<Block> f_144262_ = TagKey.<Block>of("coal_ores").add(Blocks.COAL_ORE);
    public static final TagKey<Block> f_144264_ = TagKey.<Block>of("copper_ores").add(Blocks.COPPER_ORE);
    public static final TagKey<Block> f_144258_ = TagKey.<Block>of("iron_ores").add(Blocks.IRON_ORE);
    public static final TagKey<Block> f_13043_ = TagKey.<Block>of("gold_ores").add(Blocks.GOLD_ORE, Blocks.NETHER_GOLD_ORE);
    public static final TagKey<Block> f_144260_ = TagKey.<Block>of("redstone_ores").add(Blocks.REDSTONE_ORE);
    public static final TagKey<Block> f_144261_ = TagKey.<Block>of("lapis_ores").add(Blocks.LAPIS_ORE);
    public static final TagKey<Block> f_144259_ = TagKey.<Block>of("diamond_ores").add(Blocks.DIAMOND_ORE);
    public static final TagKey<Block> f_144263_ = TagKey.<Block>of("emerald_ores").add(Blocks.EMERALD_ORE);

    private BlockTags() {
    }
}
