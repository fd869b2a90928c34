/*
 * Walks each client request through the server and back: bladder relief, sitting, the short-rest
 * cutscene and resting in a bed. request is the single step used throughout: it sends, advances
 * one tick, then checks that the server flag and the client view both equal the expected value.
 * The steps run in order and each depends on the state the one before left, so reordering them
 * changes what the requests find.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renratec.minecraftneeds.client.BladderReliefClientState;
import com.renratec.minecraftneeds.client.RestingScreen;
import com.renratec.minecraftneeds.client.SitRestClientState;
import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;
import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BedPart;

import org.junit.jupiter.api.Test;

import standin.PlayerActions;

class NetworkMessagesTest extends GameTestBase {
    @Test
    void clientRequestsActOnTheServerAndItsAnswersReachTheClient() {
        // The local player's entity id is the key BladderReliefClientState is read by.
        int id = game.localPlayer().m_19879_();
        // Bladder at 50 lets the first toggle start relief; the identical second toggle stops it.
        setNeed(NeedType.BLADDER, 50.0D);
        request(NeedsNetworking::requestToggleBladderRelief, () -> NeedsHelper.isBladderReliefActive(player()), () -> BladderReliefClientState.isActive(id), true);
        request(NeedsNetworking::requestToggleBladderRelief, () -> NeedsHelper.isBladderReliefActive(player()), () -> BladderReliefClientState.isActive(id), false);

        BooleanSupplier sitting = () -> NeedsHelper.isSitRestActive(player());
        request(NeedsNetworking::requestToggleSitRest, sitting, SitRestClientState::isLocalActive, true);
        BooleanSupplier cutscene = () -> NeedsServerTickEvents.isShortRestCutsceneActive(player());
        // The completion request is sent while still sitting from the step above and starts the
        // cutscene on both sides.
        request(NeedsNetworking::requestCompleteShortRest, cutscene, ShortRestCutsceneController::isActive, true);
        request(NeedsNetworking::requestCancelShortRestCutscene, cutscene, ShortRestCutsceneController::isActive, false);
        // Cancelling the cutscene leaves the player seated, so sitting needs its own cancel
        // request.
        request(NeedsNetworking::requestCancelSitRest, sitting, SitRestClientState::isLocalActive, false);
        server(() -> player().m_6034_(0.5D, 64.0D, 0.5D)); // stood up 0.8 above the seat; the stand-in has no gravity
        // With the player back in place, two toggles sit and stand again.
        request(NeedsNetworking::requestToggleSitRest, sitting, SitRestClientState::isLocalActive, true);
        request(NeedsNetworking::requestToggleSitRest, sitting, SitRestClientState::isLocalActive, false);

        // The bed's foot is at foot and its head one block north of it; the player is placed at
        // 2.5, 64, 1.5, in the block just south of the foot.
        BlockPos foot = new BlockPos(2, 64, 0);
        server(() -> {
            player().m_7678_(2.5D, 64.0D, 1.5D, 0.0F, 0.0F);
            level().m_7731_(foot, Blocks.RED_BED.m_49966_().m_61124_(BedBlock.f_54117_, Direction.NORTH), 3);
            level().m_7731_(foot.m_121945_(Direction.NORTH), Blocks.RED_BED.m_49966_().m_61124_(BedBlock.f_49440_, BedPart.HEAD), 3);
        });
        // Energy 30 lets using the bed start resting, which the client shows by opening
        // RestingScreen.
        setNeed(NeedType.ENERGY, 30.0D);
        BooleanSupplier resting = () -> NeedsHelper.isRestingActive(player());
        BooleanSupplier screen = () -> client().f_91080_ instanceof RestingScreen;
        request(() -> PlayerActions.useItemOn(player(), InteractionHand.MAIN_HAND, foot, Direction.UP), resting, screen, true);
        request(NeedsNetworking::requestCancelResting, resting, screen, false);
        // Cancelling after a single tick leaves energy at exactly 30, so no rest was credited.
        assertEquals(30.0D, need(NeedType.ENERGY), 1.0E-9);
    }

    /**
     * One tick carries the request to the server and the answer back to the client; the labels
     * tell which side failed.
     */
    private void request(Runnable send, BooleanSupplier server, BooleanSupplier client, boolean expected) {
        send.run();
        game.tick(1);
        assertEquals(expected, server.getAsBoolean(), "server");
        assertEquals(expected, client.getAsBoolean(), "client");
    }
}
