/*
 * Checks the needs HUD overlay by reading what the client recorded for one frame. Need values are
 * set by server command, and icons() ticks once and then reads the icon textures drawn. Other
 * helpers read the text and fill calls and the quad of each draw. Settings are changed only
 * through nested withConfig calls around each check. Together the tests cover which icons show and
 * in which colour, where they are placed, the debug key's three-step cycle, and the campfire
 * prompt with the short-rest ring.
 */
package com.renratec.minecraftneeds.client;

import static com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconCorner.*;
import static com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconLayout.*;
import static com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconStyle.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconCorner;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconLayout;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig.NeedIconStyle;
import com.mojang.blaze3d.vertex.BufferBuilder.Vertex;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics.Call;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NeedsHudOverlayTest extends GameTestBase {
    /**
     * This prefix is stripped from each texture path, leaving style/colour/need.png.
     */
    private static final String ICONS = "minecraftneeds:textures/gui/needs/";

    private void set(String need, double value) {
        game.command("/minecraftneeds set " + need + " " + value);
    }

    private List<String> icons() {
        // One tick draws the frame that is read. Draws without a texture become "" and are dropped
        // by the prefix filter.
        game.tick(1);
        return client().lastFrame().draws().stream().map(draw -> Objects.toString(draw.texture(), ""))
                .filter(texture -> texture.startsWith(ICONS)).map(texture -> texture.substring(ICONS.length())).toList();
    }

    private List<String> texts(boolean withOutlines) {
        // With withOutlines false, texts whose low 24 colour bits are zero are dropped whatever
        // their alpha. Each text becomes text@x,y#hex colour.
        return client().lastFrame().graphics().calls().stream()
                .filter(call -> call.kind().equals("text") && (withOutlines || (call.args().get(2).intValue() & 0xFFFFFF) != 0))
                .map(call -> call.text() + "@" + call.args().get(0) + "," + call.args().get(1) + "#" + Integer.toHexString(call.args().get(2).intValue())).toList();
    }

    private List<Call> fills() {
        return client().lastFrame().graphics().calls().stream().filter(call -> call.kind().equals("fill")).toList();
    }

    private void pressDebugKey() {
        client().keyPress(GLFW.GLFW_KEY_K);
        client().keyRelease(GLFW.GLFW_KEY_K);
    }

    @Test
    void lowNeedsDrawTheirIconsOncePerFrameAndTheFoodBarIsHidden() {
        set("all", 15);
        // At 15, all seven needs show in a fixed order, in white with the vanilla style.
        assertEquals(List.of("vanilla/white/hunger.png", "vanilla/white/thirst.png", "vanilla/white/energy.png", "vanilla/white/fun.png",
                "vanilla/white/social.png", "vanilla/white/hygiene.png", "vanilla/white/bladder.png"), icons());
        List<ResourceLocation> overlays = client().lastFrame().overlays();
        // The mod's overlay is drawn exactly once in the frame, and the vanilla food level overlay
        // is not drawn at all.
        assertEquals(1, Collections.frequency(overlays, new ResourceLocation("minecraftneeds", "needs_hud")));
        assertFalse(overlays.contains(VanillaGuiOverlay.FOOD_LEVEL.id()));
        set("all", 100);
        assertEquals(List.of(), icons());
    }

    @Test
    void iconsShowAtOrBelowTheirThresholdAndTakeTheColourOfTheirBand() {
        // Hunger shows at 75 but not at 75.5, and social at 30 but not at 31. Hygiene at 30.5 does
        // not show. Energy is yellow at 20 and white at 20.5, fun is red at 10 and yellow at 10.5,
        // and thirst is yellow at 51 and red at 26.
        withConfig(NeedsClientConfig.NEED_ICON_STYLE, FANTASY, () -> {
            set("hunger", 75);
            set("thirst", 51);
            set("energy", 20);
            set("fun", 10);
            set("social", 30);
            set("hygiene", 30.5);
            assertEquals(List.of("border/white/hunger.png", "border/yellow/thirst.png", "border/yellow/energy.png", "border/red/fun.png",
                    "border/white/social.png"), icons());
            set("hunger", 75.5);
            set("thirst", 26);
            set("energy", 20.5);
            set("fun", 10.5);
            set("social", 31);
            // Turning borders off switches the folder from border to normal. Turning dynamic
            // colours off makes every icon white.
            withConfig(NeedsClientConfig.NEED_ICON_BORDERS, false,
                    () -> assertEquals(List.of("normal/red/thirst.png", "normal/white/energy.png", "normal/yellow/fun.png"), icons()));
            withConfig(NeedsClientConfig.DYNAMIC_NEED_ICON_COLORS, false,
                    () -> assertEquals(List.of("border/white/thirst.png", "border/white/energy.png", "border/white/fun.png"), icons()));
        });
    }

    private void assertQuads(NeedIconCorner corner, NeedIconLayout layout, int size, NeedIconStyle style, List<List<Float>> expected) {
        // One frame is drawn under all five settings. Vertex 0 gives left, bottom and alpha, and
        // vertex 2 gives right and top.
        withConfig(NeedsClientConfig.NEED_ICON_CORNER, corner, () -> withConfig(NeedsClientConfig.NEED_ICON_LAYOUT, layout,
                () -> withConfig(NeedsClientConfig.NEED_ICON_SIZE, size, () -> withConfig(NeedsClientConfig.NEED_ICON_STYLE, style,
                        () -> withConfig(NeedsClientConfig.NEED_ICON_BLINKING, false, () -> {
                            game.tick(1);
                            // left, top, right, bottom and the alpha of each icon
                            assertEquals(expected, client().lastFrame().draws().stream().map(draw -> {
                                List<Vertex> v = draw.vertices();
                                return List.of(v.get(0).x(), v.get(2).y(), v.get(2).x(), v.get(0).y(), v.get(0).a());
                            }).toList());
                        })))));
    }

    @Test
    void cornerLayoutAndSizePlaceTheIconsAndBlinkingOffKeepsThemOpaque() {
        set("hunger", 50);
        set("thirst", 50);
        // At top right, size 5 gives 48 px icons stacked 6 px apart. At bottom right, the second
        // icon sits to the left of the first with a 2 px gap.
        assertQuads(TOP_RIGHT, VERTICAL, 5, FANTASY, List.of(List.of(367f, 12f, 415f, 60f, 1f), List.of(367f, 66f, 415f, 114f, 1f)));
        assertQuads(BOTTOM_RIGHT, HORIZONTAL, 1, VANILLA, List.of(List.of(403f, 216f, 419f, 232f, 1f), List.of(385f, 216f, 401f, 232f, 1f)));
        // At top left, the icons are 40 px and spaced 5 px apart left to right. At bottom left,
        // the second icon sits above the first, 2 px higher.
        assertQuads(TOP_LEFT, HORIZONTAL, 4, FANTASY, List.of(List.of(10f, 10f, 50f, 50f, 1f), List.of(55f, 10f, 95f, 50f, 1f)));
        assertQuads(BOTTOM_LEFT, VERTICAL, 2, VANILLA, List.of(List.of(8f, 216f, 24f, 232f, 1f), List.of(8f, 198f, 24f, 214f, 1f)));
    }

    @Test
    void debugKeyCyclesNeedLabelsThenDebugValuesThenBackToIcons() {
        set("all", 100);
        set("hunger", 15);
        try {
            // The first press adds a label under the one icon shown.
            pressDebugKey();
            assertEquals(List.of("vanilla/white/hunger.png"), icons());
            // the 24 px icon scales labels by 24 / width("Hygiene") = 24 / 38; "Hunger" is then 23 px wide and 6 px high
            Call label = client().lastFrame().graphics().calls().stream().filter(call -> call.kind().equals("text")).findFirst().orElseThrow();
            assertEquals("Hunger", label.text());
            assertEquals(List.of(8f, 200f, 24f / 38f), List.of(label.pose().m30(), label.pose().m31(), label.pose().m00()));
            pressDebugKey();
            assertEquals(List.of(), icons());
            assertEquals(List.of("HUNGER: 15.0@8,157#ffffff", "THIRST: 100.0@8,168#ffffff", "ENERGY: 100.0@8,179#ffffff", "FUN: 100.0@8,190#ffffff",
                    "SOCIAL: 100.0@8,201#ffffff", "HYGIENE: 100.0@8,212#ffffff", "BLADDER: 100.0@8,223#ffffff"), texts(true));
            // The third press returns to plain icons with no text.
            pressDebugKey();
            assertEquals(List.of("vanilla/white/hunger.png"), icons());
            assertEquals(List.of(), texts(true));
        } finally {
            // The debug key is pressed until both flags are off, so the display mode never carries
            // into other tests.
            while (MinecraftNeedsClient.isNeedLabelsVisible() || MinecraftNeedsClient.isDebugValuesVisible()) {
                pressDebugKey();
                game.tick(1);
            }
        }
    }

    @Test
    void campfirePromptFadesThenSittingShowsTheShortRestHintAndHoldRing() {
        // The block placed beside the player is what makes the prompt appear.
        server(() -> level().m_7731_(new BlockPos(0, 65, 1), Blocks.f_50683_.m_49966_(), 3));
        // With the prompt turned off, no text is drawn at all.
        withConfig(NeedsClientConfig.SHOW_CAMPFIRE_REST_PROMPT, false, () -> {
            game.tick(1);
            assertEquals(List.of(), texts(true));
        });
        game.tick(1);
        // "Press " (34 px), the key name "V" drawn 1.15 times larger (7 px) and " to sit and rest" (78 px), centred on 213
        assertEquals(15, texts(true).size());
        assertEquals(List.of("Press @154,130#ffebebeb", "V@0,0#fffff4d6", " to sit and rest@195,130#ffebebeb"), texts(false));
        // The key is drawn at 0,0 and placed through its pose: translated to 188,129 and scaled by
        // 1.15.
        Call key = client().lastFrame().graphics().calls().get(10);
        assertEquals(List.of(188f, 129f, 1.15f), List.of(key.pose().m30(), key.pose().m31(), key.pose().m00()));
        game.tick(29);
        // After 30 ticks the alpha has fallen to 0x80, and 10 ticks later the prompt is gone.
        assertEquals(List.of("Press @154,130#80ebebeb", "V@0,0#80fff4d6", " to sit and rest@195,130#80ebebeb"), texts(false));
        game.tick(10);
        assertEquals(List.of(), texts(true));

        client().keyPress(GLFW.GLFW_KEY_V);
        client().keyRelease(GLFW.GLFW_KEY_V);
        game.tick(2);
        // Once seated, only the hold hint shows, and there is no ring before V is held.
        assertEquals(List.of("Hold V to take a short rest@144,181#ffffffff"), texts(true));
        assertEquals(List.of(), fills());
        // V is held for 10 ticks and released even if a tick fails.
        client().keyPress(GLFW.GLFW_KEY_V);
        try {
            game.tick(10);
        } finally {
            client().keyRelease(GLFW.GLFW_KEY_V);
        }
        // 10 of 40 ticks light 6 of the 24 squares, clockwise from the top
        List<Call> ring = fills();
        assertEquals(24, ring.size());
        assertEquals(6, ring.stream().filter(call -> call.args().get(4).intValue() == 0xE6F2E7D5).count());
        // The first square sits at the top and is lit. Square 6 sits at 223,118, to the right of
        // it, and is still unlit.
        assertEquals(List.of(211, 106, 215, 110, 0xE6F2E7D5), ring.get(0).args());
        assertEquals(List.of(223, 118, 227, 122, 0x66404040), ring.get(6).args());
    }
}
