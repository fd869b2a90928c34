/*
 * Drinks coffee and green tea to the end and checks the six needs in the order hunger, thirst,
 * energy, bladder, hygiene, fun, the item left afterwards, and that filling thirst starts a drink
 * cooldown that refuses use for 40 ticks.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.item.NeedsItems;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class DrinksTest extends PlayTestBase {
    @Test
    void coffeeDrunkToTheEndGivesItsNeedsAndLeavesTheBottle() {
        needs(50, 50, 50, 50, 100, 100);
        hold(new ItemStack(NeedsItems.COFFEE.get()));
        useToEnd();
        // From 50 each, coffee adds 4 hunger, 8 thirst and 35 energy and costs 12 bladder.
        assertNeeds(54, 58, 85, 38, 100, 100);
        assertTrue(held().m_150930_(Items.f_42590_));
        assertEquals(1, held().m_41613_());
    }

    @Test
    void greenTeaChangesNoHungerAndFillingThirstStartsTheDrinkCooldown() {
        needs(50, 95, 50, 50, 100, 100);
        hold(new ItemStack(NeedsItems.GREEN_TEA.get(), 2));
        useToEnd();
        // Green tea from thirst 95 adds 22 to 117, past 100, adds 15 energy, costs 10 bladder and
        // leaves hunger alone.
        assertNeeds(50, 117, 65, 40, 100, 100);
        assertEquals(1, held().m_41613_());
        // With two teas the second stays in hand, so the returned Items.f_42590_ lands elsewhere
        // in the inventory.
        assertTrue(player().m_150109_().items.stream().anyMatch(stack -> stack.m_150930_(Items.f_42590_)));

        // Thirst past full started the cooldown, so using the second tea fails at once.
        assertEquals(InteractionResult.FAIL, use());
        assertFalse(player().m_6117_());
        game.tick(40);
        // The 40 waited ticks change no need, and after them use starts again.
        assertNeeds(50, 117, 65, 40, 100, 100);
        use();
        assertTrue(player().m_6117_());
    }
}
