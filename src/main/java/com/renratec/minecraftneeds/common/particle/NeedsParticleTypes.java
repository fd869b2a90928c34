/*
 * Declares one deferred particle registry under the "minecraftneeds" namespace holding a single
 * simple particle type, bladder_relief. register must be given the mod event bus so that bus can
 * create the deferred entry during registration, and BLADDER_RELIEF.get() only works after that
 * has run.
 */
package com.renratec.minecraftneeds.common.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NeedsParticleTypes {
    private static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "minecraftneeds");

    public static final RegistryObject<SimpleParticleType> BLADDER_RELIEF = PARTICLE_TYPES.register(
            "bladder_relief",
            () -> new SimpleParticleType(false)
    );

    private NeedsParticleTypes() {
    }

    public static void register(IEventBus modEventBus) {
        PARTICLE_TYPES.register(modEventBus);
    }
}
