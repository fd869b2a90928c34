// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

/**
 * The client's view of a server level: the blocks, time and weather are the server level's own
 * data; the entities are client copies with the same ids, brought up to date each client tick.
 * Like the game's entity data, a copied field changes on the client only when it changed on the
 * server, so state the client sets itself (a pose, a sleeping position) stays until then.
 */
public class ClientLevel extends net.minecraft.world.level.Level {
    private record Snapshot(double x, double y, double z, float yRot, float xRot, boolean sprinting, boolean shift,
            int vehicle, String gameMode, float health, Pose forcedPose, BlockPos sleepingPos) {
    }

    private final ServerLevel source;
    private final Map<Integer, Snapshot> synced = new HashMap<>();

    public ClientLevel(ServerLevel source) {
        super(source.m_46472_(), true, source.data());
        this.source = source;
    }

    public ServerLevel source() {
        return source;
    }

    /** Spawns particles through the client's particle engine. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** Adds, updates and removes client copies so they match the server level's entities. */
    public void syncFromServer(LocalPlayer localPlayer) {
        for (Entity entity : entities()) {
            Entity original = source.m_6815_(entity.m_19879_());
            if (original == null || original.m_213877_()) {
                removeEntity(entity);
                synced.remove(entity.m_19879_());
            }
        }
        for (Entity original : source.entities()) {
            if (m_6815_(original.m_19879_()) == null) {
                Entity copy = original.m_19879_() == localPlayer.m_19879_() ? localPlayer
                        : original instanceof Player player ? new RemotePlayer(this, player.getScoreboardName())
                        : original.m_6095_().m_20615_(this);
                copy.setId(original.m_19879_());
                copy.setUUID(original.m_20148_());
                m_7967_(copy);
            }
        }
        for (Entity original : source.entities()) {
            update(m_6815_(original.m_19879_()), original);
        }
    }

    private void update(Entity copy, Entity original) {
        Snapshot now = snapshot(original);
        Snapshot before = synced.put(original.m_19879_(), now);
        if (before == null || before.x != now.x || before.y != now.y || before.z != now.z
                || before.yRot != now.yRot || before.xRot != now.xRot) {
            copy.m_7678_(now.x, now.y, now.z, now.yRot, now.xRot);
        }
        copy.m_20256_(original.m_20184_());
        if (before == null || before.sprinting != now.sprinting) {
            copy.m_6858_(now.sprinting);
        }
        if (before == null || before.shift != now.shift) {
            copy.m_20260_(now.shift);
        }
        if (before == null || before.vehicle != now.vehicle) {
            Entity vehicle = m_6815_(now.vehicle);
            if (vehicle == null) {
                copy.m_20153_();
            } else {
                copy.m_7998_(vehicle, true);
            }
        }
        if (copy instanceof LivingEntity living && original instanceof LivingEntity source) {
            if (before == null || before.health != now.health) {
                living.m_21153_(now.health);
            }
            // Effects are sent as they stand on the server, as new instances (client copies tick too).
            living.getActiveEffectsMap().clear();
            source.getActiveEffectsMap().forEach((effect, instance) -> living.getActiveEffectsMap().put(effect,
                    new MobEffectInstance(effect, instance.m_19557_(), instance.m_19564_(), instance.m_19571_(), instance.m_19572_(), instance.m_19575_())));
        }
        if (copy instanceof Player player) {
            if (before == null || !before.gameMode.equals(now.gameMode)) {
                player.setGameMode(now.gameMode);
            }
            if (before == null || before.forcedPose != now.forcedPose) {
                player.setForcedPose(now.forcedPose);
            }
            if (before == null || !Objects.equals(before.sleepingPos, now.sleepingPos)) {
                if (now.sleepingPos == null) {
                    player.m_21258_();
                } else {
                    player.m_21250_(now.sleepingPos);
                }
            }
        }
    }

    private static Snapshot snapshot(Entity entity) {
        Player player = entity instanceof Player p ? p : null;
        return new Snapshot(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_(),
                entity.m_20142_(), entity.m_6144_(), entity.m_20202_() == null ? -1 : entity.m_20202_().m_19879_(),
                player == null ? "" : player.m_7500_() ? "creative" : player.m_5833_() ? "spectator" : "survival",
                entity instanceof LivingEntity living ? living.m_21223_() : 0.0F,
                player == null ? null : player.getForcedPose(),
                entity instanceof LivingEntity living ? living.m_21257_().orElse(null) : null);
    }
}
