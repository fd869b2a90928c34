/*
 * Builds a two-level settings screen: a root view with one button per category, and a category
 * view that lists option rows for config values held in NeedsConfig and NeedsClientConfig. Each
 * category button opens a new instance of the same screen in category mode, with the current
 * screen as its parent, and m_7379_ returns to that parent. In category mode each row copies its
 * config value into a widget when it is built. Edits stay in the widgets until the done button
 * calls save() on every row and then saves both specs. Scrolling changes one shared offset, and
 * every row uses it to move its widget and to show or hide the widget and its label.
 */
package com.renratec.minecraftneeds.client.gui;

import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.common.config.NeedsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

public final class NeedsConfigScreen extends Screen
{
    /**
     * Each row is 24 px tall and rows sit 2 px apart (see nextRowTop), so row n starts at
     * TOP_MARGIN + 26n: 48, 74, 100 and so on.
     */
    private static final int ROW_HEIGHT = 24;
    private static final int TOP_MARGIN = 48;
    /**
     * Rows whose box ends below f_96544_ - BOTTOM_MARGIN are hidden, which keeps them clear of the
     * bottom button bar placed at f_96544_ - 26.
     */
    private static final int BOTTOM_MARGIN = 36;
    /**
     * Only the sign of the scroll amount is used, so one wheel event moves the list by one row
     * height whatever its magnitude.
     */
    private static final int SCROLL_STEP = 24;

    private final Screen parent;
    private final ViewMode viewMode;
    private final Category category;
    /**
     * Rows are kept in the order they were added, which is also their top-to-bottom order;
     * nextRowTop and contentHeight both read the last element.
     */
    private final List<OptionRow> rows = new ArrayList<>();

    /**
     * Pixels the list is scrolled down; m_6050_ keeps it between 0 and getMaxScroll().
     */
    private int scrollOffset;
    /**
     * Bottom of the last row in unscrolled coordinates, set in initCategory; it is 0 when there
     * are no rows.
     */
    private int contentHeight;

    public NeedsConfigScreen(Screen parent)
    {
        // The public constructor always starts at the root view; category views are created only
        // by addCategoryButton.
        this(parent, ViewMode.ROOT, null);
    }

    private NeedsConfigScreen(Screen parent, ViewMode viewMode, Category category)
    {
        super(resolveTitle(viewMode, category));
        this.parent = parent;
        this.viewMode = viewMode;
        this.category = category;
    }

    private static Component resolveTitle(ViewMode viewMode, Category category)
    {
        if (viewMode == ViewMode.ROOT)
        {
            return Component.m_237115_("minecraftneeds.configuration.title");
        }

        // The category title joins the two translated strings into one literal component, so its
        // text is fixed in the language active when the screen is built. A null category leaves
        // the main title followed by " > ".
        return Component.m_237113_(
            Component.m_237115_("minecraftneeds.configuration.title").getString()
                + " > "
                + (category == null ? "" : Component.m_237115_(category.translationKey).getString())
        );
    }

    @Override
    protected void m_7856_()
    {
        super.m_7856_();

        // Every run rebuilds the rows from the stored config values and scrolls back to the top,
        // so unsaved edits in earlier widgets are not carried over.
        rows.clear();
        scrollOffset = 0;

        if (viewMode == ViewMode.ROOT)
        {
            initRoot();
            return;
        }

        initCategory();
    }

    private void initRoot()
    {
        // Buttons are 200 wide, so subtracting 100 centres them. The three category buttons sit 28
        // apart (a 20 px button plus an 8 px gap), starting 38 above the vertical middle.
        int buttonX = f_96543_ / 2 - 100;
        int y = f_96544_ / 2 - 38;

        addCategoryButton(buttonX, y, Category.GAMEPLAY);
        addCategoryButton(buttonX, y + 28, Category.EFFECTS);
        addCategoryButton(buttonX, y + 56, Category.HUD);

        // This done button saves nothing; it only returns to the parent through m_7379_.
        m_142416_(
            Button.m_253074_(CommonComponents.f_130655_, button -> m_7379_())
                .m_252987_(buttonX, f_96544_ - 26, 200, 20)
                .m_253136_()
        );
    }

