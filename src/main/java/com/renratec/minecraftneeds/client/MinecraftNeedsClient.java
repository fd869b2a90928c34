/*
 * Client-side glue for the needs system. Forge-bus handlers run each client tick to drain key
 * presses into bladder-relief, sit-rest and HUD-mode actions, and movement-input updates enforce a
 * client sprint lock derived from synced need values. The same bus hides the vanilla food bar,
 * adds shift-gated item tooltips and resets every client state holder on logout. The nested
 * mod-bus class registers keys, the seat renderer, particles and the HUD layer, and queues the
 * effect-renderer install for client setup. State shared across handlers is the HUD display mode
 * and the previous sprint-lock result.
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;
import com.renratec.minecraftneeds.client.gui.NeedsConfigScreen;
import com.renratec.minecraftneeds.client.hud.NeedsHudOverlay;
import com.renratec.minecraftneeds.client.particle.BladderReliefParticleProvider;
import com.renratec.minecraftneeds.client.render.SitRestSeatRenderer;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.item.NeedsDrinkItem;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.network.WaterBottleStackSizeSyncState;
import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;
import com.renratec.minecraftneeds.mixin.MobEffectAccessor;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "minecraftneeds", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MinecraftNeedsClient {
    private static final ResourceLocation NEEDS_HUD_LAYER = new ResourceLocation("minecraftneeds", "needs_hud");
    private static final String KEY_CATEGORY = "key.categories.minecraftneeds";
    private static final String TOGGLE_DEBUG_KEY = "key.minecraftneeds.toggle_debug_overlay";
    private static final String RELIEVE_BLADDER_KEY = "key.minecraftneeds.relieve_bladder";
    private static final String REST_SIT_KEY = "key.minecraftneeds.rest_sit";
    /**
     * Key mappings are created statically but only take effect once
     * ModBusEvents.registerKeyMappings registers them; K, B and V are only defaults.
     */
    private static final KeyMapping TOGGLE_DEBUG_OVERLAY = new KeyMapping(
        TOGGLE_DEBUG_KEY,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_K,
        KEY_CATEGORY
    );
    private static final KeyMapping RELIEVE_BLADDER = new KeyMapping(
        RELIEVE_BLADDER_KEY,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_B,
        KEY_CATEGORY
    );
    private static final KeyMapping REST_SIT = new KeyMapping(
        REST_SIT_KEY,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_V,
        KEY_CATEGORY
    );
    /**
     * HUD display mode in the range 0 to 2: 0 shows neither labels nor debug values, 1 shows need
     * labels and 2 shows debug values.
     */
    private static int needsHudDisplayMode = 0;
    /**
     * Lock result from the previous movement update, kept so the key reset runs only on the edge
     * from locked to unlocked.
     */
    private static boolean sprintLockedClientSide = false;

    private MinecraftNeedsClient() {
    }

    /**
     * Not an event handler, so the config screen factory is offered only if this is called
     * explicitly during mod setup.
     */
    public static void init() {
        ModLoadingContext.get().registerExtensionPoint(
            ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory(NeedsConfigScreen::new)
        );
    }

    // The vanilla hunger bar is hidden in favour of the needs HUD.
    @SubscribeEvent
    public static void onRenderGuiOverlayPre(RenderGuiOverlayEvent.Pre event) {
        // Only the food-level overlay is cancelled, matched by id; every other overlay, including
        // the needs HUD, passes through.
        if (VanillaGuiOverlay.FOOD_LEVEL.id().equals(event.getOverlay().id())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticks fire in START and END phases, so the state updates and key handling run once per
        // tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        // These client states advance every tick, even while a screen is open.
        BladderReliefClientState.tick();
        SitRestClientState.tick();

        // The current-screen field is null when no screen is shown, so bladder and sit-rest
        // presses are handled only in normal gameplay.
        if (Minecraft.m_91087_().f_91080_ == null) {
            // Each queued press sends its own toggle request, so two presses within one tick send
            // two requests.
            while (RELIEVE_BLADDER.m_90859_()) {
                NeedsNetworking.requestToggleBladderRelief();
            }
            while (REST_SIT.m_90859_()) {
                // While sit-rest is already active, presses are drained without sending anything;
                // ending the rest goes through requestCancel in onMovementInputUpdate.
                if (!SitRestClientState.isLocalActive()) {
                    SitRestClientState.requestToggle();
                }
            }
        }

        // Unlike the keys above, this one cycles whether or not a screen is open. Starting from
        // mode 0, two queued presses in one tick leave the mode at 2, and a third wraps it back to
        // 0.
        while (TOGGLE_DEBUG_OVERLAY.m_90859_()) {
            needsHudDisplayMode = (needsHudDisplayMode + 1) % 3;
        }
    }

    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        // For any entity other than the local player, or when the first player check holds, any
        // sprint lock is released and nothing else runs.
        if (!(event.getEntity() instanceof LocalPlayer player) || player.m_5833_()) {
            clearSprintLockClientState();
            return;
        }

        // While sit-rest is active outside the short-rest cutscene, the checked movement-input
        // flag asks to cancel it. The request is made on every update that sees the flag, and any
        // de-duplication is left to SitRestClientState.
        if (SitRestClientState.isLocalActive()
            && !ShortRestCutsceneController.isActive()
            && event.getInput().f_108572_) {
            SitRestClientState.requestCancel();
        }

        // This check comes after the sit-rest cancel, so that cancel still applies; when it holds,
        // the sprint lock is dropped without being evaluated.
        if (player.m_7500_()) {
            clearSprintLockClientState();
            return;
        }

        // While locked, the sprint key is forced up and the player's sprint flag cleared on every
        // input update, so held keys cannot restart sprinting. On the first unlocked update after
        // a locked one, the static KeyMapping reset runs once. For example, a locked, unlocked,
        // unlocked sequence resets only on the second update.
        boolean sprintLocked = isSprintLockedClientSide();
        if (sprintLocked) {
            Minecraft.m_91087_().f_91066_.f_92091_.m_7249_(false);
            player.m_6858_(false);
        } else if (sprintLockedClientSide) {
            KeyMapping.m_90829_();
        }
        sprintLockedClientSide = sprintLocked;
    }

    @SubscribeEvent
    public static void onClientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Every client state holder is cleared so no synced needs, rest, relief, sit or cutscene
        // state carries into the next connection.
        ClientNeedsData.clear();
        RestingClientState.clear();
        BladderReliefClientState.clear();
        SitRestClientState.clear();
        ShortRestCutsceneController.clear();
        WaterBottleStackSizeSyncState.clear();
        clearSprintLockClientState();
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        // Checks run in a fixed order and the first match returns: needs drinks, then the single
        // vanilla item, then hydration potions, then water bottles by type. Each type adds its
        // details only while shift is held; otherwise it adds the hold-shift hint.
        if (event.getItemStack().m_41720_() instanceof NeedsDrinkItem drinkItem) {
            if (Screen.m_96638_()) {
                addNeedsDrinkTooltips(event, drinkItem);
            } else {
                addHoldShiftTooltip(event);
            }
            return;
        }

        if (event.getItemStack().m_150930_(Items.f_42718_)) {
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.restores_energy").m_130940_(ChatFormatting.GOLD));
            } else {
                addHoldShiftTooltip(event);
            }
            return;
        }

        if (NeedsPotionHelper.isHydrationPotion(event.getItemStack())) {
            if (Screen.m_96638_()) {
                event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.water_bottle.restores_thirst").m_130940_(ChatFormatting.AQUA));
            } else {
                addHoldShiftTooltip(event);
            }
            return;
        }

        // A null type means the stack is not a recognised water bottle, so it gets no tooltip
        // lines at all, not even the hint.
        NeedsWaterHelper.WaterType waterType = NeedsWaterHelper.getWaterBottleType(event.getItemStack());
        if (waterType == null) {
            return;
        }

        if (Screen.m_96638_()) {
            // Salt water gets no thirst line. CLEAN is green and marked safe; any other type is
            // red and marked unsafe. For example, DIRTY water shows three lines: restores thirst,
            // unsafe to drink and can be boiled clean.
            if (waterType != NeedsWaterHelper.WaterType.SALT) {
                event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.water_bottle.restores_thirst").m_130940_(ChatFormatting.AQUA));
            }
            event.getToolTip().add(Component.m_237115_(
                waterType == NeedsWaterHelper.WaterType.CLEAN
                    ? "minecraftneeds.tooltip.water_bottle.safe_to_drink"
                    : "minecraftneeds.tooltip.water_bottle.unsafe_to_drink"
            ).m_130940_(waterType == NeedsWaterHelper.WaterType.CLEAN ? ChatFormatting.GREEN : ChatFormatting.RED));
            if (waterType == NeedsWaterHelper.WaterType.DIRTY) {
                event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.water_bottle.can_be_boiled_clean").m_130940_(ChatFormatting.GRAY));
            } else if (waterType == NeedsWaterHelper.WaterType.SALT) {
                event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.water_bottle.can_be_brewed_with_charcoal").m_130940_(ChatFormatting.GRAY));
            }
        } else {
            addHoldShiftTooltip(event);
        }
    }

    /**
     * Reads the live held state of the sit-rest key, not its queued presses, so calling this does
     * not consume presses handled in onClientTick.
     */
    public static boolean isRestSitKeyDown() {
        return REST_SIT.m_90857_();
    }

    /**
     * Returns the bound key's display name, so it follows any rebinding.
     */
    public static String getRestSitKeyName() {
        return REST_SIT.m_90863_().getString();
    }

    public static boolean isNeedLabelsVisible() {
        return needsHudDisplayMode == 1;
    }

    public static boolean isDebugValuesVisible() {
        return needsHudDisplayMode == 2;
    }

    /**
     * Registrations here go through the mod event bus, which is separate from the Forge bus the
     * outer class listens on.
     */
    @Mod.EventBusSubscriber(modid = "minecraftneeds", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBusEvents {
        private ModBusEvents() {
        }

        @SubscribeEvent
        public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
            event.register(TOGGLE_DEBUG_OVERLAY);
            event.register(RELIEVE_BLADDER);
            event.register(REST_SIT);
        }

        @SubscribeEvent
        public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(NeedsEntityTypes.SIT_REST_SEAT.get(), SitRestSeatRenderer::new);
        }

        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            // enqueueWork defers the installation to the queued setup work instead of running it
            // inside the event callback.
            event.enqueueWork(MinecraftNeedsClient::installVanillaMobEffectRenderers);
        }

        @SubscribeEvent
        public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
            event.registerSpriteSet(
                NeedsParticleTypes.BLADDER_RELIEF.get(),
                BladderReliefParticleProvider::new
            );
        }

        @SubscribeEvent
        public static void registerGuiOverlays(RegisterGuiOverlaysEvent event) {
            // The HUD is layered above the crosshair under the path of NEEDS_HUD_LAYER. The lambda
            // passes on only the graphics and partial tick, ignoring the gui and screen size.
            event.registerAbove(
                VanillaGuiOverlay.CROSSHAIR.id(),
                NEEDS_HUD_LAYER.m_135815_(),
                (gui, guiGraphics, partialTick, screenWidth, screenHeight) ->
                    NeedsHudOverlay.render(guiGraphics, partialTick)
            );
        }
    }

    /**
     * Drinks are matched by identity against registered items. A drink that matches none of them
     * adds no lines while shift is held, and no hint either.
     */
    private static void addNeedsDrinkTooltips(ItemTooltipEvent event, NeedsDrinkItem drinkItem) {
        if (drinkItem == NeedsItems.COFFEE.get()) {
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.restores_energy").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.needs_slightly_restores_thirst").m_130940_(ChatFormatting.AQUA));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.slightly_restores_hunger").m_130940_(ChatFormatting.GREEN));
            return;
        }
        if (drinkItem == NeedsItems.COFFEE_WITH_MILK.get()) {
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.restores_energy").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.needs_restores_thirst").m_130940_(ChatFormatting.AQUA));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.restores_hunger").m_130940_(ChatFormatting.GREEN));
            return;
        }
        if (drinkItem == NeedsItems.GREEN_TEA.get()) {
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.slightly_restores_energy").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.needs_restores_thirst").m_130940_(ChatFormatting.AQUA));
            return;
        }
        if (drinkItem == NeedsItems.RED_TEA.get()) {
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.restores_energy").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.needs_restores_thirst").m_130940_(ChatFormatting.AQUA));
            return;
        }
        if (drinkItem == NeedsItems.HERBAL_TEA.get()) {
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.slightly_restores_energy").m_130940_(ChatFormatting.GOLD));
            event.getToolTip().add(Component.m_237115_("minecraftneeds.tooltip.needs_restores_thirst").m_130940_(ChatFormatting.AQUA));
        }
    }

    private static void addHoldShiftTooltip(ItemTooltipEvent event) {
        event.getToolTip().add(Component.m_237113_("Hold ").m_130940_(ChatFormatting.GRAY)
            .m_7220_(Component.m_237113_("SHIFT").m_130940_(ChatFormatting.GOLD))
            .m_7220_(Component.m_237113_(" for details").m_130940_(ChatFormatting.GRAY)));
    }

    /**
     * The lock applies only with valid synced data, when thirst is at or below 20 or energy is at
     * or below 0. For example, thirst 20.0 locks, while thirst 20.1 with energy 5 does not.
     */
    private static boolean isSprintLockedClientSide() {
        return ClientNeedsData.hasValidData()
            && (ClientNeedsData.getNeed(NeedType.THIRST) <= 20.0D
                || ClientNeedsData.getNeed(NeedType.ENERGY) <= 0.0D);
    }

    /**
     * Runs the key reset only if a lock was in force, then records the unlocked state.
     */
    private static void clearSprintLockClientState() {
        if (sprintLockedClientSide) {
            KeyMapping.m_90829_();
        }
        sprintLockedClientSide = false;
    }

    /**
     * The first fourteen vanilla effects share one hidden-renderer instance. Each needs effect
     * then gets its own PositiveNeedEffectClientExtensions built on a vanilla effect; one base
     * effect may back more than one needs effect. The needs effects are read through get(), so
     * they must already be registered.
     */
    private static void installVanillaMobEffectRenderers() {
        HiddenVanillaEffectClientExtensions hiddenVanillaEffectClientExtensions = new HiddenVanillaEffectClientExtensions();
        setVanillaEffectRenderer(MobEffects.f_19605_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19596_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19598_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19621_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19595_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19606_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19603_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19617_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19613_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19599_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19597_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19590_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19594_, hiddenVanillaEffectClientExtensions);
        setVanillaEffectRenderer(MobEffects.f_19614_, hiddenVanillaEffectClientExtensions);

        setVanillaEffectRenderer(NeedsMobEffects.WELL_FED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19605_));
        setVanillaEffectRenderer(NeedsMobEffects.HYDRATED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19596_));
        setVanillaEffectRenderer(NeedsMobEffects.WELL_RESTED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19611_));
        setVanillaEffectRenderer(NeedsMobEffects.INSPIRED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19621_));
        setVanillaEffectRenderer(NeedsMobEffects.IN_GOOD_COMPANY.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19595_));
        setVanillaEffectRenderer(NeedsMobEffects.FRESH.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19606_));
        setVanillaEffectRenderer(NeedsMobEffects.RELIEVED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19603_));
        setVanillaEffectRenderer(NeedsMobEffects.PLEASANT_SCENT.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19609_));
        setVanillaEffectRenderer(NeedsMobEffects.HUNGRY.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19612_));
        setVanillaEffectRenderer(NeedsMobEffects.THIRSTY.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19608_));
        setVanillaEffectRenderer(NeedsMobEffects.TIRED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19599_));
        setVanillaEffectRenderer(NeedsMobEffects.EXHAUSTED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19597_));
        setVanillaEffectRenderer(NeedsMobEffects.UNCOMFORTABLE.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19597_));
        setVanillaEffectRenderer(NeedsMobEffects.BORED.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19590_));
        setVanillaEffectRenderer(NeedsMobEffects.LONELY.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19594_));
        setVanillaEffectRenderer(NeedsMobEffects.FILTHY.get(), new PositiveNeedEffectClientExtensions(MobEffects.f_19614_));
    }

    /**
     * The renderer is passed as Object and stored through the mixin accessor; any effect without
     * that interface fails the cast with a ClassCastException.
     */
    private static void setVanillaEffectRenderer(MobEffect effect, Object renderer) {
        ((MobEffectAccessor) effect).minecraftneeds$setEffectRenderer(renderer);
    }
}
