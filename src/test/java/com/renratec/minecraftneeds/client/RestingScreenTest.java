/*
 * Checks the resting screen that opens when the player rests on a bed by day. restOnBed() places a
 * bed, sets energy to 30, uses the bed and checks the screen's three texts. The tests wake the
 * player with the button or with Escape, and then check that the screen is closed, resting has
 * ended, and energy and fun are unchanged. Other keys leave both the screen and the rest in place.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.PlayerActions;

class RestingScreenTest extends GameTestBase {
    /** The player (energy 30) lies down on a bed by day; the rest opens the resting screen. */
    private void restOnBed() {
        BlockPos bed = new BlockPos(0, 64, 1);
        server(() -> level().m_7731_(bed, Blocks.RED_BED.m_49966_(), 3));
        game.command("/minecraftneeds set energy 30");
        // The bed is used on its top face at (0, 64, 1), and one tick lets the screen open.
        PlayerActions.useItemOn(player(), InteractionHand.MAIN_HAND, bed, Direction.UP);
        game.tick(1);
        assertInstanceOf(RestingScreen.class, client().f_91080_);
        assertEquals(List.of("Resting...", "Press Esc or click to wake up", "Wake Up"), hints());
    }

    private List<String> hints() {
        return client().lastFrame().graphics().calls().stream().filter(call -> call.kind().equals("text")).map(call -> call.text()).toList();
    }

    private void assertWokeWithoutReward() {
        // One tick lets the wake-up take effect before checking. Energy still at 30 and fun at 100
        // show the rest gave no reward.
        game.tick(1);
        assertNull(client().f_91080_);
        assertFalse(NeedsHelper.isRestingActive(player()));
        assertEquals(30.0D, need(NeedType.ENERGY), 1.0E-9);
        assertEquals(100.0D, need(NeedType.FUN), 1.0E-9);
    }

    @Test
    void wakeUpButtonEndsTheRestWithoutItsReward() {
        restOnBed();
        client().f_91080_.clickWidget("Wake Up");
        // Right after the click, the screen is still open and its hint has changed to "Waking
        // up...".
        game.tick(0);
        assertEquals(List.of("Resting...", "Waking up...", "Wake Up"), hints());
        assertWokeWithoutReward();
    }

    @Test
    void otherKeysLeaveTheScreenOpenAndEscapeWakesUp() {
        restOnBed();
        // A key other than Escape neither closes the screen nor ends the rest.
        client().keyPress(GLFW.GLFW_KEY_E);
        client().keyRelease(GLFW.GLFW_KEY_E);
        game.tick(1);
        assertInstanceOf(RestingScreen.class, client().f_91080_);
        assertTrue(NeedsHelper.isRestingActive(player()));
        // Escape wakes the player the same way the button does.
        client().keyPress(GLFW.GLFW_KEY_ESCAPE);
        client().keyRelease(GLFW.GLFW_KEY_ESCAPE);
        assertWokeWithoutReward();
    }
}
