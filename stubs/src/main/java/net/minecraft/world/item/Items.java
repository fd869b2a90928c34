// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's own items the mod and the jobs use; block items are also listed in Item.BY_BLOCK. */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42589_ = register("potion", new PotionItem(new Item.Properties().m_41487_(1)));
    public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42455_ = register("milk_bucket", new ConsumableItem(new Item.Properties().m_41487_(1), UseAnim.DRINK, 32, f_42446_, true));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item f_42400_ = register("mushroom_stew", bowlFood(food(6, 0.6F, false)));
    public static final Item f_42734_ = register("rabbit_stew", bowlFood(food(10, 0.6F, false)));
    public static final Item f_42699_ = register("beetroot_soup", bowlFood(food(6, 0.6F, false)));
    public static final Item f_42718_ = register("suspicious_stew", bowlFood(food(6, 0.6F, true)));
    public static final Item f_42787_ = register("honey_bottle", new ConsumableItem(new Item.Properties().m_41487_(16).m_41489_(food(6, 0.1F, false)), UseAnim.DRINK, 40, f_42590_, false));
    /**
     * foodItem keeps only nutrition and saturation, so the game's hunger chance on rotten flesh
     * and raw chicken and its meat flag on meats are absent here.
     */
    public static final Item f_42583_ = register("rotten_flesh", foodItem(4, 0.1F));
    public static final Item f_42780_ = register("sweet_berries", foodItem(2, 0.1F));
    public static final Item BEEF = register("beef", foodItem(3, 0.3F));
    public static final Item COOKED_BEEF = register("cooked_beef", foodItem(8, 0.8F));
    public static final Item PORKCHOP = register("porkchop", foodItem(3, 0.3F));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", foodItem(8, 0.8F));
    public static final Item CHICKEN = register("chicken", foodItem(2, 0.3F));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", foodItem(6, 0.6F));
    public static final Item MUTTON = register("mutton", foodItem(2, 0.3F));
    public static final Item COOKED_MUTTON = register("cooked_mutton", foodItem(6, 0.8F));
    public static final Item RABBIT = register("rabbit", foodItem(3, 0.3F));
    public static final Item COOKED_RABBIT = register("cooked_rabbit", foodItem(5, 0.6F));
    public static final Item COD = register("cod", foodItem(2, 0.1F));
    public static final Item COOKED_COD = register("cooked_cod", foodItem(5, 0.6F));
    public static final Item SALMON = register("salmon", foodItem(2, 0.1F));
    public static final Item COOKED_SALMON = register("cooked_salmon", foodItem(6, 0.8F));
    public static final Item POTATO = register("potato", foodItem(1, 0.3F));
    public static final Item BAKED_POTATO = register("baked_potato", foodItem(5, 0.6F));
    public static final Item f_42414_ = register("charcoal", new Item(new Item.Properties()));
    public static final Item f_42533_ = register("cocoa_beans", new Item(new Item.Properties()));
    public static final Item f_42501_ = register("sugar", new Item(new Item.Properties()));
    /**
     * In the game the fern, cocoa beans and the flowers are block items that place their blocks.
     * Here they are plain items and are missing from Item.BY_BLOCK.
     */
    public static final Item f_41952_ = register("fern", new Item(new Item.Properties()));
    public static final Item DANDELION = register("dandelion", new Item(new Item.Properties()));
    public static final Item POPPY = register("poppy", new Item(new Item.Properties()));
    public static final Item BLUE_ORCHID = register("blue_orchid", new Item(new Item.Properties()));
    public static final Item ALLIUM = register("allium", new Item(new Item.Properties()));
    public static final Item AZURE_BLUET = register("azure_bluet", new Item(new Item.Properties()));
    public static final Item OXEYE_DAISY = register("oxeye_daisy", new Item(new Item.Properties()));
    public static final Item CORNFLOWER = register("cornflower", new Item(new Item.Properties()));
    public static final Item LILY_OF_THE_VALLEY = register("lily_of_the_valley", new Item(new Item.Properties()));
    public static final Item MUSIC_DISC_CAT = register("music_disc_cat", new Item(new Item.Properties().m_41487_(1)));

    static {
        for (Block block : new Block[] {Blocks.f_50050_, Blocks.f_50051_, Blocks.f_50052_, Blocks.f_50053_, Blocks.f_50054_,
                Blocks.f_50055_, Blocks.f_220838_, Blocks.f_271115_, Blocks.f_152470_, Blocks.f_152471_, Blocks.f_50094_,
                Blocks.f_50619_, Blocks.f_50620_, Blocks.f_50683_, Blocks.CAULDRON, Blocks.JUKEBOX}) {
            blockItem(block, 64);
        }
        blockItem(Blocks.CAKE, 1);
        blockItem(Blocks.RED_BED, 1);
    }

    private Items() {
    }

    /** The registered item with that id (the game's own are registered by loading this class), or null. */
    public static Item byId(ResourceLocation id) {
        return ForgeRegistries.ITEMS.getValue(id);
    }

    static <T extends Item> T register(String name, T item) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
    }

    /** The item of a block, registered under the block's id. */
    private static void blockItem(Block block, int maxStackSize) {
        // The game's block items are BlockItem instances that place their block. These are plain
        // items that only record the block pairing in BY_BLOCK.
        Item.BY_BLOCK.put(block, register(ForgeRegistries.BLOCKS.getKey(block).m_135815_(), new Item(new Item.Properties().m_41487_(maxStackSize))));
    }

    private static FoodProperties food(int nutrition, float saturation, boolean alwaysEdible) {
        FoodProperties.Builder builder = new FoodProperties.Builder().m_38760_(nutrition).m_38758_(saturation);
        return (alwaysEdible ? builder.m_38765_() : builder).m_38767_();
    }

    private static Item foodItem(int nutrition, float saturation) {
        return new Item(new Item.Properties().m_41489_(food(nutrition, saturation, false)));
    }

    private static Item bowlFood(FoodProperties food) {
        return new ConsumableItem(new Item.Properties().m_41487_(1).m_41489_(food), UseAnim.EAT, 32, BOWL, false);
    }
}
