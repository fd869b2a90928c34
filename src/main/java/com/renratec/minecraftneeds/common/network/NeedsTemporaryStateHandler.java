/*
 * Gives a static front to a player's temporary states: resting, bladder relief, sit-rest and the
 * short-rest cutscene. Every method but the last forwards its arguments unchanged to
 * NeedsServerTickEvents and returns its result as is. clearTemporaryStates combines the four
 * cancel calls into one.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public final class NeedsTemporaryStateHandler {
    private NeedsTemporaryStateHandler() {
    }

    public static boolean tryStartResting(ServerPlayer player, BlockPos bedPos) {
        // The boolean comes straight from NeedsServerTickEvents, so what false means is decided
        // there.
        return NeedsServerTickEvents.tryStartResting(player, bedPos);
    }

    public static void cancelResting(ServerPlayer player, boolean completed, boolean syncClient) {
        NeedsServerTickEvents.cancelResting(player, completed, syncClient);
    }

    public static void toggleBladderRelief(ServerPlayer player) {
        NeedsServerTickEvents.toggleBladderRelief(player);
    }

    public static boolean tryStartBladderRelief(ServerPlayer player) {
        return NeedsServerTickEvents.tryStartBladderRelief(player);
    }

    public static void cancelBladderRelief(ServerPlayer player, boolean syncClient) {
        NeedsServerTickEvents.cancelBladderRelief(player, syncClient);
    }

    public static boolean tryStartSitRest(ServerPlayer player) {
        return NeedsServerTickEvents.tryStartSitRest(player);
    }

    public static void cancelSitRest(ServerPlayer player, boolean syncClient) {
        NeedsServerTickEvents.cancelSitRest(player, syncClient);
    }

    public static void completeShortRest(ServerPlayer player) {
        NeedsServerTickEvents.completeShortRest(player);
    }

    public static void cancelShortRestCutscene(ServerPlayer player, boolean completed, boolean syncClient) {
        NeedsServerTickEvents.cancelShortRestCutscene(player, completed, syncClient);
    }

    /**
     * Cancels all four states, in this order: cutscene, bladder relief, sit-rest, resting.
     * completed is false wherever the flag exists, and syncClient is passed to each call so the
     * caller decides whether clients are told. Reordering changes the order in which the cancels,
     * and any client messages they send, happen.
     */
    public static void clearTemporaryStates(ServerPlayer player, boolean syncClient) {
        cancelShortRestCutscene(player, false, syncClient);
        cancelBladderRelief(player, syncClient);
        cancelSitRest(player, syncClient);
        cancelResting(player, false, syncClient);
    }
}
