package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.needs.NeedType;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {
    @Test
    void loadsTheModAndDecaysHungerAndFunEvery240Ticks() {
        assertTrue(NeedsItems.COFFEE.isPresent());
        game.tick(240);
        assertEquals(99.0D, need(NeedType.HUNGER), 1.0E-9);
        assertEquals(99.0D, need(NeedType.FUN), 1.0E-9);
        assertEquals(100.0D, need(NeedType.THIRST), 1.0E-9);
    }
}