    private void addCategoryButton(int x, int y, Category targetCategory)
    {
        // Each click builds a new category screen whose parent is this root screen, so leaving
        // that screen through m_7379_ comes back here.
        m_142416_(
            Button.m_253074_(
                    Component.m_237115_(targetCategory.translationKey),
                    button -> f_96541_.m_91152_(new NeedsConfigScreen(this, ViewMode.CATEGORY, targetCategory))
                )
                .m_252987_(x, y, 200, 20)
                .m_253136_()
        );
    }

    private void initCategory()
    {
        // With no category there are no rows, and the method returns before adding the bottom
        // buttons.
        if (category == null)
        {
            return;
        }

        switch (category)
        {
            case GAMEPLAY -> buildGameplayRows();
            case EFFECTS -> buildEffectsRows();
            case HUD -> buildHudRows();
        }

        // Example: the gameplay view adds 16 rows, the last at top 48 + 26 * 15 = 438, so
        // contentHeight is 462.
        contentHeight = rows.isEmpty() ? 0 : rows.get(rows.size() - 1).bottom();
        // Rows create their widgets at 0, 0. updateRowPositions moves each widget to its row and
        // sets its visibility; without that call every widget would stay in that corner.
        addRowWidgets();
        updateRowPositions();

        // The three bottom buttons are 98 wide with 4 px gaps and span from 152 left of centre to
        // 150 right of it. The first calls undo() and the second reset() on every row. Both change
        // only the widgets, and nothing reaches the config until the third button runs
        // saveAndClose.
        m_142416_(
            Button.m_253074_(Component.m_237115_("controls.reset"), button -> undoCategory())
                .m_252987_(f_96543_ / 2 - 152, f_96544_ - 26, 98, 20)
                .m_253136_()
        );
        m_142416_(
            Button.m_253074_(Component.m_237115_("selectWorld.edit.resetIcon"), button -> resetCategory())
                .m_252987_(f_96543_ / 2 - 50, f_96544_ - 26, 98, 20)
                .m_253136_()
        );
        m_142416_(
            Button.m_253074_(CommonComponents.f_130655_, button -> saveAndClose())
                .m_252987_(f_96543_ / 2 + 52, f_96544_ - 26, 98, 20)
                .m_253136_()
        );
    }

