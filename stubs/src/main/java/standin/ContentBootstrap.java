// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.Map;
import java.util.Objects;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

/** Builds the creative tabs and adds the game's own recipes once the mod's registries are filled. */
public final class ContentBootstrap {
    private ContentBootstrap() {
    }

    public static void register(IEventBus modBus, RecipeManager recipes) {
        addCookingRecipes(recipes);
        buildCreativeTabs(modBus);
    }

    /** Each raw food cooks into its cooked form in a furnace, a smoker and on a campfire. */
    private static void addCookingRecipes(RecipeManager recipes) {
        Item[][] cooked = {{Items.BEEF, Items.COOKED_BEEF}, {Items.PORKCHOP, Items.COOKED_PORKCHOP},
                {Items.CHICKEN, Items.COOKED_CHICKEN}, {Items.MUTTON, Items.COOKED_MUTTON}, {Items.RABBIT, Items.COOKED_RABBIT},
                {Items.COD, Items.COOKED_COD}, {Items.SALMON, Items.COOKED_SALMON}, {Items.POTATO, Items.BAKED_POTATO}};
        for (Item[] pair : cooked) {
            Item raw = pair[0];
            Item result = pair[1];
            String name = ForgeRegistries.ITEMS.getKey(result).m_135815_();
            Ingredient ingredient = Ingredient.m_43929_(raw);
            recipes.add(SimpleCookingSerializer.SMELTING.create(new ResourceLocation(name), ingredient, new ItemStack(result), 0.35F));
            recipes.add(SimpleCookingSerializer.SMOKING.create(new ResourceLocation(name + "_from_smoking"), ingredient, new ItemStack(result), 0.35F));
            recipes.add(SimpleCookingSerializer.CAMPFIRE_COOKING.create(new ResourceLocation(name + "_from_campfire_cooking"), ingredient, new ItemStack(result), 0.35F));
        }
    }

    /** Lists every tab's items: its own generator first, then the tab event on the mod bus. */
    private static void buildCreativeTabs(IEventBus modBus) {
        Objects.requireNonNull(CreativeModeTabs.f_256968_); // loading the class registers the game's tabs
        for (Map.Entry<ResourceLocation, CreativeModeTab> entry : ForgeRegistries.CREATIVE_MODE_TABS.entries()) {
            ResourceKey<CreativeModeTab> key = ResourceKey.m_135785_(Registries.f_279569_, entry.getKey());
            CreativeModeTab.Output output = entry.getValue().buildContents(new CreativeModeTab.ItemDisplayParameters(true));
            modBus.post(new BuildCreativeModeTabContentsEvent(key, output));
        }
    }
}
