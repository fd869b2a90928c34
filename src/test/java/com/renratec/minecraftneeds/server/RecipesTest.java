/*
 * Checks the mod's recipes: soap and five drinks crafted from shapeless grids, grids that must
 * craft nothing, recipes loaded from data and sent through their network serializers, dirty water
 * cooked in four cookers, and charcoal brewing. craft turns each grid entry into a stack and
 * returns the crafted item. modRecipes collects the level's recipes in namespace minecraftneeds
 * keyed by id path. roundTrip writes a recipe with its own serializer, reads it back, and checks
 * that the class and m_6076_ value survive.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.recipe.NeedsDrinkCraftingRecipe;
import com.renratec.minecraftneeds.common.recipe.NeedsRecipeSerializers;
import com.renratec.minecraftneeds.common.recipe.SoapCraftingRecipe;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper.WaterType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

import standin.PlayerActions;

class RecipesTest extends PlayTestBase {
    /**
     * These static stacks are shared by all tests; each crafting, cooking and brewing call below
     * receives m_41777_() of them rather than the constant itself.
     */
    private static final ItemStack CLEAN = NeedsWaterHelper.createCleanWaterBottle();
    private static final ItemStack DIRTY = NeedsWaterHelper.createWaterBottle(WaterType.DIRTY);
    private static final ItemStack SALT = NeedsWaterHelper.createWaterBottle(WaterType.SALT);

    private Item craft(Object... grid) {
        List<ItemStack> stacks = Arrays.stream(grid)
                .map(o -> o instanceof ItemStack stack ? stack.m_41777_() : new ItemStack((ItemLike) o)).toList();
        // Only the result's item is returned, so Items.AIR means nothing was crafted.
        return PlayerActions.craft(player(), stacks).m_41720_();
    }

    private int count(Item item) {
        // Sums the counts over all inventory stacks of the item.
        return player().m_150109_().items.stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum();
    }

    /** The mod's recipes by id path. */
    private Map<String, Recipe<?>> modRecipes() {
        // The TreeMap sorts by path so the keys compare with an alphabetical list; a repeated path
        // keeps the last recipe.
        Map<String, Recipe<?>> recipes = new TreeMap<>();
        level().m_7465_().recipes().stream().filter(r -> r.m_6423_().m_135827_().equals("minecraftneeds"))
                .forEach(r -> recipes.put(r.m_6423_().m_135815_(), r));
        return recipes;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends Recipe<?>> T roundTrip(T recipe) {
        // Raw types let the serializer be called with a recipe whose type argument is a wildcard.
        RecipeSerializer serializer = recipe.m_7707_();
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        serializer.m_6178_(buffer, recipe);
        // The copy is read under the original id, from the same buffer just written.
        T copy = (T) serializer.m_8005_(recipe.m_6423_(), buffer);
        assertSame(recipe.getClass(), copy.getClass());
        assertEquals(recipe.m_6076_(), copy.m_6076_());
        return copy;
    }

    @Test
    void soapAndTheFiveDrinksAreCraftedAndGiveTheirContainersBack() {
        hold(ItemStack.f_41583_);
        assertSame(NeedsItems.SOAP.get(), craft(Items.DANDELION, DIRTY));
        assertSame(NeedsItems.SOAP.get(), craft(SALT, Items.POPPY));
        assertSame(NeedsItems.COFFEE.get(), craft(CLEAN, Items.f_42533_, Items.f_42501_));
        assertSame(NeedsItems.COFFEE_WITH_MILK.get(), craft(Items.f_42455_, NeedsItems.COFFEE.get()));
        assertSame(NeedsItems.GREEN_TEA.get(), craft(Items.f_42501_, Blocks.f_271115_, CLEAN));
        assertSame(NeedsItems.RED_TEA.get(), craft(CLEAN, Items.f_42780_, Items.f_42501_));
        assertSame(NeedsItems.HERBAL_TEA.get(), craft(CLEAN, Items.f_41952_, Items.f_42501_));
        // Each water bottle in a grid leaves one Items.f_42590_: four clean, one dirty and one
        // salt make 6.
        assertEquals(6, count(Items.f_42590_));
        // The one Items.f_42446_ comes back from the Items.f_42455_ in the coffee-with-milk grid.
        assertEquals(1, count(Items.f_42446_));
        assertEquals(2, count(NeedsItems.SOAP.get()));
    }

    @Test
    void gridsThatBreakTheRecipesRulesCraftNothing() {
        hold(ItemStack.f_41583_);
        // Grids that fail: a lone flower, two flowers, two clean bottles, dirty water in a drink,
        // an extra or repeated ingredient, clean water added to coffee with milk, and two flavours
        // together.
        assertSame(Items.AIR, craft(Items.DANDELION));
        assertSame(Items.AIR, craft(Items.DANDELION, Items.POPPY, CLEAN));
        assertSame(Items.AIR, craft(Items.DANDELION, CLEAN, CLEAN));
        assertSame(Items.AIR, craft(DIRTY, Items.f_42533_, Items.f_42501_));
        assertSame(Items.AIR, craft(CLEAN, Items.f_42533_, Items.f_42501_, Items.f_42501_));
        assertSame(Items.AIR, craft(CLEAN, Items.f_42533_, Items.f_42533_));
        assertSame(Items.AIR, craft(CLEAN, Items.f_42455_, NeedsItems.COFFEE.get()));
        assertSame(Items.AIR, craft(CLEAN, Items.f_42780_, Items.f_41952_));
        // A failed craft gives nothing back, so the inventory stays empty.
        assertTrue(player().m_150109_().items.stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void craftingRecipesAreReadFromTheDataAndSurviveANetworkRoundTrip() {
        Map<String, Recipe<?>> recipes = modRecipes();
        // Besides the six crafting recipes, the data holds one dirty_water_ recipe for each
        // cooker.
        assertEquals(List.of("coffee", "coffee_with_milk", "dirty_water_blasting", "dirty_water_campfire_cooking",
                "dirty_water_smelting", "dirty_water_smoking", "green_tea", "herbal_tea", "red_tea", "soap"),
                List.copyOf(recipes.keySet()));
        SoapCraftingRecipe soap = (SoapCraftingRecipe) recipes.get("soap");
        assertEquals(CraftingBookCategory.MISC, roundTrip(soap).m_245232_());
        for (String drink : List.of("coffee", "coffee_with_milk", "green_tea", "red_tea", "herbal_tea")) {
            NeedsDrinkCraftingRecipe recipe = (NeedsDrinkCraftingRecipe) recipes.get(drink);
            NeedsDrinkCraftingRecipe copy = roundTrip(recipe);
            assertSame(recipe.getDrink(), copy.getDrink());
            assertEquals(CraftingBookCategory.MISC, ((CustomRecipe) copy).m_245232_());
        }
    }

    @Test
    void dirtyWaterBoilsIntoCleanWaterInEveryCookerAndOnlyDirtyWater() {
        // Each row holds a recipe type, its expected cooking time in ticks and the suffix of the
        // matching recipe's id path.
        Object[][] cookers = {{RecipeType.f_44108_, 200, "smelting"}, {RecipeType.f_44110_, 100, "smoking"},
                {RecipeType.f_44109_, 100, "blasting"}, {RecipeType.f_44111_, 600, "campfire_cooking"}};
        for (Object[] cooker : cookers) {
            @SuppressWarnings("unchecked")
            RecipeType<AbstractCookingRecipe> type = (RecipeType<AbstractCookingRecipe>) cooker[0];
            // orElseThrow fails the test if dirty water has no recipe in this cooker.
            PlayerActions.Cooked cooked = PlayerActions.smelt(type, DIRTY.m_41777_()).orElseThrow();
            assertEquals(cooker[1], cooked.cookingTime());
            assertEquals(WaterType.CLEAN, NeedsWaterHelper.getWaterBottleType(cooked.result()));
            // Clean and salt bottles find no recipe, so only dirty water boils.
            assertTrue(PlayerActions.smelt(type, CLEAN.m_41777_()).isEmpty());
            assertTrue(PlayerActions.smelt(type, SALT.m_41777_()).isEmpty());

            AbstractCookingRecipe recipe = (AbstractCookingRecipe) modRecipes().get("dirty_water_" + cooker[2]);
            AbstractCookingRecipe copy = roundTrip(recipe);
            assertEquals(CookingBookCategory.MISC, copy.m_245534_());
            assertEquals(0.1F, copy.m_43750_());
            assertEquals(cooker[1], copy.m_43753_());
            assertTrue(copy.m_7527_().get(0).test(DIRTY));
            assertTrue(copy.m_5818_(new SimpleContainer(DIRTY.m_41777_()), level()));
        }
        // A recipe read from JSON with only an ingredient and a cookingtime keeps the time 50 and
        // falls back to experience 0, an empty group and category MISC.
        AbstractCookingRecipe own = NeedsRecipeSerializers.DIRTY_WATER_SMOKING.get().m_6729_(new ResourceLocation("minecraftneeds", "x"),
                JsonParser.parseString("{\"ingredient\": {\"item\": \"minecraft:potion\"}, \"cookingtime\": 50}").getAsJsonObject());
        assertEquals(List.of(50, 0.0F, "", CookingBookCategory.MISC), List.of(own.m_43753_(), own.m_43750_(), own.m_6076_(), own.m_245534_()));
    }

    @Test
    void charcoalBrewsCleanSaltOrAwkwardBottlesIntoHydration() {
        ItemStack awkward = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_);
        ItemStack charcoal = new ItemStack(Items.f_42414_);
        // Each of the three inputs brewed with charcoal gives a hydration potion.
        for (ItemStack input : List.of(CLEAN, SALT, awkward)) {
            assertTrue(NeedsPotionHelper.isHydrationPotion(PlayerActions.brew(input.m_41777_(), charcoal)));
        }
        // Dirty water with charcoal, or clean water with Items.f_42501_, brews an empty result.
        assertTrue(PlayerActions.brew(DIRTY.m_41777_(), charcoal).m_41619_());
        assertTrue(PlayerActions.brew(CLEAN.m_41777_(), new ItemStack(Items.f_42501_)).m_41619_());
    }
}