    /**
     * The defaults and bounds passed here are what reset() restores and what IntRow and DoubleRow
     * clamp to on save.
     */
    private void buildGameplayRows()
    {
        addBoolean("minecraftneeds.config.enableNeeds", NeedsConfig.ENABLE_NEEDS, true);
        addBoolean("minecraftneeds.config.neutralizeVanillaHunger", NeedsConfig.NEUTRALIZE_VANILLA_HUNGER, true);
        addBoolean("minecraftneeds.config.stackableWaterBottles", NeedsConfig.STACKABLE_WATER_BOTTLES, true);
        addInt("minecraftneeds.config.waterBottleMaxStackSize", NeedsConfig.WATER_BOTTLE_MAX_STACK_SIZE, 8, 1, 64);
        addBoolean("minecraftneeds.config.customHealthRegeneration", NeedsConfig.CUSTOM_HEALTH_REGENERATION, true);
        addDouble("minecraftneeds.config.healthRegenAmount", NeedsConfig.HEALTH_REGEN_AMOUNT, 1.5D, 0.0D, 1024.0D);
        addInt("minecraftneeds.config.healthRegenBaseIntervalTicks", NeedsConfig.HEALTH_REGEN_BASE_INTERVAL_TICKS, 40, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.energyBaseDecayIntervalTicks", NeedsConfig.ENERGY_BASE_DECAY_INTERVAL_TICKS, 360, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.funBaseDecayIntervalTicks", NeedsConfig.FUN_BASE_DECAY_INTERVAL_TICKS, 240, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.hygieneBaseDecayIntervalTicks", NeedsConfig.HYGIENE_BASE_DECAY_INTERVAL_TICKS, 720, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.socialBaseDecayIntervalTicks", NeedsConfig.SOCIAL_BASE_DECAY_INTERVAL_TICKS, 900, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.hungerBaseDecayIntervalTicks", NeedsConfig.HUNGER_BASE_DECAY_INTERVAL_TICKS, 240, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.thirstBaseDecayIntervalTicks", NeedsConfig.THIRST_BASE_DECAY_INTERVAL_TICKS, 450, 1, Integer.MAX_VALUE);
        addInt("minecraftneeds.config.bladderBaseDecayIntervalTicks", NeedsConfig.BLADDER_BASE_DECAY_INTERVAL_TICKS, 720, 1, Integer.MAX_VALUE);
        addBoolean("minecraftneeds.config.resetNeedsOnDeath", NeedsConfig.RESET_NEEDS_ON_DEATH, true);
        addBoolean("minecraftneeds.config.enableShortRestNightSkipSingleplayer", NeedsConfig.ENABLE_SHORT_REST_NIGHT_SKIP_SINGLEPLAYER, true);
    }

    private void buildEffectsRows()
    {
        addBoolean("minecraftneeds.config.enablePositiveNeedEffects", NeedsConfig.ENABLE_POSITIVE_NEED_EFFECTS, true);
        addBoolean("minecraftneeds.config.enableNegativeNeedEffects", NeedsConfig.ENABLE_NEGATIVE_NEED_EFFECTS, true);

        addBoolean("minecraftneeds.config.enableWellFedEffect", NeedsConfig.ENABLE_WELL_FED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableHydratedEffect", NeedsConfig.ENABLE_HYDRATED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableWellRestedEffect", NeedsConfig.ENABLE_WELL_RESTED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableInspiredEffect", NeedsConfig.ENABLE_INSPIRED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableInGoodCompanyEffect", NeedsConfig.ENABLE_IN_GOOD_COMPANY_EFFECT, true);
        addBoolean("minecraftneeds.config.enableFreshEffect", NeedsConfig.ENABLE_FRESH_EFFECT, true);
        addBoolean("minecraftneeds.config.enableRelievedEffect", NeedsConfig.ENABLE_RELIEVED_EFFECT, true);
        addBoolean("minecraftneeds.config.enablePleasantScentEffect", NeedsConfig.ENABLE_PLEASANT_SCENT_EFFECT, true);
        addBoolean("minecraftneeds.config.enableHungryEffect", NeedsConfig.ENABLE_HUNGRY_EFFECT, true);
        addBoolean("minecraftneeds.config.enableThirstyEffect", NeedsConfig.ENABLE_THIRSTY_EFFECT, true);
        addBoolean("minecraftneeds.config.enableTiredEffect", NeedsConfig.ENABLE_TIRED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableExhaustedEffect", NeedsConfig.ENABLE_EXHAUSTED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableUncomfortableEffect", NeedsConfig.ENABLE_UNCOMFORTABLE_EFFECT, true);
        addBoolean("minecraftneeds.config.enableBoredEffect", NeedsConfig.ENABLE_BORED_EFFECT, true);
        addBoolean("minecraftneeds.config.enableLonelyEffect", NeedsConfig.ENABLE_LONELY_EFFECT, true);
        addBoolean("minecraftneeds.config.enableFilthyEffect", NeedsConfig.ENABLE_FILTHY_EFFECT, true);
    }

