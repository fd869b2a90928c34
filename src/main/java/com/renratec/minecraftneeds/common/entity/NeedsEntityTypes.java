/*
 * Registers the seat entity type with its builder settings in a deferred register bound to the mod
 * bus by register(IEventBus).
 */
package com.renratec.minecraftneeds.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NeedsEntityTypes {
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "minecraftneeds");

    public static final RegistryObject<EntityType<SitRestSeatEntity>> SIT_REST_SEAT =
            ENTITY_TYPES.register("sit_rest_seat",
                    () -> EntityType.Builder.<SitRestSeatEntity>m_20704_(SitRestSeatEntity::new, MobCategory.MISC)
                            .m_20716_()
                            .m_20698_()
                            .m_20699_(0.01F, 0.01F)
                            .m_20702_(8)
                            .m_20717_(1)
                            .m_20712_("minecraftneeds:sit_rest_seat"));

    private NeedsEntityTypes() {
    }

    /**
     * Must be called with the mod event bus, or SIT_REST_SEAT never resolves.
     */
    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
