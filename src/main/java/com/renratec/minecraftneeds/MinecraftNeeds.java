/*
 * Bootstraps the mod when the loader constructs the @Mod class. The constructor registers a common
 * and a client config file, puts the capability listener and each registry holder on the mod event
 * bus, and calls the networking and brewing setup. It then subscribes the gameplay handlers to the
 * global Forge bus. Client-only setup goes through DistExecutor so that it runs only on the client
 * dist, and command registration waits until RegisterCommandsEvent fires.
 */
package com.renratec.minecraftneeds;

import com.renratec.minecraftneeds.client.MinecraftNeedsClient;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.common.brewing.NeedsBrewingRecipes;
import com.renratec.minecraftneeds.common.command.NeedsCommands;
import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.event.NeedsFoodEvents;
import com.renratec.minecraftneeds.common.event.NeedsPlayerCapabilityEvents;
import com.renratec.minecraftneeds.common.event.NeedsPlayerEvents;
import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;
import com.renratec.minecraftneeds.common.event.NeedsStatusEffectsEvents;
import com.renratec.minecraftneeds.common.item.NeedsCreativeModeTabs;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.needs.NeedsCapabilities;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;
import com.renratec.minecraftneeds.common.potion.NeedsPotions;
import com.renratec.minecraftneeds.common.recipe.NeedsRecipeSerializers;
import com.renratec.minecraftneeds.common.sound.NeedsSoundEvents;
import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(MinecraftNeeds.MOD_ID)
public final class MinecraftNeeds {
	public static final String MOD_ID = "minecraftneeds";
	private static final Logger LOGGER = LogUtils.getLogger();

	public MinecraftNeeds() {
		// Mod-lifecycle listeners and registry holders go on this bus, while game-time events
		// below go on MinecraftForge.EVENT_BUS; a handler put on the wrong bus is never called.
		IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
		// Common and client settings live in two separate files with fixed names, each backed by
		// its own SPEC.
		ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NeedsConfig.SPEC, "minecraftneeds-common.toml");
		ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, NeedsClientConfig.SPEC, "minecraftneeds-client.toml");
		// Capability registration is a mod-bus event, so it is added here rather than on the Forge
		// bus.
		modEventBus.addListener(NeedsCapabilities::registerCapabilities);
		NeedsNetworking.register();
		// Each holder receives the same mod bus so its entries are registered during mod loading.
		NeedsEntityTypes.register(modEventBus);
		NeedsCreativeModeTabs.register(modEventBus);
		NeedsItems.register(modEventBus);
		NeedsMobEffects.register(modEventBus);
		NeedsPotions.register(modEventBus);
		NeedsRecipeSerializers.register(modEventBus);
		NeedsParticleTypes.register(modEventBus);
		NeedsSoundEvents.register(modEventBus);
		// Unlike the registry holders above, brewing setup takes no bus argument.
		NeedsBrewingRecipes.register();

		// addListener derives the event type from each method's parameter, so the handler's
		// signature alone picks the event it receives.
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onEntityJoinLevel);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onPlayerClone);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onPlayerRespawn);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onPlayerWakeUp);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onRightClickBlock);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onRightClickItem);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onLeftClickBlock);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onAttackEntityWhileResting);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onEntityInteractWhileSitting);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onEntityInteract);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onBlockPlace);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onItemCrafted);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onAdvancementEarned);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onItemFished);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onTradeWithVillager);
		// Two classes react to the same event here: onLivingDeath comes from both player classes,
		// onPlayerTick below from both tick classes, and right-click handlers from both player and
		// food events.
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerEvents::onLivingDeath);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onLivingDeath);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onPlayerChangedDimension);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onPlayerLoggedOut);
		MinecraftForge.EVENT_BUS.addListener(NeedsPlayerCapabilityEvents::onPlayerStartTracking);
		MinecraftForge.EVENT_BUS.addListener(NeedsServerTickEvents::onPlayerTick);
		MinecraftForge.EVENT_BUS.addListener(NeedsStatusEffectsEvents::onPlayerTick);
		MinecraftForge.EVENT_BUS.addListener(NeedsServerTickEvents::onLivingJump);
		MinecraftForge.EVENT_BUS.addListener(NeedsServerTickEvents::onBlockBreak);
		MinecraftForge.EVENT_BUS.addListener(NeedsServerTickEvents::onAttackEntity);
		MinecraftForge.EVENT_BUS.addListener(NeedsServerTickEvents::onLivingHurt);
		MinecraftForge.EVENT_BUS.addListener(NeedsFoodEvents::onRightClickBlock);
		MinecraftForge.EVENT_BUS.addListener(NeedsFoodEvents::onRightClickItem);
		MinecraftForge.EVENT_BUS.addListener(NeedsFoodEvents::onLivingEntityUseItemFinish);
		// This is bound to this instance, unlike the static references above, and simply forwards
		// to registerCommands.
		MinecraftForge.EVENT_BUS.addListener(this::registerCommands);
		// The nested supplier keeps MinecraftNeedsClient from being loaded unless the running dist
		// is the client.
		DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> MinecraftNeedsClient.init());

		LOGGER.info("Initializing {}", MOD_ID);
	}

	/**
	 * Passes the event's dispatcher to NeedsCommands, which adds the mod's commands each time the
	 * event is posted.
	 */
	private void registerCommands(RegisterCommandsEvent event) {
		NeedsCommands.register(event.getDispatcher());
	}
}