    /**
     * Each enum row cycles through every constant of its stored value's enum type.
     */
    private void buildHudRows()
    {
        addEnum(
            "minecraftneeds.config.needIconStyle",
            NeedsClientConfig.NEED_ICON_STYLE,
            NeedsClientConfig.NeedIconStyle.VANILLA
        );
        addBoolean("minecraftneeds.config.dynamicNeedIconColors", NeedsClientConfig.DYNAMIC_NEED_ICON_COLORS, true);
        addBoolean("minecraftneeds.config.needIconBorders", NeedsClientConfig.NEED_ICON_BORDERS, true);
        addBoolean("minecraftneeds.config.needIconBlinking", NeedsClientConfig.NEED_ICON_BLINKING, true);
        addBoolean("minecraftneeds.config.showCampfireRestPrompt", NeedsClientConfig.SHOW_CAMPFIRE_REST_PROMPT, true);
        addEnum(
            "minecraftneeds.config.needIconCorner",
            NeedsClientConfig.NEED_ICON_CORNER,
            NeedsClientConfig.NeedIconCorner.BOTTOM_LEFT
        );
        addEnum(
            "minecraftneeds.config.needIconLayout",
            NeedsClientConfig.NEED_ICON_LAYOUT,
            NeedsClientConfig.NeedIconLayout.HORIZONTAL
        );
        // Icon size is clamped to 1 through 5 on save, so typing 9 stores 5.
        addInt("minecraftneeds.config.needIconSize", NeedsClientConfig.NEED_ICON_SIZE, 3, 1, 5);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double scrollY)
    {
        // The root view does not scroll, so the event goes straight to the base class.
        if (viewMode != ViewMode.CATEGORY)
        {
            return super.m_6050_(mouseX, mouseY, scrollY);
        }

        // A positive scrollY lowers the offset by SCROLL_STEP and a negative one raises it; the
        // result is then clamped to 0 through getMaxScroll(). Example: with getMaxScroll() at 258
        // and the offset at 240, scrolling down gives 264, which is clamped to 258. A scrollY of
        // zero leaves the offset unchanged.
        int nextOffset = Math.max(0, Math.min(getMaxScroll(), scrollOffset - (int) Math.signum(scrollY) * SCROLL_STEP));
        // If the offset did not change, for example at either end of the list, the event is passed
        // to the base class instead of being consumed here.
        if (nextOffset != scrollOffset)
        {
            scrollOffset = nextOffset;
            updateRowPositions();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, scrollY);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick)
    {
        // Drawing order is m_280273_ first, then two 1 px rules inset 12 px from each side at y 34
        // and f_96544_ - 34, then the title centred at y 14, then the base render. Row labels come
        // last, so they are drawn over everything before them.
        m_280273_(guiGraphics);
        int left = 12;
        int right = f_96543_ - 12;
        guiGraphics.m_280509_(left, 34, right, 35, 0x80FFFFFF);
        guiGraphics.m_280509_(left, f_96544_ - 34, right, f_96544_ - 33, 0x80555555);
        guiGraphics.m_280653_(f_96547_, f_96539_, f_96543_ / 2, 14, 0xFFFFFF);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Labels are drawn here rather than as widgets. Each row skips its label with the same
        // visibility test it uses for its widget.
        for (OptionRow row : rows)
        {
            row.renderLabel(guiGraphics);
        }
    }

    @Override
    public boolean m_7043_()
    {
        return false;
    }

    @Override
    public void m_7379_()
    {
        // Returns to the screen given to the constructor. For the root view that is whatever
        // screen opened it; for a category view it is the root screen that created it.
        if (f_96541_ != null)
        {
            f_96541_.m_91152_(parent);
        }
    }

    /**
     * Each row first writes its value into its config value, and only then are both specs saved,
     * so the saves include the new values; the screen closes after that. Both specs are saved
     * whichever category is open.
     */
    private void saveAndClose()
    {
        for (OptionRow row : rows)
        {
            row.save();
        }

        NeedsConfig.SPEC.save();
        NeedsClientConfig.SPEC.save();
        m_7379_();
    }

