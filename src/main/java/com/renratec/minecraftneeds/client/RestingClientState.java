/*
 * Tracks, on the client, which players are resting and at which bed position, driven by start and
 * stop resting messages. Starting puts the player in a forced sleeping pose at the bed; stopping
 * undoes both. When a message concerns the local player, it also sets or clears the local rest
 * flag and opens or closes RestingScreen. requestCancel sends at most one cancel per rest period.
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.StartRestingMessage;
import com.renratec.minecraftneeds.common.network.StopRestingMessage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

public final class RestingClientState {
    /**
     * Map from entity id to bed position; entries are added on start, removed on stop and all
     * dropped on clear.
     */
    private static final Map<Integer, BlockPos> RESTING_BEDS = new HashMap<>();
    private static boolean localRestingActive = false;
    private static boolean cancelRequested = false;

    private RestingClientState() {
    }

    public static void startResting(StartRestingMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) {
            return;
        }

        // Messages whose id resolves to no Player are ignored and leave no map entry.
        Entity entity = minecraft.f_91073_.m_6815_(message.entityId());
        if (!(entity instanceof Player player)) {
            return;
        }

        RESTING_BEDS.put(message.entityId(), message.bedPos());
        player.m_21250_(message.bedPos());
        player.setForcedPose(Pose.SLEEPING);

        if (minecraft.f_91074_ != null && message.entityId() == minecraft.f_91074_.m_19879_()) {
            localRestingActive = true;
            cancelRequested = false;
            // Skips opening a second RestingScreen if one is already shown.
            if (!(minecraft.f_91080_ instanceof RestingScreen)) {
                minecraft.m_91152_(new RestingScreen());
            }
        }
    }

    /**
     * The map entry is removed even if the world or entity is gone, so stale ids do not linger.
     */
    public static void stopResting(StopRestingMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null) {
            Entity entity = minecraft.f_91073_.m_6815_(message.entityId());
            if (entity instanceof Player player) {
                player.m_21258_();
                player.setForcedPose(null);
            }
        }

        RESTING_BEDS.remove(message.entityId());

        if (minecraft.f_91074_ != null && message.entityId() == minecraft.f_91074_.m_19879_()) {
            localRestingActive = false;
            cancelRequested = false;
            if (minecraft.f_91080_ instanceof RestingScreen) {
                minecraft.m_91152_(null);
            }
        }
    }

    public static void requestCancel() {
        // Sends nothing unless resting locally and no cancel is pending; start, stop and clear
        // reset the pending flag.
        if (!localRestingActive || cancelRequested) {
            return;
        }

        cancelRequested = true;
        NeedsNetworking.requestCancelResting();
    }

    public static boolean isCancelRequested() {
        return cancelRequested;
    }

    public static void clear() {
        RESTING_BEDS.clear();
        localRestingActive = false;
        cancelRequested = false;
    }
}
