/*
 * Checks that life events end a player's temporary states on both server and client, and that a
 * player who starts tracking someone is sent only the states that are on. Each step queues a
 * request or a server action, then calls game.tick so the resulting messages are handled before
 * anything is asserted. startRelief and assertRelief pair a server-side start with a check that
 * the server flag and the client's per-entity state agree. statesSentToAJoiningPlayer captures the
 * packets produced by one login, join and logout of a second player and keeps only the relief
 * messages.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.client.BladderReliefClientState;
import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.SetBladderReliefActiveMessage;

import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

import standin.Network;

class LifeEventsTest extends GameTestBase {
    @Test
    void dimensionChangeDeathAndLogoutEndTemporaryStates() {
        startRelief();
        // Each event is followed by one tick so the message that clears relief reaches the client
        // before assertRelief reads both sides.
        server(() -> game.server.changeDimension(player(), Level.f_46429_));
        game.tick(1);
        assertRelief(false);

        startRelief();
        server(() -> player().m_6469_(player().m_269291_().m_269483_(), 100.0F));
        game.tick(1);
        assertRelief(false);
        // The player is respawned after the 100-point hit so the rest requests below run on a
        // player again.
        game.respawn();

        // Sitting must come first: the short-rest completion request starts the cutscene only
        // after the sit toggle, and each request needs its own tick to be handled.
        NeedsNetworking.requestToggleSitRest();
        game.tick(1);
        NeedsNetworking.requestCompleteShortRest();
        game.tick(1);
        assertTrue(NeedsServerTickEvents.isShortRestCutsceneActive(player()));
        // Unlike relief, the cutscene is checked only on the server here, and rejoin must have
        // ended it.
        game.rejoin();
        assertFalse(NeedsServerTickEvents.isShortRestCutsceneActive(player()));
    }

    @Test
    void aPlayerWhoStartsTrackingIsToldOnlyOfActiveStates() {
        // With nothing active the joining player gets no relief message at all, not even one
        // saying false.
        assertEquals(List.of(), statesSentToAJoiningPlayer());
        startRelief();
        List<SetBladderReliefActiveMessage> sent = statesSentToAJoiningPlayer();
        // The single message carries the tracked player's entity id and true.
        assertEquals(List.of(new SetBladderReliefActiveMessage(player().m_19879_(), true)), sent);
    }

    private List<SetBladderReliefActiveMessage> statesSentToAJoiningPlayer() {
        // The list size is recorded first so only packets produced by this login, join and logout
        // are examined.
        int before = Network.sentElsewhere.size();
        ServerPlayer other = server(() -> game.server.login("Other"));
        server(() -> game.server.join(other));
        server(() -> game.server.logout(other));
        // Keeps packets addressed to other's m_20148_ value, reads the leading id from each
        // buffer, and decodes the rest only where that id is 3.
        return Network.sentElsewhere.subList(before, Network.sentElsewhere.size()).stream()
                .filter(sent -> sent.player().equals(other.m_20148_()))
                .map(sent -> new FriendlyByteBuf(sent.bytes()))
                .filter(bytes -> bytes.m_130242_() == 3) // the id of SetBladderReliefActiveMessage
                .map(SetBladderReliefActiveMessage::decode).toList();
    }

    private void startRelief() {
        // Relief is started from a bladder of 50, and the tick delivers the start to the client.
        setNeed(NeedType.BLADDER, 50.0D);
        server(() -> NeedsServerTickEvents.tryStartBladderRelief(player()));
        game.tick(1);
    }

    private void assertRelief(boolean active) {
        assertEquals(active, NeedsHelper.isBladderReliefActive(player()));
        // The client state is keyed by the local player's entity id, not by the server player
        // object.
        assertEquals(active, BladderReliefClientState.isActive(game.localPlayer().m_19879_()));
    }
}
