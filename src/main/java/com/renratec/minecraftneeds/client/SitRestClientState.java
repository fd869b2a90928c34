/*
 * Keeps the client-side sit-rest state, all in static fields shared by every caller. setState
 * applies server SetSitRestStateMessages: it records per-entity entries and, for the local player
 * only, the active flag. Each tick() call first updates the campfire prompt countdown. While
 * sitting, it also counts down the short-rest hint and advances the hold-to-short-rest progress,
 * which sends one completion request after 40 held ticks. Renderers read the flags, tick counts
 * and fade alphas through the getters. clear() wipes everything when no local player exists.
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.SetSitRestStateMessage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public final class SitRestClientState {
    private static final int SHORT_REST_HOLD_TICKS = 40;
    private static final int SHORT_REST_HINT_VISIBLE_TICKS = 80;
    private static final int SHORT_REST_HINT_FADE_TICKS = 20;
    private static final int CAMPFIRE_PROMPT_VISIBLE_TICKS = 20;
    private static final int CAMPFIRE_PROMPT_FADE_TICKS = 20;
    /**
     * Holds one entry per entity id that the server reported as sitting; an inactive message
     * removes the entry.
     */
    private static final Map<Integer, State> STATES = new HashMap<>();
    private static boolean localActive;
    private static boolean cancelRequested;
    private static int holdTicks;
    private static boolean shortRestRequested;
    private static boolean holdKeyWasDown;
    private static BlockPos lookedCampfirePos;
    private static int campfirePromptTicks;
    private static int shortRestHintTicks;

    private SitRestClientState() {
    }

    public static void setState(SetSitRestStateMessage message) {
        // The old value is captured before it is overwritten, so the hold reset and the hint only
        // fire on an inactive-to-active change, not on repeated active messages.
        boolean wasLocalActive = localActive;
        if (message.active()) {
            STATES.put(message.entityId(), new State(message.seatEntityId(), message.campfireBoostActive(), message.anchorPos()));
        } else {
            STATES.remove(message.entityId());
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Messages for other entities only touch the map. If no local player exists, the map is
        // still updated but the local flags are left alone.
        if (minecraft.f_91074_ == null || message.entityId() != minecraft.f_91074_.m_19879_()) {
            return;
        }

        localActive = message.active();
        if (message.active()) {
            if (!wasLocalActive) {
                resetShortRestHold();
                showShortRestHint();
            }
        } else {
            clearLocalSitRestState();
        }
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null) {
            clear();
            return;
        }

        tickCampfirePrompt(minecraft, player);

        if (!localActive) {
            resetShortRestHold();
            return;
        }

        if (shortRestHintTicks > 0) {
            shortRestHintTicks--;
        }

        boolean holdingKey = MinecraftNeedsClient.isRestSitKeyDown();

        // While progress is blocked (not sitting, cutscene running, a screen open, or the player
        // check failing), the bar drops to 0. shortRestRequested is only cleared once the key is
        // up, so a key held straight through the block cannot start a second request.
        if (!canProgressShortRest(minecraft, player)) {
            if (!holdingKey) {
                shortRestRequested = false;
            }
            holdKeyWasDown = holdingKey;
            holdTicks = 0;
            return;
        }

        // Example: holding from 0, holdTicks reaches 40 on the 40th held tick. The request is then
        // sent once, the flag is set and the bar returns to 0; further holding does nothing until
        // the key is released.
        if (holdingKey) {
            if (!shortRestRequested) {
                if (holdTicks < SHORT_REST_HOLD_TICKS) {
                    holdTicks++;
                }
                if (holdTicks >= SHORT_REST_HOLD_TICKS) {
                    NeedsNetworking.requestCompleteShortRest();
                    shortRestRequested = true;
                    holdTicks = 0;
                }
            }
        } else {
            // The first tick after release re-arms the request, so the next full hold can send
            // again.
            if (holdKeyWasDown) {
                shortRestRequested = false;
            }
            // A released bar drains 2 per tick: from 25 it goes 23, 21, ... 1, 0, which takes 13
            // ticks.
            holdTicks = Math.max(0, holdTicks - 2);
        }

        holdKeyWasDown = holdingKey;
    }

    public static boolean isLocalActive() {
        return localActive;
    }

    public static boolean isCancelRequested() {
        return cancelRequested;
    }

    public static void requestCancel() {
        // Only one cancel is sent per sitting. cancelRequested is cleared only by
        // clearLocalSitRestState, through an inactive message or clear().
        if (!localActive || cancelRequested) {
            return;
        }

        cancelRequested = true;
        NeedsNetworking.requestCancelSitRest();
    }

    public static void requestToggle() {
        NeedsNetworking.requestToggleSitRest();
    }

    public static int getHoldTicks() {
        return holdTicks;
    }

    public static int getShortRestHoldTicks() {
        return SHORT_REST_HOLD_TICKS;
    }

    public static boolean shouldRenderShortRestHold() {
        return localActive && !shortRestRequested && holdTicks > 0;
    }

    /**
     * Starts at 40 ticks: fully opaque while above 20, then fades linearly. For example, 10 ticks
     * left gives 10 / 20 = 0.5. The hint alpha below works the same way from 100 ticks, so it
     * stays opaque for 80 ticks.
     */
    public static float getCampfirePromptAlpha() {
        if (campfirePromptTicks <= 0) {
            return 0.0F;
        }
        if (campfirePromptTicks > CAMPFIRE_PROMPT_FADE_TICKS) {
            return 1.0F;
        }
        return campfirePromptTicks / (float) CAMPFIRE_PROMPT_FADE_TICKS;
    }

    public static boolean shouldRenderCampfirePrompt() {
        return campfirePromptTicks > 0;
    }

    public static float getShortRestHintAlpha() {
        if (shortRestHintTicks <= 0) {
            return 0.0F;
        }
        if (shortRestHintTicks > SHORT_REST_HINT_FADE_TICKS) {
            return 1.0F;
        }
        return shortRestHintTicks / (float) SHORT_REST_HINT_FADE_TICKS;
    }

    public static boolean shouldRenderShortRestHint() {
        return shortRestHintTicks > 0;
    }

    public static void clear() {
        STATES.clear();
        clearLocalSitRestState();
        lookedCampfirePos = null;
        campfirePromptTicks = 0;
    }

    private static boolean canProgressShortRest(Minecraft minecraft, LocalPlayer player) {
        return localActive
                && !ShortRestCutsceneController.isActive()
                && minecraft.f_91080_ == null
                && !player.m_5833_();
    }

    private static void showShortRestHint() {
        shortRestHintTicks = SHORT_REST_HINT_VISIBLE_TICKS + SHORT_REST_HINT_FADE_TICKS;
    }

    private static void tickCampfirePrompt(Minecraft minecraft, LocalPlayer player) {
        if (!canShowCampfirePrompt(minecraft, player)) {
            lookedCampfirePos = null;
            campfirePromptTicks = 0;
            return;
        }

        // The countdown restarts only when the looked-at campfire position changes. Staying on the
        // same campfire lets it run out, and it does not return until the player looks away and
        // back. It is set to 40 and decremented in the same call, so it is first visible at 39.
        BlockPos currentCampfirePos = getLookedCampfirePos(minecraft, player);
        if (currentCampfirePos != null) {
            if (!currentCampfirePos.equals(lookedCampfirePos)) {
                lookedCampfirePos = currentCampfirePos;
                campfirePromptTicks = CAMPFIRE_PROMPT_VISIBLE_TICKS + CAMPFIRE_PROMPT_FADE_TICKS;
            }
        } else {
            lookedCampfirePos = null;
            campfirePromptTicks = 0;
        }

        if (campfirePromptTicks > 0) {
            campfirePromptTicks--;
        }
    }

    private static BlockPos getLookedCampfirePos(Minecraft minecraft, LocalPlayer player) {
        // Both a BlockHitResult and a BLOCK type are required; anything else yields no campfire.
        if (!(minecraft.f_91077_ instanceof BlockHitResult blockHitResult) || blockHitResult.m_6662_() != HitResult.Type.BLOCK) {
            return null;
        }
        BlockPos blockPos = blockHitResult.m_82425_();
        return CampfireBlock.m_51319_(player.m_9236_().m_8055_(blockPos)) ? blockPos.m_7949_() : null;
    }

    /**
     * Shares the screen and player checks with canProgressShortRest, but requires the player not
     * to be sitting and the config option to be enabled.
     */
    private static boolean canShowCampfirePrompt(Minecraft minecraft, LocalPlayer player) {
        return !localActive
                && !minecraft.f_91066_.f_92062_
                && minecraft.f_91080_ == null
                && !player.m_5833_()
                && NeedsClientConfig.SHOW_CAMPFIRE_REST_PROMPT.get();
    }

    private static void resetShortRestHold() {
        holdTicks = 0;
        shortRestRequested = false;
        holdKeyWasDown = false;
    }

    /**
     * The per-entity map is left intact; clear() is what also empties it.
     */
    private static void clearLocalSitRestState() {
        localActive = false;
        cancelRequested = false;
        shortRestHintTicks = 0;
        resetShortRestHold();
    }

    private record State(int seatEntityId, boolean campfireBoostActive, BlockPos anchorPos) {
    }
}
