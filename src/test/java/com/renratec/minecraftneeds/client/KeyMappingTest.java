/*
 * Presses real keys through the client to check the mod's key bindings and the sprint lock. The
 * first test reads the bound key names, then toggles bladder relief with B, sits down with V and
 * stands up by holding jump. The second test drives thirst and energy by command while W and left
 * CTRL are held. It shows that the lock lets the keys go when it lifts, so they must be pressed
 * again to sprint. Every held key is released in a finally block so nothing stays held for later
 * tests.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.player.LocalPlayer;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyMappingTest extends GameTestBase {
    private void press(int key) {
        client().keyPress(key);
        client().keyRelease(key);
    }

    /**
     * These keys are pressed but not released; each caller pairs this with release() in a finally
     * block.
     */
    private void hold(int... keys) {
        for (int key : keys) {
            client().keyPress(key);
        }
    }

    private void release(int... keys) {
        for (int key : keys) {
            client().keyRelease(key);
        }
    }

    @Test
    void bladderAndRestKeysSendTheirRequestsAndJumpingStandsUp() {
        // The bound keys are looked up by their key.minecraftneeds ids in order, so a rebind
        // changes this list.
        assertEquals(List.of("K", "B", "V"), Stream.of("toggle_debug_overlay", "relieve_bladder", "rest_sit")
                .map(name -> client().f_91066_.key("key.minecraftneeds." + name).m_90863_().getString()).toList());
        game.command("/minecraftneeds set bladder 50");
        press(GLFW.GLFW_KEY_B);
        game.tick(2);
        // B works as a toggle: the first tap starts relief and the second, two ticks later, ends
        // it.
        assertTrue(NeedsHelper.isBladderReliefActive(player()));
        press(GLFW.GLFW_KEY_B);
        game.tick(2);
        assertFalse(NeedsHelper.isBladderReliefActive(player()));

        press(GLFW.GLFW_KEY_V);
        game.tick(2);
        assertTrue(NeedsHelper.isSitRestActive(player()));
        // the rest key only sits down; pressed again while sitting it is ignored
        press(GLFW.GLFW_KEY_V);
        game.tick(2);
        assertTrue(NeedsHelper.isSitRestActive(player()));
        // Holding jump for two ticks makes the player stand up. The key is released even if the
        // tick fails.
        hold(GLFW.GLFW_KEY_SPACE);
        try {
            game.tick(2);
        } finally {
            release(GLFW.GLFW_KEY_SPACE);
        }
        assertFalse(NeedsHelper.isSitRestActive(player()));
        // The client-side sit state is cleared along with the server flag.
        assertFalse(SitRestClientState.isLocalActive());
    }

    @Test
    void thirstAtTwentyOrNoEnergyLocksSprintingAndTheLockLetsTheKeysGoWhenItLifts() {
        LocalPlayer local = client().f_91074_;
        // Thirst at 20 is low enough to block sprinting while W and CTRL are held.
        game.command("/minecraftneeds set thirst 20");
        hold(GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        try {
            game.tick(1);
            assertFalse(local.m_20142_());
            assertFalse(client().f_91066_.f_92091_.m_90857_());
            // Setting thirst to 20.1 lifts the lock. The keys it held are let go, so forward reads
            // as up and both keys have to be held again before sprinting works.
            game.command("/minecraftneeds set thirst 20.1");
            assertFalse(client().f_91066_.keyUp.m_90857_());
            hold(GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
            game.tick(1);
            assertTrue(local.m_20142_());
            // Energy 0 stops sprinting at once, without a tick.
            game.command("/minecraftneeds set energy 0");
            assertFalse(local.m_20142_());
            // Creative mode ignores the lock. After one tick for the mode change and fresh key
            // presses, sprinting works again even with energy still at 0.
            server(() -> player().setGameMode("creative"));
            game.tick(1);
            hold(GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
            game.tick(1);
            assertTrue(local.m_20142_());
        } finally {
            release(GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        }
    }
}
