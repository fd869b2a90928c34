/*
 * Declares a deferred potion registry for "minecraftneeds" holding one potion, hydration, whose
 * supplier builds a potion named "hydration" with a single effect instance. register(modEventBus)
 * attaches the registry to the mod bus, and HYDRATION.get() is only usable after registration has
 * run.
 */
package com.renratec.minecraftneeds.common.potion;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NeedsPotions {
    private static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(ForgeRegistries.POTIONS, "minecraftneeds");

    public static final RegistryObject<Potion> HYDRATION = POTIONS.register(
            "hydration",
            () -> new Potion("hydration", new MobEffectInstance(MobEffects.f_19621_, 20 * 20))
    );

    private NeedsPotions() {
    }

    public static void register(IEventBus modEventBus) {
        POTIONS.register(modEventBus);
    }
}
