/*
 * Drives client-side visuals and audio for players switched on by a SetBladderReliefActiveMessage.
 * Messages add or remove entity ids, and each tick() call keeps one sound per active player and
 * sprays particles in front of them. Three static collections keyed by entity id share the state:
 * the active set, the sound instances and the smoothed yaw that aims the stream. Any id that no
 * longer resolves to a player is purged from all three during tick, and clear() empties
 * everything, which tick also does when no level is loaded.
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.client.sound.BladderReliefSoundInstance;
import com.renratec.minecraftneeds.common.network.SetBladderReliefActiveMessage;
import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public final class BladderReliefClientState {
	private static final int STREAM_PARTICLES_PER_TICK = 2;
	private static final double SECONDARY_PARTICLE_CHANCE = 0.35;
	private static final double FORWARD_SPEED_MIN = 0.18;
	private static final double FORWARD_SPEED_MAX = 0.22;
	private static final double DOWNWARD_SPEED_MIN = -0.045;
	private static final double DOWNWARD_SPEED_MAX = -0.03;
	private static final double SIDE_JITTER = 0.007;
	private static final double VERTICAL_JITTER = 0.008;
	private static final double SPAWN_SIDE_OFFSET = 0.014;
	/**
	 * A Set, so a repeated activation message for the same id changes nothing.
	 */
	private static final Set<Integer> ACTIVE_ENTITY_IDS = new HashSet<>();
	/**
	 * Holds at most one sound per id; an entry is replaced when its instance reports m_7801_()
	 * true, and stopped and removed when the id is deactivated or purged.
	 */
	private static final Map<Integer, BladderReliefSoundInstance> SOUND_INSTANCES = new HashMap<>();
	/**
	 * An absent entry means the next tick starts straight at the player's yaw instead of easing
	 * from an older one.
	 */
	private static final Map<Integer, Float> VISUAL_YAWS = new HashMap<>();

	private BladderReliefClientState() {
	}

	/**
	 * Activation only records the id; the sound and particles begin on the next tick() that finds
	 * the player in the level.
	 */
	public static void setActive(SetBladderReliefActiveMessage message) {
		if (message.active()) {
			ACTIVE_ENTITY_IDS.add(message.entityId());
			return;
		}

		deactivate(message.entityId());
	}

	public static void tick() {
		Minecraft minecraft = Minecraft.m_91087_();
		ClientLevel level = minecraft.f_91073_;
		// With no level every tracked id is stale, so all state, sounds included, is dropped.
		if (level == null) {
			clear();
			return;
		}

		// An explicit iterator lets entries be removed inside the loop through iterator.remove()
		// without a ConcurrentModificationException.
		Iterator<Integer> iterator = ACTIVE_ENTITY_IDS.iterator();
		while (iterator.hasNext()) {
			int entityId = iterator.next();
			Entity entity = level.m_6815_(entityId);
			if (entity instanceof Player player && !entity.m_213877_()) {
				ensureSound(player);
				spawnStreamParticles(level, player);
			} else {
				// Entity is gone or no longer a player: drop its state
				iterator.remove();
				VISUAL_YAWS.remove(entityId);
				stopSound(entityId);
			}
		}
	}

	public static boolean isActive(int entityId) {
		return ACTIVE_ENTITY_IDS.contains(entityId);
	}

	/**
	 * Sounds are stopped before the map is emptied; clearing alone would drop the handles while
	 * they keep playing.
	 */
	public static void clear() {
		ACTIVE_ENTITY_IDS.clear();
		VISUAL_YAWS.clear();
		for (BladderReliefSoundInstance soundInstance : SOUND_INSTANCES.values()) {
			soundInstance.stopPlaying();
		}
		SOUND_INSTANCES.clear();
	}

	/**
	 * Performs the same three-part cleanup that tick applies to vanished entities.
	 */
	private static void deactivate(int entityId) {
		ACTIVE_ENTITY_IDS.remove(entityId);
		VISUAL_YAWS.remove(entityId);
		stopSound(entityId);
	}

	private static void ensureSound(Player player) {
		BladderReliefSoundInstance soundInstance = SOUND_INSTANCES.get(player.m_19879_());
		// An instance is reused while m_7801_() is false; otherwise a fresh one replaces it, so a
		// finished sound restarts for a player who is still active.
		if (soundInstance != null && !soundInstance.m_7801_()) {
			return;
		}

		BladderReliefSoundInstance newSoundInstance = new BladderReliefSoundInstance(player);
		SOUND_INSTANCES.put(player.m_19879_(), newSoundInstance);
		Minecraft.m_91087_().m_91106_().m_120372_(newSoundInstance);
	}

	private static void stopSound(int entityId) {
		BladderReliefSoundInstance soundInstance = SOUND_INSTANCES.remove(entityId);
		if (soundInstance != null) {
			soundInstance.stopPlaying();
		}
	}

	private static void spawnStreamParticles(ClientLevel level, Player player) {
		Vec3 forward = getSmoothedForward(player);
		// Horizontal vector perpendicular to the stream direction
		Vec3 side = new Vec3(-forward.f_82481_, 0.0, forward.f_82479_);
		Vec3 origin = getOrigin(player, forward);

		// Each tick emits two primary particles, plus a third, secondary one when the random draw
		// falls below 0.35.
		for (int index = 0; index < STREAM_PARTICLES_PER_TICK; index++) {
			spawnStreamParticle(level, origin, forward, side, false);
		}

		if (level.f_46441_.m_188500_() < SECONDARY_PARTICLE_CHANCE) {
			spawnStreamParticle(level, origin, forward, side, true);
		}
	}

	// Eases the stream direction toward the player's current yaw
	private static Vec3 getSmoothedForward(Player player) {
		float targetYaw = player.m_146908_();
		Float previousYaw = VISUAL_YAWS.get(player.m_19879_());
		// Later ticks pass the stored yaw, the target and a 0.18 factor to Mth.m_14189_, and the
		// result is saved for the next tick.
		float visualYaw = previousYaw == null ? targetYaw : Mth.m_14189_(0.18F, previousYaw, targetYaw);
		VISUAL_YAWS.put(player.m_19879_(), visualYaw);
		return Vec3.m_82498_(0.0F, visualYaw).m_82541_();
	}

	private static Vec3 getOrigin(Player player, Vec3 forward) {
		// The origin drops by 0.10 when m_6047_() is true.
		double crouchOffset = player.m_6047_() ? -0.10 : 0.0;
		// With m_20206_() at 1.8 and no crouch offset, the origin sits 0.684 above m_20186_(),
		// then moves 0.28 along forward.
		return new Vec3(player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.38 + crouchOffset, player.m_20189_())
				.m_82549_(forward.m_82490_(0.28));
	}

	private static void spawnStreamParticle(ClientLevel level, Vec3 origin, Vec3 forward, Vec3 side, boolean secondary) {
		// A draw of 0.75 gives (0.75 − 0.5) × 0.014 = 0.0035 along side; the vertical offset uses
		// a narrower 0.006 scale.
		double lateralOffset = (level.f_46441_.m_188500_() - 0.5) * SPAWN_SIDE_OFFSET;
		double verticalOffset = (level.f_46441_.m_188500_() - 0.5) * 0.006;
		Vec3 spawnPoint = origin.m_82549_(side.m_82490_(lateralOffset)).m_82520_(0.0, verticalOffset, 0.0);

		// Secondary particles scale forward speed by 0.92, add −0.004 downward, widen side jitter
		// by 1.25 and add +0.002 lift. Their net vertical speed is therefore 0.002 lower than a
		// primary particle with the same draws.
		double forwardSpeed = Mth.m_14139_(level.f_46441_.m_188500_(), FORWARD_SPEED_MIN, FORWARD_SPEED_MAX) * (secondary ? 0.92 : 1.0);
		double downwardSpeed = Mth.m_14139_(level.f_46441_.m_188500_(), DOWNWARD_SPEED_MIN, DOWNWARD_SPEED_MAX) + (secondary ? -0.004 : 0.0);
		double sideSpeed = (level.f_46441_.m_188500_() - 0.5) * SIDE_JITTER * (secondary ? 1.25 : 1.0);
		double liftSpeed = (level.f_46441_.m_188500_() - 0.5) * VERTICAL_JITTER + (secondary ? 0.002 : 0.0);
		// The vertical term is the sum of downwardSpeed and liftSpeed, added once after the
		// forward and side parts.
		Vec3 velocity = forward.m_82490_(forwardSpeed)
				.m_82549_(side.m_82490_(sideSpeed))
				.m_82520_(0.0, downwardSpeed + liftSpeed, 0.0);

		level.m_7106_(
				NeedsParticleTypes.BLADDER_RELIEF.get(),
				spawnPoint.f_82479_,
				spawnPoint.f_82480_,
				spawnPoint.f_82481_,
				velocity.f_82479_,
				velocity.f_82480_,
				velocity.f_82481_
		);
	}
}
