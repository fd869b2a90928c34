/*
 * Defines the client HUD options as Forge config values in a "hud" section and builds them into
 * SPEC in the static initializer. Code elsewhere reads each option through its handle; for
 * example, SitRestClientState reads SHOW_CAMPFIRE_REST_PROMPT.
 */
package com.renratec.minecraftneeds.client.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class NeedsClientConfig {
    /**
     * SPEC is the built specification that holds every handle below; it is assigned last, after
     * all entries have been defined.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue DYNAMIC_NEED_ICON_COLORS;
    public static final ForgeConfigSpec.BooleanValue NEED_ICON_BORDERS;
    public static final ForgeConfigSpec.BooleanValue NEED_ICON_BLINKING;
    public static final ForgeConfigSpec.BooleanValue SHOW_CAMPFIRE_REST_PROMPT;
    public static final ForgeConfigSpec.EnumValue<NeedIconStyle> NEED_ICON_STYLE;
    public static final ForgeConfigSpec.EnumValue<NeedIconCorner> NEED_ICON_CORNER;
    public static final ForgeConfigSpec.EnumValue<NeedIconLayout> NEED_ICON_LAYOUT;
    public static final ForgeConfigSpec.IntValue NEED_ICON_SIZE;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Every entry defined between this push and the pop below is nested under the "hud"
        // section of the config file.
        builder.push("hud");
        // Each translation call attaches a display key to the next define call only, and each key
        // here matches its entry's name.
        NEED_ICON_STYLE = builder
                .translation("minecraftneeds.config.needIconStyle")
                .defineEnum("needIconStyle", NeedIconStyle.VANILLA);
        DYNAMIC_NEED_ICON_COLORS = builder
                .translation("minecraftneeds.config.dynamicNeedIconColors")
                .define("dynamicNeedIconColors", true);
        NEED_ICON_BORDERS = builder
                .translation("minecraftneeds.config.needIconBorders")
                .define("needIconBorders", true);
        NEED_ICON_BLINKING = builder
                .translation("minecraftneeds.config.needIconBlinking")
                .define("needIconBlinking", true);
        SHOW_CAMPFIRE_REST_PROMPT = builder
                .translation("minecraftneeds.config.showCampfireRestPrompt")
                .define("showCampfireRestPrompt", true);
        NEED_ICON_CORNER = builder
                .translation("minecraftneeds.config.needIconCorner")
                .defineEnum("needIconCorner", NeedIconCorner.BOTTOM_LEFT);
        NEED_ICON_LAYOUT = builder
                .translation("minecraftneeds.config.needIconLayout")
                .defineEnum("needIconLayout", NeedIconLayout.HORIZONTAL);
        // The icon size is an integer limited to the inclusive range 1 to 5, with a default of 3.
        NEED_ICON_SIZE = builder
                .translation("minecraftneeds.config.needIconSize")
                .defineInRange("needIconSize", 3, 1, 5);
        builder.pop();

        // The spec is built only after pop has closed the "hud" section, so the section's nesting
        // is complete when SPEC is created.
        SPEC = builder.build();
    }

    private NeedsClientConfig() {
    }

    public enum NeedIconCorner {
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        TOP_LEFT,
        TOP_RIGHT
    }

    public enum NeedIconLayout {
        HORIZONTAL,
        VERTICAL
    }

    public enum NeedIconStyle {
        VANILLA,
        FANTASY
    }
}
