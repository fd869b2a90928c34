/*
 * Runs a client-side short-rest cutscene for the local player: a server message starts it, and a
 * stop message, logout, timeout or a failed tick check ends it. start saves the camera type,
 * camera entity and GUI-hidden flag into static fields, switches to a third-person view with the
 * GUI hidden, opens the overlay screen and starts the cutscene track. While active, the event
 * handlers zero movement input and sweep the camera around the player's eyes. finish restores the
 * saved values and resets every field, so a later start begins clean.
 */
package com.renratec.minecraftneeds.client.cutscene;

import com.renratec.minecraftneeds.client.SitRestClientState;
import com.renratec.minecraftneeds.client.gui.ShortRestCutsceneOverlayScreen;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.StartShortRestCutsceneMessage;
import com.renratec.minecraftneeds.common.network.StopShortRestCutsceneMessage;
import com.renratec.minecraftneeds.common.sound.NeedsSoundEvents;

import java.lang.reflect.Method;

import net.minecraft.client.Camera;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.event.sound.PlayStreamingSourceEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "minecraftneeds", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ShortRestCutsceneController {
    /**
     * Added to the angles vanilla computes, and eased from the start value to the end value over
     * the cutscene's length.
     */
    private static final float CAMERA_START_YAW_OFFSET = 32.0F;
    private static final float CAMERA_END_YAW_OFFSET = 125.0F;
    private static final float CAMERA_START_PITCH_OFFSET = -10.0F;
    private static final float CAMERA_END_PITCH_OFFSET = -6.0F;
    /**
     * Tick counts for the fade at each end and for how long the cancel hint stays up after a first
     * cancel press.
     */
    private static final int FADE_IN_TICKS = 30;
    private static final int FADE_OUT_TICKS = 35;
    private static final int CANCEL_HINT_TICKS = 70;

    /**
     * Static state shared by every handler; each handler returns early unless active is true.
     */
    private static boolean active;
    private static int playerEntityId = -1;
    private static int totalTicks;
    private static int remainingTicks;
    private static int cancelHintTicks;
    private static boolean cancelRequestSent;
    private static ShortRestCutsceneMusicInstance musicInstance;
    /**
     * Last streaming sound reported by the sound engine, checked before the cutscene track starts.
     */
    private static SoundInstance lastKnownVanillaMusic;
    /**
     * Set only while the cutscene track plays, so onPlaySound can drop MUSIC-source sounds.
     */
    private static boolean suppressVanillaMusicStarts;

    /**
     * Captured in start and restored in finish; null means nothing was captured and nothing is
     * restored.
     */
    private static CameraType previousCameraType;
    private static Entity previousCameraEntity;
    private static boolean previousHideGui;
    /**
     * Resolved on first use; stays null while the lookup fails, so the lookup is retried on the
     * next call.
     */
    private static Method cameraSetPositionMethod;

    private ShortRestCutsceneController() {
    }

    /**
     * Ignored unless the message names the local player's entity id.
     */
    public static void start(StartShortRestCutsceneMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || player.m_19879_() != message.playerEntityId()) {
            return;
        }

        // Ends a running cutscene first, so its third-person camera is restored before being saved
        // again as the "previous" state.
        finish(false);
        active = true;
        playerEntityId = message.playerEntityId();
        // Clamped to at least 1 so the fade and progress maths never divide by zero.
        totalTicks = Math.max(1, message.durationTicks());
        remainingTicks = totalTicks;
        cancelHintTicks = 0;
        cancelRequestSent = false;

        previousCameraType = minecraft.f_91066_.m_92176_();
        previousCameraEntity = minecraft.m_91288_();
        previousHideGui = minecraft.f_91066_.f_92062_;

        minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        minecraft.f_91066_.f_92062_ = true;
        minecraft.m_91118_(player);

        minecraft.m_91152_(new ShortRestCutsceneOverlayScreen());
        startCutsceneMusic(minecraft);
    }

    public static void stop(StopShortRestCutsceneMessage message) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == null || minecraft.f_91074_.m_19879_() != message.playerEntityId()) {
            return;
        }

        finish(false);
    }

    public static boolean isActive() {
        return active;
    }

    public static boolean shouldShowCancelHint() {
        return active && cancelHintTicks > 0;
    }

    /**
     * Cancelling takes two presses: the first shows the hint for 70 ticks, and a second press in
     * that window sends one cancel request. cancelRequestSent blocks repeat requests until finish
     * clears it.
     */
    public static void handleCancelRequest() {
        if (!active || cancelRequestSent) {
            return;
        }
        if (cancelHintTicks > 0) {
            cancelRequestSent = true;
            cancelHintTicks = 0;
            NeedsNetworking.requestCancelShortRestCutscene();
            return;
        }

        cancelHintTicks = CANCEL_HINT_TICKS;
    }

    /**
     * Alpha 1 is fully faded; it falls to 0 after the start and rises back to 1 before the end.
     */
    public static float getFadeAlpha() {
        if (!active || totalTicks <= 0) {
            return 0.0F;
        }

        // With totalTicks 200: 15 ticks in gives 1 - 15/30 = 0.5, and 7 ticks left gives 1 - 7/35
        // = 0.8. If totalTicks is under 30, the fade-in branch is checked first and wins.
        int elapsedTicks = totalTicks - remainingTicks;
        if (elapsedTicks < FADE_IN_TICKS) {
            return 1.0F - elapsedTicks / (float) FADE_IN_TICKS;
        }
        if (remainingTicks < FADE_OUT_TICKS) {
            return 1.0F - remainingTicks / (float) FADE_OUT_TICKS;
        }
        return 0.0F;
    }

    public static void clear() {
        finish(false);
    }

    @SubscribeEvent
    public static void onClientTickPost(TickEvent.ClientTickEvent event) {
        // Runs only at tick END, and only while active.
        if (event.phase != TickEvent.Phase.END || !active) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || player.m_19879_() != playerEntityId || !player.m_6084_() || !SitRestClientState.isLocalActive()) {
            finish(false);
            return;
        }

        // Closing the overlay screen ends the cutscene.
        if (!(minecraft.f_91080_ instanceof ShortRestCutsceneOverlayScreen)) {
            finish(false);
            return;
        }

        if (cancelHintTicks > 0) {
            cancelHintTicks--;
        }

        // Camera type, hidden GUI and camera entity are re-applied every tick, so changes made
        // during the cutscene are undone.
        if (minecraft.f_91066_.m_92176_().m_90612_()) {
            minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_BACK);
        }
        minecraft.f_91066_.f_92062_ = true;
        if (minecraft.m_91288_() != player) {
            minecraft.m_91118_(player);
        }

        // remainingTicks reaches 0 first, and finish runs on the tick after that.
        if (remainingTicks > 0) {
            remainingTicks--;
        } else {
            finish(false);
        }
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        // Only the local player's input is changed.
        if (!active || Minecraft.m_91087_().f_91074_ != event.getEntity()) {
            return;
        }

        // Every movement value is cleared, so the player stays put whatever keys are held.
        event.getInput().f_108567_ = 0.0F;
        event.getInput().f_108566_ = 0.0F;
        event.getInput().f_108572_ = false;
        event.getInput().f_108573_ = false;
        event.getInput().f_108568_ = false;
        event.getInput().f_108569_ = false;
        event.getInput().f_108570_ = false;
        event.getInput().f_108571_ = false;
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Skipped when the camera entity is not the local player, or when the camera-type check
        // passes.
        if (!active || minecraft.f_91074_ == null || event.getCamera().m_90592_() != minecraft.f_91074_ || minecraft.f_91066_.m_92176_().m_90612_()) {
            return;
        }

        // At the midpoint, progress 0.5 eases to 0.5, giving a yaw offset of 32 + 93 * 0.5 = 78.5
        // and a pitch offset of -8.
        float progress = getCameraProgress();
        float easedProgress = easeInOutSine(progress);
        float yawOffset = lerp(CAMERA_START_YAW_OFFSET, CAMERA_END_YAW_OFFSET, easedProgress);
        float pitchOffset = lerp(CAMERA_START_PITCH_OFFSET, CAMERA_END_PITCH_OFFSET, easedProgress);
        float yaw = event.getYaw() + yawOffset;
        // Pitch is clamped to [-90, 90] after the offset is added.
        float pitch = Math.max(-90.0F, Math.min(90.0F, event.getPitch() + pitchOffset));

        event.setYaw(yaw);
        event.setPitch(pitch);

        // Orbit the camera around the player's eyes, pulled in where blocks are in the way
        LocalPlayer player = minecraft.f_91074_;
        float partialTick = (float) event.getPartialTick();
        Vec3 cameraBasePosition = player.m_20299_(partialTick);
        double zoom = getCameraZoom(event.getCamera(), cameraBasePosition, yaw, pitch);
        // The camera is placed behind the eyes along the view direction, at base - direction *
        // zoom.
        Vec3 orbitDirection = Vec3.m_82498_(pitch, yaw);
        setCameraPosition(event.getCamera(), cameraBasePosition.m_82549_(orbitDirection.m_82490_(-zoom)));
    }

    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        finish(false);
    }

    @SubscribeEvent
    public static void onPlayStreamingSource(PlayStreamingSourceEvent event) {
        // Records every streaming sound reported, whatever its source.
        lastKnownVanillaMusic = event.getSound();
    }

    @SubscribeEvent
    public static void onPlaySound(PlaySoundEvent event) {
        // While the cutscene's own track plays, the game's music is not started over it.
        if (suppressVanillaMusicStarts && event.getSound() != null && event.getSound().m_8070_() == SoundSource.MUSIC) {
            event.setSound(null);
        }
    }

    /**
     * Elapsed fraction of the cutscene, clamped to [0, 1].
     */
    private static float getCameraProgress() {
        if (totalTicks <= 0) {
            return 0.0F;
        }
        return Math.max(0.0F, Math.min(1.0F, (totalTicks - remainingTicks) / (float) totalTicks));
    }

    /**
     * Maps 0 to 0, 0.5 to 0.5 and 1 to 1, moving slowest near both ends.
     */
    private static float easeInOutSine(float value) {
        return (float) (-(Math.cos(Math.PI * value) - 1.0D) / 2.0D);
    }

    private static float lerp(float start, float end, float progress) {
        return start + (end - start) * progress;
    }

    /**
     * Returns at once when nothing is active and force is false, so repeat calls from logout, stop
     * and clear do no harm.
     */
    private static void finish(boolean force) {
        if (!active && !force) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // The track is stopped and suppression lifted first, so game music can start again.
        stopCutsceneMusic(minecraft);
        suppressVanillaMusicStarts = false;
        // Each saved value is restored only if it was captured and the options object exists.
        if (minecraft.f_91066_ != null && previousCameraType != null) {
            minecraft.f_91066_.m_92157_(previousCameraType);
        }
        if (minecraft.f_91066_ != null) {
            minecraft.f_91066_.f_92062_ = previousHideGui;
        }
        if (previousCameraEntity != null) {
            minecraft.m_91118_(previousCameraEntity);
        }
        // The screen is closed only if it is still the cutscene overlay, leaving any other screen
        // open.
        if (minecraft.f_91080_ instanceof ShortRestCutsceneOverlayScreen) {
            minecraft.m_91152_(null);
        }

        // All fields are reset, so the next start captures fresh previous values.
        active = false;
        playerEntityId = -1;
        totalTicks = 0;
        remainingTicks = 0;
        cancelHintTicks = 0;
        cancelRequestSent = false;
        previousCameraType = null;
        previousCameraEntity = null;
        previousHideGui = false;
    }

    private static void startCutsceneMusic(Minecraft minecraft) {
        stopCutsceneMusic(minecraft);
        suppressVanillaMusicStarts = false;
        // Without a player, level or sound manager, no track is started and suppression stays off.
        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null || minecraft.m_91106_() == null) {
            return;
        }
        // If a streaming sound was recorded and the sound manager's check on it passes, the
        // cutscene track is skipped and game music is not suppressed.
        if (lastKnownVanillaMusic != null && minecraft.m_91106_().m_120403_(lastKnownVanillaMusic)) {
            return;
        }

        SoundEvent soundEvent = NeedsSoundEvents.SHORT_REST_CUTSCENE.get();
        musicInstance = new ShortRestCutsceneMusicInstance(soundEvent);
        minecraft.m_91106_().m_120367_(musicInstance);
        suppressVanillaMusicStarts = true;
    }

    private static void stopCutsceneMusic(Minecraft minecraft) {
        // The reference is cleared even when the sound manager is absent, so a stale instance is
        // never stopped later.
        if (musicInstance == null || minecraft.m_91106_() == null) {
            musicInstance = null;
            return;
        }

        musicInstance.stopPlayback();
        minecraft.m_91106_().m_120399_(musicInstance);
        musicInstance = null;
    }

    // Camera#setPosition is not public, so it is looked up reflectively once and cached
    private static void setCameraPosition(Camera camera, Vec3 position) {
        // A failed lookup or call is swallowed, leaving the camera where vanilla placed it.
        try {
            if (cameraSetPositionMethod == null) {
                cameraSetPositionMethod = ObfuscationReflectionHelper.findMethod(Camera.class, "m_90581_", Vec3.class);
            }
            cameraSetPositionMethod.invoke(camera, position);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    // Casts rays from the eight corners of a small box around the base position to find how far the camera can back off
    private static double getCameraZoom(Camera camera, Vec3 basePosition, float yaw, float pitch) {
        Vec3 direction = Vec3.m_82498_(pitch, yaw);
        // The camera distance starts at 4 blocks and only shrinks.
        double zoom = 4.0D;

        for (int i = 0; i < 8; i++) {
            // Bits 0, 1 and 2 of i give the x, y and z signs; for example, i = 5 (binary 101)
            // gives (+0.1, -0.1, +0.1). The eight values of i cover every corner of a 0.2-block
            // cube.
            float xOffset = ((i & 1) * 2 - 1);
            float yOffset = (((i >> 1) & 1) * 2 - 1);
            float zOffset = (((i >> 2) & 1) * 2 - 1);
            xOffset *= 0.1F;
            yOffset *= 0.1F;
            zOffset *= 0.1F;

            Vec3 clipStart = basePosition.m_82520_(xOffset, yOffset, zOffset);
            Vec3 clipEnd = new Vec3(
                    basePosition.f_82479_ - direction.f_82479_ * zoom + xOffset,
                    basePosition.f_82480_ - direction.f_82480_ * zoom + yOffset,
                    basePosition.f_82481_ - direction.f_82481_ * zoom + zOffset
            );

            HitResult hitResult = playerLevel(camera).m_45547_(
                    new ClipContext(
                            clipStart,
                            clipEnd,
                            ClipContext.Block.VISUAL,
                            ClipContext.Fluid.NONE,
                            camera.m_90592_()
                    )
            );
            if (hitResult.m_6662_() != HitResult.Type.MISS) {
                // The distance is measured from the base position, not the ray's offset start, and
                // the closest hit over all eight rays wins.
                double distance = hitResult.m_82450_().m_82554_(basePosition);
                if (distance < zoom) {
                    zoom = distance;
                }
            }
        }

        return zoom;
    }

    private static BlockGetter playerLevel(Camera camera) {
        Entity entity = camera.m_90592_();
        // Falls back to the client's level when the camera has no entity.
        return entity != null ? entity.m_9236_() : Minecraft.m_91087_().f_91073_;
    }
}