    /**
     * Puts every widget back to the value read when its row was built, that is, the value stored
     * at the last run of m_7856_.
     */
    private void undoCategory()
    {
        for (OptionRow row : rows)
        {
            row.undo();
        }
    }

    /**
     * Sets every widget to the default passed in by the build methods; nothing is stored until
     * saveAndClose runs.
     */
    private void resetCategory()
    {
        for (OptionRow row : rows)
        {
            row.reset();
        }
    }

    private void addBoolean(String translationKey, ForgeConfigSpec.BooleanValue value, boolean defaultValue)
    {
        rows.add(new BooleanRow(Component.m_237115_(translationKey), nextRowTop(), value, defaultValue));
    }

    private void addInt(String translationKey, ForgeConfigSpec.IntValue value, int defaultValue, int min, int max)
    {
        rows.add(new IntRow(Component.m_237115_(translationKey), nextRowTop(), value, defaultValue, min, max));
    }

    private void addDouble(String translationKey, ForgeConfigSpec.DoubleValue value, double defaultValue, double min, double max)
    {
        rows.add(new DoubleRow(Component.m_237115_(translationKey), nextRowTop(), value, defaultValue, min, max));
    }

    private <T extends Enum<T>> void addEnum(String translationKey, ForgeConfigSpec.EnumValue<T> value, T defaultValue)
    {
        rows.add(new EnumRow<>(Component.m_237115_(translationKey), nextRowTop(), value, defaultValue));
    }

    /**
     * The first row starts at TOP_MARGIN (48) and each later row starts at the previous row's
     * bottom plus 2, giving 48, 74, 100 and so on.
     */
    private int nextRowTop()
    {
        return rows.isEmpty() ? TOP_MARGIN : rows.get(rows.size() - 1).bottom() + 2;
    }

    private void addRowWidgets()
    {
        for (OptionRow row : rows)
        {
            row.addWidgets();
        }
    }

    private void updateRowPositions()
    {
        for (OptionRow row : rows)
        {
            row.updatePosition(scrollOffset);
        }
    }

    /**
     * This is how far the list can scroll so that its last row ends at f_96544_ - BOTTOM_MARGIN.
     * Example: contentHeight 462 and f_96544_ 240 give 462 - 204 = 258. When all rows fit, the
     * result is 0.
     */
    private int getMaxScroll()
    {
        return Math.max(0, contentHeight - (f_96544_ - BOTTOM_MARGIN));
    }

    private enum ViewMode
    {
        ROOT,
        CATEGORY;
    }

    private enum Category
    {
        GAMEPLAY("minecraftneeds.configuration.needs"),
        EFFECTS("minecraftneeds.configuration.effects"),
        HUD("minecraftneeds.configuration.hud");

        private final String translationKey;

        Category(String translationKey)
        {
            this.translationKey = translationKey;
        }
    }

    /**
     * Base for one labelled setting. top is the row's fixed unscrolled position, and y is top
     * minus the current scroll offset, updated only by updatePosition. Each subclass owns one
     * widget, keeps its working value in that widget or in a field, and writes to its config value
     * only in save().
     */
    private abstract class OptionRow
    {
        protected final Component label;
        protected final int top;
        protected int y;

        protected OptionRow(Component label, int top)
        {
            this.label = label;
            this.top = top;
        }

        protected int height()
        {
            return ROW_HEIGHT;
        }

        protected int bottom()
        {
            return top + height();
        }

        protected abstract void addWidgets();

        protected abstract void updatePosition(int scrollOffset);

        protected abstract void save();

        protected abstract void undo();

        protected abstract void reset();

