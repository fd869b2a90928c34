/*
 * Draws the needs HUD through one static entry point. It returns early when minecraft.f_91074_ is
 * null, when the f_92062_ option is set, or when ClientNeedsData has no valid data. Otherwise it
 * draws the sit/rest overlays driven by SitRestClientState, then either a debug text list of need
 * values or a row or column of alert icons, never both. Corner, icon size, layout, style, borders,
 * colors and blinking are read from NeedsClientConfig on each call. Per-need thresholds decide
 * whether an icon shows, which color variant its texture uses, and how fast and how deeply it
 * pulses.
 */
package com.renratec.minecraftneeds.client.hud;

import com.renratec.minecraftneeds.client.ClientNeedsData;
import com.renratec.minecraftneeds.client.MinecraftNeedsClient;
import com.renratec.minecraftneeds.client.SitRestClientState;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public final class NeedsHudOverlay {
    /**
     * The order here sets the icon stacking order, with the first visible need nearest the corner,
     * and the debug line order. Its length also sizes the debug block.
     */
    private static final NeedType[] HUD_NEEDS = {
            NeedType.HUNGER,
            NeedType.THIRST,
            NeedType.ENERGY,
            NeedType.FUN,
            NeedType.SOCIAL,
            NeedType.HYGIENE,
            NeedType.BLADDER
    };
    /**
     * Hunger and thirst use these shared thresholds, and each other need has its own set below.
     * With these numbers, hunger at 80 shows no icon, 60 shows white, 40 shows yellow and 20 shows
     * red.
     */
    private static final int ICON_THRESHOLD = 75;
    private static final int WHITE_THRESHOLD = 51;
    private static final int YELLOW_THRESHOLD = 26;
    private static final int ENERGY_ICON_THRESHOLD = 30;
    private static final int ENERGY_WHITE_THRESHOLD = 20;
    private static final int ENERGY_YELLOW_THRESHOLD = 10;
    private static final int FUN_ICON_THRESHOLD = 30;
    private static final int FUN_WHITE_THRESHOLD = 20;
    private static final int FUN_YELLOW_THRESHOLD = 10;
    private static final int SOCIAL_ICON_THRESHOLD = 30;
    private static final int SOCIAL_WHITE_THRESHOLD = 20;
    private static final int SOCIAL_YELLOW_THRESHOLD = 10;
    private static final int HYGIENE_ICON_THRESHOLD = 30;
    private static final int HYGIENE_WHITE_THRESHOLD = 20;
    private static final int HYGIENE_YELLOW_THRESHOLD = 10;
    private static final int BLADDER_ICON_THRESHOLD = 30;
    private static final int BLADDER_WHITE_THRESHOLD = 20;
    private static final int BLADDER_YELLOW_THRESHOLD = 10;
    /**
     * Each period is paired with a smaller minimum alpha in getAlertIconAlpha, so lower need
     * values blink faster and dim further.
     */
    private static final double SLOW_PULSE_SECONDS = 4.0;
    private static final double MEDIUM_PULSE_SECONDS = 3.0;
    private static final double FAST_PULSE_SECONDS = 2.0;
    /**
     * The ring has 24 squares on a 12 px radius. Each square extends 2 px on every side of its
     * point, making it 4 px across.
     */
    private static final int SHORT_REST_RING_SEGMENTS = 24;
    private static final int SHORT_REST_RING_RADIUS = 12;
    private static final int SHORT_REST_RING_SIZE = 2;
    private static final int DEBUG_LINE_GAP = 2;
    private static final int NEED_LABEL_GAP = 2;

    private NeedsHudOverlay() {
    }

    public static void render(GuiGraphics guiGraphics, float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Every later step depends on a player and valid need data, so nothing at all is drawn
        // without them.
        if (minecraft.f_91074_ == null || minecraft.f_91066_.f_92062_ || !ClientNeedsData.hasValidData()) {
            return;
        }

        renderSitRestOverlays(guiGraphics, minecraft);

        HudCorner corner = HudCorner.fromConfig();
        // Debug mode replaces the alert icons entirely. The sit/rest overlays have already been
        // drawn by this point in both modes.
        if (MinecraftNeedsClient.isDebugValuesVisible()) {
            renderDebugValues(guiGraphics, minecraft, corner);
            return;
        }

        renderAlertIcons(guiGraphics, minecraft, corner);
    }

    private static void renderSitRestOverlays(GuiGraphics guiGraphics, Minecraft minecraft) {
        if (SitRestClientState.shouldRenderShortRestHold()) {
            renderShortRestHold(guiGraphics);
        }

        if (SitRestClientState.shouldRenderShortRestHint()) {
            renderShortRestHint(guiGraphics, minecraft, SitRestClientState.getShortRestHintAlpha());
        }

        if (SitRestClientState.shouldRenderCampfirePrompt()) {
            renderCampfirePrompt(guiGraphics, minecraft, SitRestClientState.getCampfirePromptAlpha());
        }
    }

    private static void renderShortRestHold(GuiGraphics guiGraphics) {
        // The hold fraction is multiplied by 24 and rounded. For example, 10 of 40 hold ticks
        // gives 0.25 * 24 = 6 lit squares. The float cast avoids integer division, which would
        // stay at 0 until the hold finished.
        int litSegments = Math.round((float) SitRestClientState.getHoldTicks()
                / SitRestClientState.getShortRestHoldTicks() * SHORT_REST_RING_SEGMENTS);
        int centerX = guiGraphics.m_280182_() / 2;
        int centerY = guiGraphics.m_280206_() / 2;

        // Ring of small squares starting at the top, filled clockwise as the hold progresses
        for (int segment = 0; segment < SHORT_REST_RING_SEGMENTS; segment++) {
            // For example, segment 6 gives angle 0, so it sits 12 px to the right of the centre;
            // segment 12 gives PI/2 and sits 12 px below.
            double angle = (Math.PI * 2.0 * segment / SHORT_REST_RING_SEGMENTS) - Math.PI / 2.0;
            int segmentX = centerX + (int) Math.round(Math.cos(angle) * SHORT_REST_RING_RADIUS);
            int segmentY = centerY + (int) Math.round(Math.sin(angle) * SHORT_REST_RING_RADIUS);
            // Lit squares use a mostly opaque light color and unlit squares a faint grey, so the
            // whole ring stays visible while it fills.
            int color = segment < litSegments ? 0xE6F2E7D5 : 0x66404040;
            guiGraphics.m_280509_(
                    segmentX - SHORT_REST_RING_SIZE,
                    segmentY - SHORT_REST_RING_SIZE,
                    segmentX + SHORT_REST_RING_SIZE,
                    segmentY + SHORT_REST_RING_SIZE,
                    color
            );
        }
    }

    private static void renderShortRestHint(GuiGraphics guiGraphics, Minecraft minecraft, float alpha) {
        // A hint that has fully faded out is skipped rather than drawn with zero alpha.
        if (alpha <= 0.0F) {
            return;
        }

        String text = Component.m_237110_(
                "minecraftneeds.sit_rest.short_rest_hint",
                MinecraftNeedsClient.getRestSitKeyName()
        ).getString();
        // The text is centred by its measured width and placed 59 px above the bottom edge,
        // whatever the screen height.
        int x = (guiGraphics.m_280182_() - minecraft.f_91062_.m_92895_(text)) / 2;
        int y = guiGraphics.m_280206_() - 59;
        guiGraphics.m_280056_(minecraft.f_91062_, text, x, y, withAlpha(0xFFFFFF, alpha), true);
    }

    private static void renderCampfirePrompt(GuiGraphics guiGraphics, Minecraft minecraft, float alpha) {
        if (alpha <= 0.0F) {
            return;
        }

        String keyName = MinecraftNeedsClient.getRestSitKeyName();
        String text = Component.m_237110_("minecraftneeds.sit_rest.campfire_prompt", keyName).getString();
        int centerX = guiGraphics.m_280182_() / 2;
        int y = guiGraphics.m_280206_() / 2 + 10;
        int textColor = withAlpha(0xEBEBEB, alpha);
        int keyColor = withAlpha(0xFFF4D6, alpha);
        float keyScale = 1.15F;

        // If the translated text does not contain the key name exactly, the whole prompt is drawn
        // as one uniform outlined string.
        int keyStart = text.indexOf(keyName);
        if (keyStart < 0) {
            drawOutlinedString(guiGraphics, minecraft, text, centerX - minecraft.f_91062_.m_92895_(text) / 2, y, textColor);
            return;
        }

        // Split around the key name so it can be drawn larger and in its own color
        String before = text.substring(0, keyStart);
        String after = text.substring(keyStart + keyName.length());
        int beforeWidth = minecraft.f_91062_.m_92895_(before);
        // The key's width is its unscaled width times 1.15, rounded, so the three widths add up to
        // the span actually drawn. For example, a 20 px key name takes 23 px, and the whole line
        // is centred on that total.
        int keyWidth = Math.round(minecraft.f_91062_.m_92895_(keyName) * keyScale);
        int afterWidth = minecraft.f_91062_.m_92895_(after);
        int startX = centerX - (beforeWidth + keyWidth + afterWidth) / 2;

        drawOutlinedString(guiGraphics, minecraft, before, startX, y, textColor);
        // The key is drawn one pixel higher than the pieces around it, and it is scaled from its
        // own top-left corner.
        drawScaledOutlinedString(guiGraphics, minecraft, keyName, startX + beforeWidth, y - 1, keyScale, keyColor);
        drawOutlinedString(guiGraphics, minecraft, after, startX + beforeWidth + keyWidth, y, textColor);
    }

    private static void renderAlertIcons(GuiGraphics guiGraphics, Minecraft minecraft, HudCorner corner) {
        NeedsClientConfig.NeedIconLayout layout = NeedsClientConfig.NEED_ICON_LAYOUT.get();
        int iconSize = getConfiguredIconSize();
        // Gap and margin grow with icon size but have lower limits. A 16 px icon gets a 2 px gap
        // and an 8 px margin, a 32 px icon gets 4 and 8, and a 48 px icon gets 6 and 12.
        int iconGap = Math.max(2, iconSize / 8);
        int margin = Math.max(8, iconSize / 4);
        int iconIndex = 0;
        int step = iconSize + iconGap;
        // The origin is the slot of the first icon, flush with the chosen corner. Later icons step
        // away from it using the offset helpers.
        int originX = corner.isRight()
                ? guiGraphics.m_280182_() - margin - iconSize
                : margin;
        int originY = corner.isTop()
                ? margin
                : guiGraphics.m_280206_() - margin - iconSize;

        for (NeedType need : HUD_NEEDS) {
            double value = ClientNeedsData.getDisplayedNeed(need);
            // Skipped needs do not advance iconIndex, so the visible icons pack together with no
            // empty slots.
            if (!shouldRenderAlertIcon(need, value)) {
                continue;
            }

            int x = originX + getHorizontalOffset(corner, layout, iconIndex, step);
            int y = originY + getVerticalOffset(corner, layout, iconIndex, step);
            ResourceLocation texture = getIconTexture(need, value);
            renderPulsingIcon(guiGraphics, texture, x, y, iconSize, getAlertIconAlpha(need, value));
            if (MinecraftNeedsClient.isNeedLabelsVisible()) {
                renderNeedLabel(guiGraphics, minecraft, need, x, y, iconSize, layout, corner);
            }
            iconIndex++;
        }
    }

    private static void renderNeedLabel(
            GuiGraphics guiGraphics,
            Minecraft minecraft,
            NeedType need,
            int iconX,
            int iconY,
            int iconSize,
            NeedsClientConfig.NeedIconLayout layout,
            HudCorner corner
    ) {
        String label = getNeedLabel(need);
        int labelWidth = minecraft.f_91062_.m_92895_(label);
        if (labelWidth <= 0) {
            return;
        }

        // Every label uses one scale, based on the width of "Hygiene" compared with the icon size.
        // Labels can shrink but never grow. For example, if "Hygiene" measures 40 px and icons are
        // 32 px, the scale is 0.8.
        float widestLabelWidth = minecraft.f_91062_.m_92895_("Hygiene");
        float scale = Math.min(1.0F, iconSize / widestLabelWidth);
        int scaledWidth = Math.round(labelWidth * scale);
        int scaledHeight = Math.round(minecraft.f_91062_.f_92710_ * scale);

        int x;
        int y;
        // In the vertical layout the label sits beside the icon, on the side away from the screen
        // edge, and is centred vertically. In the horizontal layout it sits above the icon, or
        // below it when above would go past the top edge.
        if (layout == NeedsClientConfig.NeedIconLayout.VERTICAL) {
            x = corner.isRight()
                    ? iconX - scaledWidth - NEED_LABEL_GAP
                    : iconX + iconSize + NEED_LABEL_GAP;
            y = iconY + (iconSize - scaledHeight) / 2;
        } else {
            x = iconX + (iconSize - scaledWidth) / 2;
            y = iconY - scaledHeight - NEED_LABEL_GAP;
            if (y < 0) {
                y = iconY + iconSize + NEED_LABEL_GAP;
            }
        }

        // Position and scale are applied to the graphics pose, so drawing at 0,0 lands at x,y at
        // the chosen scale. The pose is restored afterwards so later draws are not affected.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(x, y, 0.0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        guiGraphics.m_280056_(minecraft.f_91062_, label, 0, 0, 0xFFFFFF, true);
        guiGraphics.m_280168_().m_85849_();
    }

    private static String getNeedLabel(NeedType need) {
        // The switch has no default, so to compile it must name every NeedType constant. Labels
        // are fixed English text, not translation keys.
        return switch (need) {
            case HUNGER -> "Hunger";
            case THIRST -> "Thirst";
            case ENERGY -> "Energy";
            case FUN -> "Fun";
            case SOCIAL -> "Social";
            case HYGIENE -> "Hygiene";
            case BLADDER -> "Bladder";
        };
    }

    private static void drawOutlinedString(GuiGraphics guiGraphics, Minecraft minecraft, String text, int x, int y, int color) {
        // The outline keeps only the alpha of the fill color with RGB zero, so it fades together
        // with the text. For example, 0x80EBEBEB gives an outline of 0x80000000. The four offset
        // copies are drawn first, so the fill lands on top of them.
        int shadow = color & 0xFF000000;
        guiGraphics.m_280056_(minecraft.f_91062_, text, x + 1, y, shadow, false);
        guiGraphics.m_280056_(minecraft.f_91062_, text, x - 1, y, shadow, false);
        guiGraphics.m_280056_(minecraft.f_91062_, text, x, y + 1, shadow, false);
        guiGraphics.m_280056_(minecraft.f_91062_, text, x, y - 1, shadow, false);
        guiGraphics.m_280056_(minecraft.f_91062_, text, x, y, color, false);
    }

    private static void drawScaledOutlinedString(GuiGraphics guiGraphics, Minecraft minecraft, String text, int x, int y, float scale, int color) {
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(x, y, 0.0F);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0F);
        drawOutlinedString(guiGraphics, minecraft, text, 0, 0, color);
        guiGraphics.m_280168_().m_85849_();
    }

    private static int withAlpha(int rgb, float alpha) {
        // For example, alpha 0.5 with 0xEBEBEB gives 0x80EBEBEB. The clamp stops alphas outside
        // 0..1 from going negative or spilling into the RGB bits.
        int alphaValue = Math.max(0, Math.min(255, Math.round(alpha * 255.0F)));
        return (alphaValue << 24) | (rgb & 0xFFFFFF);
    }

    private static void renderDebugValues(GuiGraphics guiGraphics, Minecraft minecraft, HudCorner corner) {
        int lineHeight = minecraft.f_91062_.f_92710_ + DEBUG_LINE_GAP;
        // Subtracts the gap after the last line. With a 9 px font this gives 7 * 11 - 2 = 75.
        int contentHeight = HUD_NEEDS.length * lineHeight - DEBUG_LINE_GAP;
        int margin = Math.max(8, getConfiguredIconSize() / 4);
        // In a bottom corner the block is placed so that its last line ends margin pixels above
        // the bottom edge. The margin follows the same icon-size rule as the alert icons.
        int y = corner.isTop() ? margin : guiGraphics.m_280206_() - margin - contentHeight;

        for (NeedType need : HUD_NEEDS) {
            // The debug list shows ClientNeedsData.getNeed, not the getDisplayedNeed value the
            // icons use. It prints one decimal with Locale.ROOT, so the decimal separator is
            // always a dot.
            String text = String.format(Locale.ROOT, "%s: %.1f", need.name(), ClientNeedsData.getNeed(need));
            int x = corner.isRight()
                    ? guiGraphics.m_280182_() - margin - minecraft.f_91062_.m_92895_(text)
                    : margin;
            guiGraphics.m_280056_(minecraft.f_91062_, text, x, y, 0xFFFFFF, true);
            y += lineHeight;
        }
    }

    private static int getConfiguredIconSize() {
        int configuredSize = NeedsClientConfig.NEED_ICON_SIZE.get();
        // The vanilla style drops the configured size by one step, with a floor of 1. For example,
        // size 2 becomes 1 and gives 16 px instead of 24. Size 3, and any other value without a
        // case, maps to 32 px.
        if (NeedsClientConfig.NEED_ICON_STYLE.get() == NeedsClientConfig.NeedIconStyle.VANILLA) {
            configuredSize = Math.max(1, configuredSize - 1);
        }

        return switch (configuredSize) {
            case 1 -> 16;
            case 2 -> 24;
            case 4 -> 40;
            case 5 -> 48;
            default -> 32;
        };
    }

    private static int getHorizontalOffset(HudCorner corner, NeedsClientConfig.NeedIconLayout layout, int iconIndex, int step) {
        if (layout != NeedsClientConfig.NeedIconLayout.HORIZONTAL) {
            return 0;
        }

        // Only the horizontal layout moves icons sideways: in right corners each index steps left
        // by step, and in left corners it steps right. For example, a 32 px icon has a step of 36,
        // so the third visible icon sits 72 px from the origin.
        return corner.isRight() ? -iconIndex * step : iconIndex * step;
    }

    private static int getVerticalOffset(HudCorner corner, NeedsClientConfig.NeedIconLayout layout, int iconIndex, int step) {
        if (layout != NeedsClientConfig.NeedIconLayout.VERTICAL) {
            return 0;
        }

        // Only the vertical layout moves icons up or down: in top corners the stack grows
        // downward, and in bottom corners it grows upward.
        return corner.isTop() ? iconIndex * step : -iconIndex * step;
    }

    private static boolean shouldRenderAlertIcon(NeedType need, double value) {
        // The comparison is inclusive, so a need exactly at its threshold shows an icon; for
        // example, energy at exactly 30 does.
        return value <= getIconThreshold(need);
    }

    private static int getIconThreshold(NeedType need) {
        if (need == NeedType.ENERGY) {
            return ENERGY_ICON_THRESHOLD;
        }
        if (need == NeedType.FUN) {
            return FUN_ICON_THRESHOLD;
        }
        if (need == NeedType.SOCIAL) {
            return SOCIAL_ICON_THRESHOLD;
        }
        if (need == NeedType.HYGIENE) {
            return HYGIENE_ICON_THRESHOLD;
        }
        if (need == NeedType.BLADDER) {
            return BLADDER_ICON_THRESHOLD;
        }

        return ICON_THRESHOLD;
    }

    private static float getAlertIconAlpha(NeedType need, double value) {
        if (!NeedsClientConfig.NEED_ICON_BLINKING.get()) {
            return 1.0F;
        }

        // The phase comes from System.nanoTime, so icons that share a period pulse in step with
        // each other, whatever the frame rate.
        double seconds = System.nanoTime() / 1_000_000_000.0;
        double period;
        float minimumAlpha;
        // These bands use the same thresholds as getVariant, so the red band pulses fastest and
        // dims deepest. The bands still apply when dynamic colors are off and the textures stay
        // white.
        if (value > getWhiteThreshold(need)) {
            period = SLOW_PULSE_SECONDS;
            minimumAlpha = 0.90F;
        } else if (value > getYellowThreshold(need)) {
            period = MEDIUM_PULSE_SECONDS;
            minimumAlpha = 0.62F;
        } else {
            period = FAST_PULSE_SECONDS;
            minimumAlpha = 0.46F;
        }

        // The sine is mapped from -1..1 to 0..1, then to the range minimumAlpha..1. For example,
        // in the red band the alpha swings between 0.46 and 1.0 every 2 seconds.
        double pulse = (Math.sin((seconds * Math.PI * 2.0) / period) + 1.0) * 0.5;
        return minimumAlpha + (float) pulse * (1.0F - minimumAlpha);
    }

    private static void renderPulsingIcon(
            GuiGraphics guiGraphics,
            ResourceLocation texture,
            int x,
            int y,
            int iconSize,
            float alpha
    ) {
        if (alpha <= 0.01F) {
            return;
        }

        // Blending is turned on so the per-vertex alpha takes effect. The shader color is set to
        // white so the vertex color alone controls opacity, and it is reset afterwards so later
        // draws are not tinted.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172820_);
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // Vertices pass through the current pose matrix, so any transform on the graphics pose
        // also moves the icon. The corners run bottom-left, bottom-right, top-right, top-left,
        // with UVs covering the whole texture.
        Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();
        BufferBuilder bufferBuilder = Tesselator.m_85913_().m_85915_();
        bufferBuilder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85819_);
        bufferBuilder.m_252986_(matrix, x, y + iconSize, 0.0F).m_7421_(0.0F, 1.0F).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, x + iconSize, y + iconSize, 0.0F).m_7421_(1.0F, 1.0F).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, x + iconSize, y, 0.0F).m_7421_(1.0F, 0.0F).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_5752_();
        bufferBuilder.m_252986_(matrix, x, y, 0.0F).m_7421_(0.0F, 0.0F).m_85950_(1.0F, 1.0F, 1.0F, alpha).m_5752_();
        BufferUploader.m_231202_(bufferBuilder.m_231175_());
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static ResourceLocation getIconTexture(NeedType need, double value) {
        if (NeedsClientConfig.NEED_ICON_STYLE.get() == NeedsClientConfig.NeedIconStyle.VANILLA) {
            return new ResourceLocation(
                    "minecraftneeds",
                    "textures/gui/needs/vanilla/white/" + need.name().toLowerCase(Locale.ROOT) + ".png"
            );
        }

        // Non-vanilla styles choose the border or normal folder, then a color variant. For
        // example, hunger at 40 with borders and dynamic colors on gives
        // textures/gui/needs/border/yellow/hunger.png.
        String style = NeedsClientConfig.NEED_ICON_BORDERS.get() ? "border" : "normal";

        return new ResourceLocation(
                "minecraftneeds",
                "textures/gui/needs/" + style + "/" + getVariant(need, value) + "/" + need.name().toLowerCase(Locale.ROOT) + ".png"
        );
    }

    private static String getVariant(NeedType need, double value) {
        // This repeats the vanilla check from getIconTexture, so the method returns white on its
        // own for the vanilla style, and also whenever dynamic colors are off.
        if (NeedsClientConfig.NEED_ICON_STYLE.get() == NeedsClientConfig.NeedIconStyle.VANILLA
                || !NeedsClientConfig.DYNAMIC_NEED_ICON_COLORS.get()) {
            return "white";
        }

        // The comparisons are strict: hunger at exactly 51 is yellow, and at exactly 26 it is red.
        if (value > getWhiteThreshold(need)) {
            return "white";
        }
        if (value > getYellowThreshold(need)) {
            return "yellow";
        }
        return "red";
    }

    private static double getWhiteThreshold(NeedType need) {
        if (need == NeedType.ENERGY) {
            return ENERGY_WHITE_THRESHOLD;
        }
        if (need == NeedType.FUN) {
            return FUN_WHITE_THRESHOLD;
        }
        if (need == NeedType.SOCIAL) {
            return SOCIAL_WHITE_THRESHOLD;
        }
        if (need == NeedType.HYGIENE) {
            return HYGIENE_WHITE_THRESHOLD;
        }
        if (need == NeedType.BLADDER) {
            return BLADDER_WHITE_THRESHOLD;
        }

        return WHITE_THRESHOLD;
    }

    private static double getYellowThreshold(NeedType need) {
        if (need == NeedType.ENERGY) {
            return ENERGY_YELLOW_THRESHOLD;
        }
        if (need == NeedType.FUN) {
            return FUN_YELLOW_THRESHOLD;
        }
        if (need == NeedType.SOCIAL) {
            return SOCIAL_YELLOW_THRESHOLD;
        }
        if (need == NeedType.HYGIENE) {
            return HYGIENE_YELLOW_THRESHOLD;
        }
        if (need == NeedType.BLADDER) {
            return BLADDER_YELLOW_THRESHOLD;
        }

        return YELLOW_THRESHOLD;
    }

    private enum HudCorner {
        BOTTOM_RIGHT,
        BOTTOM_LEFT,
        TOP_RIGHT,
        TOP_LEFT;

        private static HudCorner fromConfig() {
            // Any config value without a case here, including BOTTOM_RIGHT itself, falls back to
            // BOTTOM_RIGHT.
            return switch (NeedsClientConfig.NEED_ICON_CORNER.get()) {
                case BOTTOM_LEFT -> BOTTOM_LEFT;
                case TOP_RIGHT -> TOP_RIGHT;
                case TOP_LEFT -> TOP_LEFT;
                default -> BOTTOM_RIGHT;
            };
        }

        private boolean isTop() {
            return this == TOP_RIGHT || this == TOP_LEFT;
        }

        private boolean isRight() {
            return this == BOTTOM_RIGHT || this == TOP_RIGHT;
        }
    }
}
