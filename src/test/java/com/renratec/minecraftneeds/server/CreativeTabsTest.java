/*
 * Checks the mod's creative tab: its title, the order of its display items and the tab listed
 * before it, then that the tab named by CreativeModeTabs.f_256968_ lists soap but not coffee.
 * describe turns each stack into a short label so the whole tab compares as one list of strings.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.item.NeedsCreativeModeTabs;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class CreativeTabsTest extends PlayTestBase {
    private static String describe(ItemStack stack) {
        // The checks run in this order and each stack takes the first label that matches:
        // hydration potions, then water bottles as their type's name plus " water" (e.g. "DIRTY
        // water"), else the item's registry path.
        return NeedsPotionHelper.isHydrationPotion(stack) ? "hydration"
                : NeedsWaterHelper.isWaterBottle(stack) ? NeedsWaterHelper.getWaterBottleType(stack) + " water"
                : ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135815_();
    }

    @Test
    void theModsTabListsItsItemsAndBottlesAndSoapIsAlsoAnIngredient() {
        CreativeModeTab tab = NeedsCreativeModeTabs.MINECRAFT_NEEDS.get();
        assertEquals("Minecraft Needs", tab.title().getString());
        // Compared as a list, so the items' order in the tab matters, not just their presence.
        assertEquals(List.of("soap", "coffee", "coffee_with_milk", "green_tea", "red_tea", "herbal_tea", "hydration",
                "CLEAN water", "DIRTY water", "SALT water"), tab.displayItems().stream().map(CreativeTabsTest::describe).toList());
        assertEquals(List.of(CreativeModeTabs.f_256968_), tab.tabsBefore());

        // Looks that tab up in the Forge registry by its key and reads its display items.
        List<ItemStack> ingredients = ForgeRegistries.CREATIVE_MODE_TABS.getValue(CreativeModeTabs.f_256968_.m_135782_()).displayItems();
        assertTrue(ingredients.stream().anyMatch(stack -> stack.m_150930_(NeedsItems.SOAP.get())));
        assertFalse(ingredients.stream().anyMatch(stack -> stack.m_150930_(NeedsItems.COFFEE.get())));
    }
}