        protected void renderLabel(GuiGraphics guiGraphics)
        {
            // Uses the same bounds as the widgets: y must be at least TOP_MARGIN - 8 (40), and the
            // row's bottom at most f_96544_ - BOTTOM_MARGIN. Example with f_96544_ 240 and no
            // scroll: the row at 178 ends at 202 and is drawn, while the row at 204 ends at 228
            // and is skipped.
            if (y < TOP_MARGIN - 8 || y + height() > f_96544_ - BOTTOM_MARGIN)
            {
                return;
            }

            // The label sits at x 24 and 6 px below the row top. Its widget is placed 2 px below
            // the row top at x f_96543_ - 114.
            guiGraphics.m_280614_(
                NeedsConfigScreen.this.f_96547_,
                this.label,
                24,
                y + 6,
                0xFFFFFF,
                false
            );
        }
    }

    /**
     * Keeps its working value in the value field; the button shows ON or OFF and flips the value
     * on each click.
     */
    private final class BooleanRow extends OptionRow
    {
        private final Button button;
        private final ForgeConfigSpec.BooleanValue configValue;
        /**
         * Read once from the config at construction; undo() returns the row to this value.
         */
        private final boolean originalValue;
        private final boolean defaultValue;
        private boolean value;

        private BooleanRow(
            Component label,
            int top,
            ForgeConfigSpec.BooleanValue configValue,
            boolean defaultValue
        )
        {
            super(label, top);
            this.configValue = configValue;
            this.value = configValue.get();
            this.originalValue = this.value;
            this.defaultValue = defaultValue;
            // The button is created at 0, 0 and placed later by updatePosition. The click handler
            // flips the field and then refreshes the button text from it.
            this.button = Button.m_253074_(getButtonText(), button -> {
                this.value = !this.value;
                button.m_93666_(this.getButtonText());
            }).m_252987_(0, 0, 90, 20).m_253136_();
        }

        private Component getButtonText()
        {
            return Component.m_237113_(this.value ? "ON" : "OFF");
        }

        @Override
        protected void addWidgets()
        {
            NeedsConfigScreen.this.m_142416_(this.button);
        }

        @Override
        protected void updatePosition(int scrollOffset)
        {
            this.y = this.top - scrollOffset;
            // At x f_96543_ - 114, the 90 px widget ends at f_96543_ - 24, so it mirrors the
            // label's 24 px inset on the left.
            this.button.m_252865_(NeedsConfigScreen.this.f_96543_ - 114);
            this.button.m_253211_(this.y + 2);
            // The row is shown only when y is at least TOP_MARGIN - 8 = 40 and its bottom is at
            // most f_96544_ - BOTTOM_MARGIN, above the bottom buttons. The same result is copied
            // to the second flag.
            this.button.f_93624_ = this.y >= TOP_MARGIN - 8 && this.y + this.height() <= NeedsConfigScreen.this.f_96544_ - BOTTOM_MARGIN;
            this.button.f_93623_ = this.button.f_93624_;
        }

        @Override
        protected void save()
        {
            // This sets only the config value object; saveAndClose saves the specs afterwards.
            this.configValue.set(this.value);
        }

        @Override
        protected void undo()
        {
            this.value = this.originalValue;
            this.button.m_93666_(this.getButtonText());
        }

        @Override
        protected void reset()
        {
            this.value = this.defaultValue;
            this.button.m_93666_(this.getButtonText());
        }
    }

    /**
     * The working value is only the text in the field. It is parsed and clamped when save() runs,
     * not while the user types.
     */
    private final class IntRow extends OptionRow
    {
        private final EditBox field;
        private final ForgeConfigSpec.IntValue configValue;
        /**
         * Kept as text so that undo() can put the exact starting string back into the field.
         */
        private final String originalValue;
        private final int defaultValue;
        private final int min;
        private final int max;

        private IntRow(
            Component label,
            int top,
            ForgeConfigSpec.IntValue configValue,
            int defaultValue,
            int min,
            int max
        )
        {
            super(label, top);
            this.configValue = configValue;
            this.originalValue = Integer.toString(configValue.get());
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.field = new EditBox(NeedsConfigScreen.this.f_96547_, 0, 0, 90, 20, label);
            this.field.m_94144_(this.originalValue);
        }

