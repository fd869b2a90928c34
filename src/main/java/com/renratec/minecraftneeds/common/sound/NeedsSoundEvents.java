/*
 * Registers the mod's two sound events through a Forge DeferredRegister under the minecraftneeds
 * namespace. Each entry's registry name matches the path of its sound id. The RegistryObject
 * fields resolve only after register has attached SOUND_EVENTS to the mod event bus during startup
 * and Forge has run registration.
 */
package com.renratec.minecraftneeds.common.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;

public final class NeedsSoundEvents {
    private static final net.minecraftforge.registries.DeferredRegister<SoundEvent> SOUND_EVENTS =
            net.minecraftforge.registries.DeferredRegister.create(net.minecraftforge.registries.ForgeRegistries.SOUND_EVENTS, "minecraftneeds");

    public static final net.minecraftforge.registries.RegistryObject<SoundEvent> BLADDER_RELIEF_LOOP =
            SOUND_EVENTS.register("bladder_relief_loop", () -> SoundEvent.m_262824_(new ResourceLocation("minecraftneeds", "bladder_relief_loop")));
    public static final net.minecraftforge.registries.RegistryObject<SoundEvent> SHORT_REST_CUTSCENE =
            SOUND_EVENTS.register("short_rest_cutscene", () -> SoundEvent.m_262824_(new ResourceLocation("minecraftneeds", "short_rest_cutscene")));

    private NeedsSoundEvents() {
    }

    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }
}
