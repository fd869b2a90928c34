/*
 * Drives the mod's config screen with clicks, scrolling and typing, then checks the config values
 * and the saved client config file. Before each test, the current values of eight settings are
 * stored and fixed starting values are set. After each test, the stored values are put back and
 * both specs are saved. Rows are reached by pixel position, so the click helpers depend on the row
 * layout described on clickRow, including how far the list is scrolled.
 */
package com.renratec.minecraftneeds.client;

import static com.renratec.minecraftneeds.client.config.NeedsClientConfig.*;
import static com.renratec.minecraftneeds.common.config.NeedsConfig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.common.config.NeedsConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.ClientBootstrap;

class NeedsConfigScreenTest extends GameTestBase {
    /**
     * This holds each setting's value from before the test so restore() can put it back.
     */
    private final Map<ConfigValue<Object>, Object> saved = new HashMap<>();

    @BeforeEach
    @SuppressWarnings("unchecked")
    void setStartingValues() {
        for (ConfigValue<?> value : List.of(NEED_ICON_STYLE, NEED_ICON_CORNER, NEED_ICON_BLINKING, SHOW_CAMPFIRE_REST_PROMPT, NEED_ICON_SIZE,
                WATER_BOTTLE_MAX_STACK_SIZE, HEALTH_REGEN_AMOUNT, HEALTH_REGEN_BASE_INTERVAL_TICKS)) {
            // The unchecked cast lets one map hold values of any type and put them back through
            // set.
            saved.put((ConfigValue<Object>) value, value.get());
        }
        // Known starting values make the expected widget texts the same whatever earlier tests
        // left behind.
        NEED_ICON_STYLE.set(NeedIconStyle.VANILLA);
        NEED_ICON_CORNER.set(NeedIconCorner.BOTTOM_LEFT);
        NEED_ICON_BLINKING.set(true);
        SHOW_CAMPFIRE_REST_PROMPT.set(true);
        NEED_ICON_SIZE.set(3);
        WATER_BOTTLE_MAX_STACK_SIZE.set(8);
        HEALTH_REGEN_AMOUNT.set(1.5D);
        HEALTH_REGEN_BASE_INTERVAL_TICKS.set(40);
    }

    @AfterEach
    void restore() {
        // Both specs are saved after restoring, so the files on disk match the restored values as
        // well.
        saved.forEach(ConfigValue::set);
        NeedsConfig.SPEC.save();
        NeedsClientConfig.SPEC.save();
        client().m_91152_(null);
    }

    /** The shown widgets' texts: a button's label, a field's value. */
    private List<String> widgets() {
        // Edit boxes report their typed value and every other widget reports its label; the
        // visibility flag filter drops the rest.
        return client().f_91080_.widgets().stream().filter(widget -> widget.f_93624_)
                .map(widget -> widget instanceof EditBox box ? box.m_94155_() : widget.message().getString()).toList();
    }

    private String row(int row) {
        // Rows are read by index in the full widget list with no visibility filter, so a row can
        // be read while scrolled out of view.
        return client().f_91080_.widgets().get(row) instanceof EditBox box ? box.m_94155_() : client().f_91080_.widgets().get(row).message().getString();
    }

    /** Rows start at y 48 and are 26 apart; their widget is 90 wide at x 313. */
    private void clickRow(int row, int scroll) {
        // The x of 358 is 313 + 45, the middle of the 90 px widget, and the added 12 centres the
        // click in the row. For example, row 7 at scroll 50 gives 48 + 182 - 50 + 12 = 192.
        client().click(358, 48 + 26 * row - scroll + 12);
    }

    private void typeInto(int row, int scroll, String text) {
        clickRow(row, scroll);
        // Eight backspaces clear the field, which assumes its text is at most eight characters
        // long.
        for (int i = 0; i < 8; i++) {
            client().keyPress(GLFW.GLFW_KEY_BACKSPACE);
            client().keyRelease(GLFW.GLFW_KEY_BACKSPACE);
        }
        text.chars().forEach(c -> client().typeChar((char) c));
    }

