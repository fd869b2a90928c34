/*
 * Checks the bladder-relief toggle, sent as a client request and applied on the next tick. While
 * on, relief raises bladder by 0.45 and lowers hygiene by 0.02 each tick until bladder reaches
 * 100; it is refused at 90 with a chat message and stops on sprinting or a second toggle.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BladderReliefTest extends PlayTestBase {
    private boolean relieving() {
        return NeedsHelper.isBladderReliefActive(player());
    }

    private void toggle() {
        NeedsNetworking.requestToggleBladderRelief();
        game.tick(1);
    }

    @Test
    void reliefRaisesTheBladderAndCostsHygieneUntilItIsFull() {
        needs(100, 100, 100, 80, 100, 100);
        toggle();
        assertTrue(relieving());
        game.tick(43);
        // The toggle's tick plus 43 more make 44 relief ticks: bladder 80 + 19.8 = 99.8, hygiene
        // 100 - 0.88 = 99.12.
        assertNeeds(100, 100, 100, 80 + 44 * 0.45, 100 - 44 * 0.02, 100);
        assertTrue(relieving());
        // The 45th tick would give 100.25, so bladder is held at 100 and relief stops; the 10
        // later ticks show hygiene no longer drops.
        game.tick(1);
        assertFalse(relieving());
        game.tick(10);
        assertNeeds(100, 100, 100, 100, 100 - 45 * 0.02, 100);
    }

    @Test
    void reliefIsRefusedFrom90AndStopsOnSprintOrTheToggle() {
        needs(100, 100, 100, 90, 100, 100);
        toggle();
        assertFalse(relieving());
        // The refusal leaves every need as it was.
        assertEquals(List.of("You don't need to go right now."), messages());
        assertNeeds(100, 100, 100, 90, 100, 100);

        setNeed(NeedType.BLADDER, 50);
        toggle();
        // Holding W with left control sprints, which ends relief after one tick.
        keys(true, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        game.tick(1);
        assertFalse(relieving());
        keys(false, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        // Toggled on and off again with no tick of relief in between reaching the assertion.
        toggle();
        toggle();
        assertFalse(relieving());
        // Across both rounds only two relief ticks are counted, 50 + 0.9.
        assertEquals(50 + 2 * 0.45, need(NeedType.BLADDER), EPS);
    }
}