        @Override
        protected void addWidgets()
        {
            NeedsConfigScreen.this.m_142416_(this.field);
        }

        @Override
        protected void updatePosition(int scrollOffset)
        {
            this.y = this.top - scrollOffset;
            this.field.m_252865_(NeedsConfigScreen.this.f_96543_ - 114);
            this.field.m_253211_(this.y + 2);
            this.field.f_93624_ = this.y >= TOP_MARGIN - 8 && this.y + this.height() <= NeedsConfigScreen.this.f_96544_ - BOTTOM_MARGIN;
            this.field.m_94186_(this.field.f_93624_);
        }

        @Override
        protected void save()
        {
            // Text that does not parse as an int keeps the value stored now; this includes empty
            // text and numbers beyond int range. Parsed numbers are clamped to min..max. Example
            // with 1..64: " 100 " stores 64, "0" stores 1, and "abc" keeps the current value.
            this.configValue.set(parseValue(this.field.m_94155_(), this.configValue.get()));
            // Rewrites the field from the stored value, so it shows what was saved rather than
            // what was typed.
            this.field.m_94144_(Integer.toString(this.configValue.get()));
        }

        @Override
        protected void undo()
        {
            this.field.m_94144_(this.originalValue);
        }

        @Override
        protected void reset()
        {
            this.field.m_94144_(Integer.toString(this.defaultValue));
        }

        private int parseValue(String value, int fallback)
        {
            try
            {
                return clamp(Integer.parseInt(value.trim()));
            }
            catch (Exception ignored)
            {
                return fallback;
            }
        }

        /**
         * Example with min 1 and max 64: -5 gives 1, 70 gives 64, and 12 stays 12.
         */
        private int clamp(int value)
        {
            if (value < this.min)
            {
                return this.min;
            }

            return Math.min(value, this.max);
        }
    }

    /**
     * Follows the same flow as IntRow but for doubles. Field text comes from Double.toString, so a
     * stored 1.5 shows as "1.5" and a whole number such as 2 shows as "2.0".
     */
    private final class DoubleRow extends OptionRow
    {
        private final EditBox field;
        private final ForgeConfigSpec.DoubleValue configValue;
        private final String originalValue;
        private final double defaultValue;
        private final double min;
        private final double max;

        private DoubleRow(
            Component label,
            int top,
            ForgeConfigSpec.DoubleValue configValue,
            double defaultValue,
            double min,
            double max
        )
        {
            super(label, top);
            this.configValue = configValue;
            this.originalValue = Double.toString(configValue.get());
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.field = new EditBox(NeedsConfigScreen.this.f_96547_, 0, 0, 90, 20, label);
            this.field.m_94144_(this.originalValue);
        }

        @Override
        protected void addWidgets()
        {
            NeedsConfigScreen.this.m_142416_(this.field);
        }

        @Override
        protected void updatePosition(int scrollOffset)
        {
            this.y = this.top - scrollOffset;
            this.field.m_252865_(NeedsConfigScreen.this.f_96543_ - 114);
            this.field.m_253211_(this.y + 2);
            this.field.f_93624_ = this.y >= TOP_MARGIN - 8 && this.y + this.height() <= NeedsConfigScreen.this.f_96544_ - BOTTOM_MARGIN;
            this.field.m_94186_(this.field.f_93624_);
        }

        @Override
        protected void save()
        {
            // Double.parseDouble also accepts forms such as "1e3" or "Infinity". Both are clamped
            // to max, here 1024. "NaN" keeps the stored value, like other non-numeric text.
            this.configValue.set(parseValue(this.field.m_94155_(), this.configValue.get()));
            this.field.m_94144_(Double.toString(this.configValue.get()));
        }

        @Override
        protected void undo()
        {
            this.field.m_94144_(this.originalValue);
        }

