/*
 * Checks the extra tooltip lines for the mod's drinks, water bottles, the hydration potion and a
 * vanilla item. The lines() helper builds the tooltip with right SHIFT held or released and
 * returns every line after the item name. Without SHIFT, items that have details show only a hint
 * line; items without details show nothing either way.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper.WaterType;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ItemTooltipTest extends GameTestBase {
    /**
     * Without SHIFT, an item that has detail lines shows only this line.
     */
    private static final List<String> HINT = List.of("Hold SHIFT for details");

    /** The tooltip lines under the item's name, with SHIFT held or not. */
    private List<String> lines(ItemStack stack, boolean shift) {
        // Right SHIFT is pressed only when asked, but it is released in the finally block either
        // way. A failing tooltip call therefore never leaves SHIFT held for later checks. skip(1)
        // drops the name line.
        if (shift) {
            client().keyPress(GLFW.GLFW_KEY_RIGHT_SHIFT);
        }
        try {
            return Screen.tooltipFor(stack).stream().skip(1).map(Component::getString).toList();
        } finally {
            client().keyRelease(GLFW.GLFW_KEY_RIGHT_SHIFT);
        }
    }

    /**
     * This shorthand always holds SHIFT.
     */
    private List<String> lines(ItemLike item) {
        return lines(new ItemStack(item), true);
    }

    @Test
    void drinksExplainTheirEffectsOnlyWhileShiftIsHeld() {
        // Without SHIFT, coffee shows just the hint instead of its three lines.
        assertEquals(HINT, lines(new ItemStack(NeedsItems.COFFEE.get()), false));
        assertEquals(List.of("Restores energy", "Slightly restores thirst", "Slightly restores hunger"), lines(NeedsItems.COFFEE.get()));
        assertEquals(List.of("Restores energy", "Restores thirst", "Restores hunger"), lines(NeedsItems.COFFEE_WITH_MILK.get()));
        assertEquals(List.of("Slightly restores energy", "Restores thirst"), lines(NeedsItems.GREEN_TEA.get()));
        assertEquals(List.of("Restores energy", "Restores thirst"), lines(NeedsItems.RED_TEA.get()));
        assertEquals(List.of("Slightly restores energy", "Restores thirst"), lines(NeedsItems.HERBAL_TEA.get()));
        // A vanilla item with no details gives an empty list even with SHIFT held, so the hint
        // only comes with detail lines.
        assertEquals(List.of(), lines(Items.f_42400_));
    }

    @Test
    void waterBottlesTheHydrationPotionAndSuspiciousStewGetTheirOwnLines() {
        // This vanilla item gets one mod line with SHIFT and the hint without it.
        assertEquals(List.of("Restores energy"), lines(Items.f_42718_));
        assertEquals(HINT, lines(new ItemStack(Items.f_42718_), false));
        assertEquals(List.of("Restores thirst"), lines(NeedsPotionHelper.createHydrationPotion(), true));
        // Clean water adds a safety line after the thirst line. Dirty water also adds how it can
        // be made clean.
        assertEquals(List.of("Restores thirst", "Safe to drink"), lines(NeedsWaterHelper.createWaterBottle(WaterType.CLEAN), true));
        assertEquals(List.of("Restores thirst", "Unsafe to drink", "Can be boiled into clean water"),
                lines(NeedsWaterHelper.createWaterBottle(WaterType.DIRTY), true));
        // Salt water has no thirst line at all, only the warning and the brewing hint.
        assertEquals(List.of("Unsafe to drink", "Can be brewed with charcoal"), lines(NeedsWaterHelper.createWaterBottle(WaterType.SALT), true));
        assertEquals(HINT, lines(NeedsWaterHelper.createWaterBottle(WaterType.SALT), false));
        // A potion stack built with PotionUtils gets no extra lines.
        assertEquals(List.of(), lines(PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43602_), true));
    }
}
