/*
 * Keeps each server player's needs consistent when they join a level, are cloned after death or
 * travel, respawn, die, change dimension or log out, and sends the result to the client through
 * NeedsNetworking. PENDING_DEATH_RESPAWN_RESETS is the state shared between the clone and respawn
 * handlers. onPlayerClone copies the needs to the new player and, after a death with the reset
 * option on, marks the UUID. onPlayerRespawn consumes that mark to refill every need to 100 and
 * clear temporary states before syncing. onPlayerStartTracking sends a watched player's bladder
 * relief and sit-rest state to the player who starts watching.
 */
package com.renratec.minecraftneeds.common.event;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.NeedsTemporaryStateHandler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class NeedsPlayerCapabilityEvents {
    /**
     * UUIDs waiting for a death reset; entries are added in onPlayerClone and removed in
     * onPlayerRespawn or onPlayerLoggedOut, and a repeated add keeps a single entry.
     */
    private static final Set<UUID> PENDING_DEATH_RESPAWN_RESETS = new HashSet<>();

    private NeedsPlayerCapabilityEvents() {
    }

    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().m_5776_() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        NeedsHelper.getNeeds(player);
        NeedsNetworking.syncToPlayer(player);
    }

    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getOriginal() instanceof ServerPlayer original)) {
            return;
        }

        // The original's capabilities are invalidated; revive them only long enough to copy the needs.
        original.reviveCaps();
        try {
            NeedsHelper.copy(original, player);
        } finally {
            // Runs in finally so the original's capabilities are invalidated again even if the
            // copy throws.
            original.invalidateCaps();
        }

        if (event.isWasDeath() && NeedsConfig.RESET_NEEDS_ON_DEATH.get()) {
            // The reset is only marked here; the refill waits for the respawn event.
            PENDING_DEATH_RESPAWN_RESETS.add(player.m_20148_());
        }
    }

    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // remove returns false when there is no mark, for example after a death while the reset
        // option was off, so the player only gets a sync.
        if (!PENDING_DEATH_RESPAWN_RESETS.remove(player.m_20148_())) {
            NeedsNetworking.syncToPlayer(player);
            return;
        }

        // The option is read again; if it was turned off between clone and respawn, the mark is
        // used up and no sync is sent.
        if (!NeedsConfig.RESET_NEEDS_ON_DEATH.get()) {
            return;
        }

        NeedsHelper.setAllNeeds(player, 100.0);
        // Death and dimension change pass true here, while logout passes false.
        NeedsTemporaryStateHandler.clearTemporaryStates(player, true);
        NeedsNetworking.syncToPlayer(player);
    }

    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        NeedsTemporaryStateHandler.clearTemporaryStates(player, true);
    }

    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        NeedsTemporaryStateHandler.clearTemporaryStates(player, true);
        NeedsNetworking.syncToPlayer(player);
    }

    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Drops any mark left by a death without a respawn before logout, so it cannot trigger a
        // reset on a later respawn.
        PENDING_DEATH_RESPAWN_RESETS.remove(player.m_20148_());
        NeedsTemporaryStateHandler.clearTemporaryStates(player, false);
    }

    public static void onPlayerStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer trackingPlayer)
                || !(event.getTarget() instanceof ServerPlayer target)) {
            return;
        }

        // Only active states are sent to the watcher; an inactive one sends nothing.
        if (NeedsHelper.isBladderReliefActive(target)) {
            NeedsNetworking.setBladderReliefActive(trackingPlayer, target.m_19879_(), true);
        }
        if (NeedsHelper.isSitRestActive(target)) {
            BlockPos anchorPos = NeedsHelper.getSitRestAnchorPos(target);
            NeedsNetworking.setSitRestState(
                    trackingPlayer,
                    target.m_19879_(),
                    true,
                    NeedsHelper.getSitRestSeatEntityId(target),
                    NeedsHelper.isSitRestByCampfire(target),
                    anchorPos != null ? anchorPos : BlockPos.f_121853_
            );
        }
    }
}
