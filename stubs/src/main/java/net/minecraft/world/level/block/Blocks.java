// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft, whose Blocks registers through its built-in block registry and holds far more
 * blocks with their own classes, this stub registers a small set through the Forge block registry
 * and builds most of them, leaves, furnaces, cauldron and jukebox included, as plain Block with
 * only a solid flag.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(false));
    public static final Block STONE = register("stone", new Block(true));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(true));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA));
    public static final Block f_50050_ = register("oak_leaves", new Block(true));
    public static final Block f_50051_ = register("spruce_leaves", new Block(true));
    public static final Block f_50052_ = register("birch_leaves", new Block(true));
    public static final Block f_50053_ = register("jungle_leaves", new Block(true));
    public static final Block f_50054_ = register("acacia_leaves", new Block(true));
    public static final Block f_50055_ = register("dark_oak_leaves", new Block(true));
    public static final Block f_220838_ = register("mangrove_leaves", new Block(true));
    public static final Block f_271115_ = register("cherry_leaves", new Block(true));
    public static final Block f_152470_ = register("azalea_leaves", new Block(true));
    public static final Block f_152471_ = register("flowering_azalea_leaves", new Block(true));
    public static final Block f_50094_ = register("furnace", new Block(true));
    public static final Block f_50619_ = register("smoker", new Block(true));
    public static final Block f_50620_ = register("blast_furnace", new Block(true));
    public static final Block f_50683_ = register("campfire", new CampfireBlock());
    public static final Block CAULDRON = register("cauldron", new Block(true));
    public static final Block f_152476_ = register("water_cauldron", new LayeredCauldronBlock());
    public static final Block CAKE = register("cake", new CakeBlock());
    public static final Block RED_BED = register("red_bed", new BedBlock());
    public static final Block JUKEBOX = register("jukebox", new Block(true));
    /**
     * Minecraft types these fields as Block and gives beetroots their own class; here they are
     * CropBlock, and beetroots are a CropBlock of max age 3.
     */
    public static final CropBlock WHEAT = register("wheat", new CropBlock(7));
    public static final CropBlock CARROTS = register("carrots", new CropBlock(7));
    public static final CropBlock POTATOES = register("potatoes", new CropBlock(7));
    public static final CropBlock BEETROOTS = register("beetroots", new CropBlock(3));
    public static final Block COAL_ORE = register("coal_ore", new Block(true));
    public static final Block COPPER_ORE = register("copper_ore", new Block(true));
    public static final Block IRON_ORE = register("iron_ore", new Block(true));
    public static final Block GOLD_ORE = register("gold_ore", new Block(true));
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", new Block(true));
    public static final Block REDSTONE_ORE = register("redstone_ore", new Block(true));
    public static final Block LAPIS_ORE = register("lapis_ore", new Block(true));
    public static final Block DIAMOND_ORE = register("diamond_ore", new Block(true));
    public static final Block EMERALD_ORE = register("emerald_ore", new Block(true));
    public static final Block f_50331_ = register("nether_quartz_ore", new Block(true));
    public static final Block f_50722_ = register("ancient_debris", new Block(true));

    private Blocks() {
    }

    static <T extends Block> T register(String name, T block) {
        return ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
    }
}
