/*
 * Checks that clean water bottles stack up to WATER_BOTTLE_MAX_STACK_SIZE while
 * STACKABLE_WATER_BOTTLES is on, that hydration potions do not stack, and that the client uses the
 * size the server last sent. give empties the inventory, adds bottles one at a time on the server
 * side and returns the count of each non-empty slot in slot order.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class WaterBottleStackTest extends GameTestBase {
    @Test
    void theInventoryStacksWaterBottlesUpToTheConfiguredSize() {
        assertEquals(List.of(2), give(NeedsWaterHelper::createCleanWaterBottle, 2));
        // At the default size of 8, ten bottles fill one slot and leave 2 in the next.
        assertEquals(List.of(8, 2), give(NeedsWaterHelper::createCleanWaterBottle, 10));
        withConfig(NeedsConfig.STACKABLE_WATER_BOTTLES, false,
                () -> assertEquals(List.of(1, 1), give(NeedsWaterHelper::createCleanWaterBottle, 2)));
        // Hydration potions stay one per slot even with stacking on.
        assertEquals(List.of(1, 1), give(NeedsPotionHelper::createHydrationPotion, 2));
    }

    @Test
    void theClientUsesTheSizeTheServerSent() {
        ItemStack bottle = NeedsWaterHelper.createCleanWaterBottle();
        withConfig(NeedsConfig.WATER_BOTTLE_MAX_STACK_SIZE, 3, () -> {
            // The server reads the new size at once, while the client keeps 8 until a later
            // message.
            assertEquals(3, (int) server(bottle::m_41741_));
            assertEquals(8, bottle.m_41741_()); // the client side still has the size sent on joining
            // Any command reply here carries the size again, after which the client reads 3.
            game.command("/minecraftneeds get");
            assertEquals(3, bottle.m_41741_());
        });
    }

    private List<Integer> give(Supplier<ItemStack> bottle, int count) {
        return server(() -> {
            // Every slot is cleared first, so the counts come only from this call.
            player().m_150109_().items.replaceAll(stack -> ItemStack.f_41583_);
            for (int i = 0; i < count; i++) {
                player().m_150109_().m_36054_(bottle.get());
            }
            return player().m_150109_().items.stream().filter(stack -> !stack.m_41619_()).map(ItemStack::m_41613_).toList();
        });
    }
}
