/*
 * Checks that needs and the set of biomes already visited survive logout and login, and that a
 * respawn copies needs unless a death with RESET_NEEDS_ON_DEATH on refills them. assertAll
 * compares every need, with hygiene checked against its own value.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.needs.NeedType;


import org.junit.jupiter.api.Test;

class PlayerNeedsCapabilityTest extends GameTestBase {
    @Test
    void needsAndSeenBiomesAreSavedOnLogoutAndLoadedOnLogin() {
        game.command("/minecraftneeds set hunger 42");
        game.command("/minecraftneeds set fun 55.5");
        game.tick(19); // tick 20: the plains pay the new-biome fun once
        // The first visit to the starting biome adds 20 fun by tick 20: 55.5 to 75.5.
        assertEquals(75.5D, need(NeedType.FUN), 1.0E-9);
        game.rejoin();
        assertEquals(42.0D, need(NeedType.HUNGER), 1.0E-9);
        assertEquals(75.5D, need(NeedType.FUN), 1.0E-9);
        game.tick(20);
        // No second reward after rejoining shows the visited biome was saved along with the needs.
        assertEquals(75.5D, need(NeedType.FUN), 1.0E-9);
    }

    @Test
    void cloneCopiesNeedsAndOnlyADeathWithResetOnRefillsThem() {
        game.command("/minecraftneeds set all 40");
        // A respawn without a death copies the 40s as they are.
        game.respawn();
        assertAll(40.0D, 40.0D);

        // After kill a respawn refills every need to 100.
        kill();
        game.respawn();
        assertAll(100.0D, 100.0D);

        game.command("/minecraftneeds set all 40");
        // With the reset switched off the death keeps the 40s, except the hygiene lost to the
        // blow.
        withConfig(NeedsConfig.RESET_NEEDS_ON_DEATH, false, () -> {
            kill();
            game.respawn();
        });
        // the killing blow itself cost 0.5 hygiene
        assertAll(40.0D, 39.5D);
    }

    private void kill() {
        server(() -> player().m_6469_(player().m_269291_().m_269483_(), 100.0F));
        // The m_6084_ check makes sure respawn follows a death and not a plain copy.
        assertFalse(player().m_6084_());
    }

    private void assertAll(double value, double hygiene) {
        for (NeedType type : NeedType.values()) {
            assertEquals(type == NeedType.HYGIENE ? hygiene : value, need(type), 1.0E-9, type.name());
        }
    }
}
