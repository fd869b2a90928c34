/*
 * Runs one full bladder-relief cycle on the client and checks its visuals and sound. The test sets
 * the need on the server and taps B to start relief. It then checks where the first particles
 * spawn and that the loop sound is logged. It waits for a particle to land, taps B again, and
 * expects the loop to stop and every particle to die out. The sound log is read from an index
 * taken before the first key press, so entries from earlier setup never count.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.client.particle.BladderReliefParticle;

import java.util.List;

import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class BladderReliefVisualsTest extends GameTestBase {
    /**
     * This is the exact text the sound log records for the loop. Play and stop entries use the
     * same text, so this one constant checks both.
     */
    private static final String LOOP = "minecraftneeds:bladder_relief_loop PLAYERS volume 0.35 pitch 1.0 at 0.5,64.0,0.5 LINEAR looping delay 0";

    /**
     * A press followed by a release counts as one tap. The same tap both starts and ends relief,
     * as the second call further down shows.
     */
    private void pressReliefKey() {
        client().keyPress(GLFW.GLFW_KEY_B);
        client().keyRelease(GLFW.GLFW_KEY_B);
    }

    @Test
    void reliefStreamsParticlesAheadThatSplashOnTheGroundWhileItsLoopSoundPlays() {
        List<String> log = client().m_91106_().log;
        int logStart = log.size();
        // Bladder 50 leaves something to relieve; relief itself is started only by the key.
        game.command("/minecraftneeds set bladder 50");
        pressReliefKey();
        game.tick(2);
        // two particles a tick (a third 35% of the time) from 0.38 of the 1.8 block height up and 0.28 ahead (+z at yaw 0)
        List<TextureSheetParticle> first = client().f_91061_.particles();
        // The random third particle is why two or three particles are both accepted.
        assertTrue(first.size() == 2 || first.size() == 3, first.size() + " particles");
        for (TextureSheetParticle particle : first) {
            assertInstanceOf(BladderReliefParticle.class, particle);
            Vec3 at = particle.position();
            assertEquals(0.5D, at.f_82479_, 0.007D);
            // The height comes from 64 + 0.38 * 1.8 = 64.684.
            assertEquals(64.684D, at.f_82480_, 0.003D);
            // This coordinate is 0.5 + 0.28 = 0.78, the offset straight ahead.
            assertEquals(0.78D, at.f_82481_, 1.0E-9);
        }
        game.tick(1);
        // The loop entry shows up only after one more tick, and it is the only new log entry.
        assertEquals(List.of("play " + LOOP), log.subList(logStart, log.size()));
        // forward speed at least 0.18 * 0.92
        first.forEach(particle -> assertTrue(particle.position().f_82481_ > 0.78D + 0.1656D));
        boolean splashed = false;
        // The loop waits up to 20 ticks and stops at the first tick where a particle sits at the
        // splash height.
        for (int i = 0; i < 20 && !splashed; i++) {
            game.tick(1);
            splashed = client().f_91061_.particles().stream().anyMatch(particle -> Math.abs(particle.position().f_82480_ - 64.005D) < 1.0E-6);
        }
        assertTrue(splashed, "a splash 0.005 above the grass top at y 64");

        pressReliefKey();
        game.tick(2);
        // Because the comparison starts at logStart, the log must hold exactly the play entry and
        // then the stop entry.
        assertEquals(List.of("play " + LOOP, "stop " + LOOP), log.subList(logStart, log.size()));
        game.tick(20);
        // Twenty ticks after relief stops, every particle has expired.
        assertEquals(List.of(), client().f_91061_.particles());
    }
}