        @Override
        protected void reset()
        {
            this.field.m_94144_(Double.toString(this.defaultValue));
        }

        /**
         * NaN parses without an exception, so it is checked here and treated like unparsable text.
         * NaN would pass through clamp unchanged, because both of clamp's comparisons let it
         * through.
         */
        private double parseValue(String value, double fallback)
        {
            try
            {
                double parsed = Double.parseDouble(value.trim());
                return Double.isNaN(parsed) ? fallback : clamp(parsed);
            }
            catch (Exception ignored)
            {
                return fallback;
            }
        }

        private double clamp(double value)
        {
            if (value < this.min)
            {
                return this.min;
            }

            return Math.min(value, this.max);
        }
    }

    /**
     * Holds the selected constant in value. Each click moves to the next constant in declaration
     * order and wraps to the first after the last.
     */
    private final class EnumRow<T extends Enum<T>> extends OptionRow
    {
        private final Button button;
        private final ForgeConfigSpec.EnumValue<T> configValue;
        private final T originalValue;
        private final T defaultValue;
        private final T[] values;
        private T value;

        private EnumRow(Component label, int top, ForgeConfigSpec.EnumValue<T> configValue, T defaultValue)
        {
            super(label, top);
            this.configValue = configValue;
            this.value = configValue.get();
            this.originalValue = this.value;
            this.defaultValue = defaultValue;
            // The constant list comes from the stored value's declaring class, so the same row
            // works for any enum type.
            this.values = this.value.getDeclaringClass().getEnumConstants();
            this.button = Button.m_253074_(getButtonText(), button -> {
                // Example with three constants: from index 2, (2 + 1) % 3 = 0 selects the first
                // constant again.
                this.value = this.values[(indexOf(this.value) + 1) % this.values.length];
                button.m_93666_(this.getButtonText());
            }).m_252987_(0, 0, 90, 20).m_253136_();
        }

        /**
         * Compares by identity, which is sufficient for enum constants. If no constant matches, 0
         * is returned, so the next click selects the second constant.
         */
        private int indexOf(T target)
        {
            for (int i = 0; i < this.values.length; i++)
            {
                if (this.values[i] == target)
                {
                    return i;
                }
            }

            return 0;
        }

        /**
         * Only NeedIconStyle values are shown through translation keys, built from the lowercased
         * constant name; for example, VANILLA becomes
         * "minecraftneeds.config.needIconStyle.vanilla". Locale.ROOT keeps that lowercasing the
         * same in every system locale. Other enums show the raw constant name, such as
         * BOTTOM_LEFT.
         */
        private Component getButtonText()
        {
            if (this.value instanceof NeedsClientConfig.NeedIconStyle)
            {
                return Component.m_237115_("minecraftneeds.config.needIconStyle." + this.value.name().toLowerCase(Locale.ROOT));
            }

            return Component.m_237113_(this.value.name());
        }

        @Override
        protected void addWidgets()
        {
            NeedsConfigScreen.this.m_142416_(this.button);
        }

        @Override
        protected void updatePosition(int scrollOffset)
        {
            this.y = this.top - scrollOffset;
            this.button.m_252865_(NeedsConfigScreen.this.f_96543_ - 114);
            this.button.m_253211_(this.y + 2);
            this.button.f_93624_ = this.y >= TOP_MARGIN - 8 && this.y + this.height() <= NeedsConfigScreen.this.f_96544_ - BOTTOM_MARGIN;
            this.button.f_93623_ = this.button.f_93624_;
        }

        @Override
        protected void save()
        {
            this.configValue.set(this.value);
        }

        @Override
        protected void undo()
        {
            // Like BooleanRow, undo and reset change only the working value and the button text,
            // not the config.
            this.value = this.originalValue;
            this.button.m_93666_(this.getButtonText());
        }

        @Override
        protected void reset()
        {
            this.value = this.defaultValue;
            this.button.m_93666_(this.getButtonText());
        }
    }
}
