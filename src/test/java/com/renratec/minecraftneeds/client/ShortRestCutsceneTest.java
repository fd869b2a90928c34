/*
 * Drives the client through the short-rest cutscene with key presses and game ticks, then checks
 * the overlay screen, the camera, the drawn fills and text, the sound log and the energy need.
 * startCutscene sets energy to 40, marks the sound log's length in logStart, and taps then holds V
 * until the overlay is up. sounds() returns only log entries after that mark, so every sound
 * assertion depends on startCutscene having run first in the same test. assertViewRestored checks
 * the state expected however the cutscene ends: no screen, first-person camera, f_92062_ false,
 * and the track played then stopped.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.client.gui.ShortRestCutsceneOverlayScreen;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ShortRestCutsceneTest extends GameTestBase {
    /**
     * Exact log text of the cutscene track; log entries read "play " or "stop " followed by it, so
     * any change to its category, volume, pitch or position text breaks both sound assertions.
     */
    private static final String MUSIC = "minecraftneeds:short_rest_cutscene RECORDS volume 1.0 pitch 1.0 at 0.0,0.0,0.0 relative NONE";
    /**
     * Start index into the client's sound log, set in startCutscene; entries before it come from
     * earlier setup and are ignored.
     */
    private int logStart;

    /**
     * A tap: the key goes down and up with no game tick between, unlike the held press in
     * startCutscene.
     */
    private void press(int key) {
        client().keyPress(key);
        client().keyRelease(key);
    }

    /** Sits down, holds the rest key for the 40 ticks of the hold; the next tick the cutscene is 1 tick in. */
    private void startCutscene() {
        game.command("/minecraftneeds set energy 40");
        logStart = client().m_91106_().log.size();
        press(GLFW.GLFW_KEY_V);
        // The tap and these two ticks come before the held press, so the hold's 40 ticks are
        // counted from the second press only.
        game.tick(2);
        client().keyPress(GLFW.GLFW_KEY_V);
        try {
            // Because the cutscene is 1 tick in after these 41 ticks, the later tick(14) brings it
            // to 15 and tick(115) to 130.
            game.tick(41);
        } finally {
            // The release is in finally so a failing tick never leaves V held down.
            client().keyRelease(GLFW.GLFW_KEY_V);
        }
        assertInstanceOf(ShortRestCutsceneOverlayScreen.class, client().f_91080_);
        assertEquals(CameraType.THIRD_PERSON_BACK, client().f_91066_.m_92176_());
        assertTrue(client().f_91066_.f_92062_);
        assertEquals(List.of("play " + MUSIC), sounds());
    }

    private List<String> sounds() {
        List<String> log = client().m_91106_().log;
        // Copies the tail so later sounds do not change a list already compared.
        return List.copyOf(log.subList(logStart, log.size()));
    }

    private List<List<Number>> drawn(String kind) {
        // Keeps the argument lists of the last frame's graphics calls of one kind, e.g. [0, 0,
        // 427, 240, colour] for the full-screen fill checked below.
        return client().lastFrame().graphics().calls().stream().filter(call -> call.kind().equals(kind)).map(call -> call.args()).toList();
    }

    private void assertViewRestored() {
        assertNull(client().f_91080_);
        assertEquals(CameraType.FIRST_PERSON, client().f_91066_.m_92176_());
        assertFalse(client().f_91066_.f_92062_);
        assertEquals(List.of("play " + MUSIC, "stop " + MUSIC), sounds());
    }

    @Test
    void holdingTheRestKeyPlaysTheCutsceneThenRestoresTheViewWithFullEnergy() {
        startCutscene();
        // A music-category sound whose tick method does nothing, used to check that other music is
        // held back during the cutscene and allowed again after it.
        SoundInstance gameMusic = new AbstractTickableSoundInstance(SoundEvent.m_262824_(new ResourceLocation("music.game")),
                SoundSource.MUSIC, RandomSource.m_216327_()) {
            @Override
            public void m_7788_() {
            }
        };
        client().m_91106_().m_120367_(gameMusic); // held back while the cutscene's track plays
        game.tick(14);
        // 15 of the 30 fade-in ticks: half black
        assertEquals(List.of(List.of(0, 0, 427, 240, 0x80000000)), drawn("fill"));
        game.tick(115);
        // 130 of 260 ticks: eased progress 0.5, so the camera turns 32 + 93 / 2 = 78.5 degrees and pitches -10 + 4 / 2 = -8, 4 blocks back
        Camera camera = client().camera;
        assertEquals(List.of(78.5F, -8.0F), List.of(camera.yRot(), camera.xRot()));
        assertEquals(4.0D, camera.position().m_82554_(client().f_91074_.m_20299_(1.0F)), 1.0E-9);
        // Past the 30 fade-in ticks no fill is drawn at all.
        assertEquals(List.of(), drawn("fill"));
        // 130 + 129 = 259 ticks still show the overlay; the 260th tick ends the cutscene.
        game.tick(129);
        assertInstanceOf(ShortRestCutsceneOverlayScreen.class, client().f_91080_);
        game.tick(1);
        assertViewRestored();
        // The full run raises energy from 40 to 100.
        assertEquals(100.0D, need(NeedType.ENERGY), 1.0E-9);
        // The held-back music is offered again after the restore, and the assertion below must now
        // pass on the sound manager.
        client().m_91106_().m_120367_(gameMusic);
        assertTrue(client().m_91106_().m_120403_(gameMusic));
    }

    @Test
    void escapeShowsTheCancelHintForSeventyTicksAndASecondPressInsideThemCancels() {
        startCutscene();
        press(GLFW.GLFW_KEY_ESCAPE);
        // The hint lasts 70 ticks: after 69 further ticks the five text calls are still drawn, and
        // after the 70th none are.
        game.tick(69);
        List<List<Number>> hint = drawn("text");
        assertEquals(5, hint.size());
        // "Press Esc again to cancel the short rest" is 211 px wide, centred on 213
        assertEquals(List.of(108, 12, 0xF8E3C0, 1), hint.get(4));
        game.tick(1);
        assertEquals(List.of(), drawn("text"));
        // Once the hint has lapsed, Escape shows it again instead of cancelling, and the overlay
        // stays.
        press(GLFW.GLFW_KEY_ESCAPE);
        game.tick(1);
        assertEquals(5, drawn("text").size());
        assertInstanceOf(ShortRestCutsceneOverlayScreen.class, client().f_91080_);
        // A second press inside the 70 ticks cancels: the view is restored, energy is left below
        // 100, and the sit rest stays active.
        press(GLFW.GLFW_KEY_ESCAPE);
        game.tick(1);
        assertViewRestored();
        assertTrue(need(NeedType.ENERGY) < 100.0D);
        assertTrue(NeedsHelper.isSitRestActive(player()));
    }
}