    @Test
    void hudSettingsChangedOnTheModListScreenAreSavedToTheClientConfigFile() throws IOException {
        ClientBootstrap.openConfigScreen();
        assertEquals(List.of("Needs", "Effects", "HUD", "Done"), widgets());
        client().f_91080_.clickWidget("HUD");
        game.tick(0);
        assertTrue(client().lastFrame().graphics().calls().stream().anyMatch(call -> "Minecraft Needs Settings > HUD".equals(call.text())));
        // Each click cycles a value: style goes from Vanilla to Fantasy, row 4 from ON to OFF, and
        // two clicks take the corner from BOTTOM_LEFT to TOP_LEFT.
        clickRow(0, 0);
        clickRow(4, 0);
        clickRow(5, 0);
        clickRow(5, 0);
        assertEquals(List.of("Fantasy", "OFF", "TOP_LEFT"), List.of(row(0), row(4), row(5)));
        // eight rows end at 48 + 7 * 26 + 24 = 254, so the list scrolls by at most 254 - (240 - 36) = 50
        assertEquals(List.of(true, true, true, false), List.of(client().scroll(200, 120, -1), client().scroll(200, 120, -1),
                client().scroll(200, 120, -1), client().scroll(200, 120, -1)));
        // After the three scroll steps the list sits at its limit of 50. One backspace then
        // removes the starting size of 3, and 5 is typed in its place.
        clickRow(7, 50);
        client().keyPress(GLFW.GLFW_KEY_BACKSPACE);
        client().keyRelease(GLFW.GLFW_KEY_BACKSPACE);
        client().typeChar('5');
        // Done applies the edits, and the checks below find them both in the config values and in
        // the TOML file.
        client().f_91080_.clickWidget("Done");

        assertEquals(List.of(NeedIconStyle.FANTASY, false, NeedIconCorner.TOP_LEFT, 5),
                List.of(NEED_ICON_STYLE.get(), SHOW_CAMPFIRE_REST_PROMPT.get(), NEED_ICON_CORNER.get(), NEED_ICON_SIZE.get()));
        // The file is read from the config folder under the game directory given by the
        // standin.gameDir system property.
        String file = Files.readString(Path.of(System.getProperty("standin.gameDir"), "config", "minecraftneeds-client.toml"));
        for (String line : List.of("needIconStyle = \"FANTASY\"", "showCampfireRestPrompt = false", "needIconCorner = \"TOP_LEFT\"", "needIconSize = 5")) {
            assertTrue(file.contains(line), line);
        }
        // Done on the HUD page returns to the category list, and a second Done closes the screen
        // completely.
        assertEquals(List.of("Needs", "Effects", "HUD", "Done"), widgets());
        client().f_91080_.clickWidget("Done");
        assertNull(client().f_91080_);
    }

    @Test
    void numberFieldsAreClampedToTheirBoundsAndUnreadableTextKeepsTheValue() {
        ClientBootstrap.openConfigScreen().clickWidget("Needs");
        // row 6 (y 204..228) would reach under the bottom buttons, so it is shown one wheel step down
        client().scroll(200, 120, -1);
        // One wheel step is 24 px. Typing 0 here is clamped up to 1 for the regen interval.
        typeInto(6, 24, "0");
        client().scroll(200, 120, 1);
        // Typing 100 is clamped down to 64 for the bottle stack size. The unreadable "abc" leaves
        // the regen amount at 1.5.
        typeInto(3, 0, "100");
        typeInto(5, 0, "abc");
        // Done (x 265..363, y 214..234) is clicked where row 6's hidden field (x 313..403, y 206..226) lies
        client().click(330, 224);
        assertEquals(List.of(64, 1.5D, 1), List.of(WATER_BOTTLE_MAX_STACK_SIZE.get(), HEALTH_REGEN_AMOUNT.get(), HEALTH_REGEN_BASE_INTERVAL_TICKS.get()));
    }

    @Test
    void resetShowsTheDefaultsUndoTheOpeningValuesAndEscapeSavesNothing() {
        // Whatever is set before opening the screen becomes the opening values that Reset returns
        // to.
        NEED_ICON_STYLE.set(NeedIconStyle.FANTASY);
        NEED_ICON_CORNER.set(NeedIconCorner.TOP_RIGHT);
        NEED_ICON_BLINKING.set(false);
        ClientBootstrap.openConfigScreen().clickWidget("HUD");
        assertEquals(List.of("Fantasy", "OFF", "TOP_RIGHT"), List.of(row(0), row(3), row(5)));
        // Reset Icon shows the defaults Vanilla, ON and BOTTOM_LEFT, and Reset then brings back
        // the opening values.
        client().f_91080_.clickWidget("Reset Icon");
        assertEquals(List.of("Vanilla", "ON", "BOTTOM_LEFT"), List.of(row(0), row(3), row(5)));
        client().f_91080_.clickWidget("Reset");
        assertEquals(List.of("Fantasy", "OFF", "TOP_RIGHT"), List.of(row(0), row(3), row(5)));
        // One click moves the corner from TOP_RIGHT to BOTTOM_LEFT.
        clickRow(5, 0);
        assertEquals("BOTTOM_LEFT", row(5));
        // Escape goes back to the category list without applying the change, so the three settings
        // keep their opening values.
        client().keyPress(GLFW.GLFW_KEY_ESCAPE);
        client().keyRelease(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(List.of("Needs", "Effects", "HUD", "Done"), widgets());
        assertEquals(List.of(NeedIconStyle.FANTASY, false, NeedIconCorner.TOP_RIGHT), List.of(NEED_ICON_STYLE.get(), NEED_ICON_BLINKING.get(), NEED_ICON_CORNER.get()));
    }
}
