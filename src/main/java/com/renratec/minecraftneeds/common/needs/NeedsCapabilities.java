/*
 * Gives every Player entity one PlayerNeeds instance as a Forge capability and lets it be saved
 * and loaded as NBT. ForgeEvents sends each entity attach event to attachCapabilities, which adds
 * a PlayerNeedsProvider only for Player entities, under the player_needs id. The provider exposes
 * PLAYER_NEEDS through a LazyOptional and hands NBT work to the PlayerNeeds it owns. Its optional
 * is invalidated together with the entity's capabilities.
 */
package com.renratec.minecraftneeds.common.needs;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NeedsCapabilities {
    /**
     * The capability manager fills this in once PlayerNeeds is registered. The anonymous token
     * subclass carries the generic type used for the lookup.
     */
    public static final Capability<PlayerNeeds> PLAYER_NEEDS = CapabilityManager.get(new CapabilityToken<>() {
    });

    private static final ResourceLocation PLAYER_NEEDS_ID = new ResourceLocation("minecraftneeds", "player_needs");

    private NeedsCapabilities() {
    }

    /**
     * Without this registration PLAYER_NEEDS stays unfilled, and getCapability lookups against it
     * cannot match.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerNeeds.class);
    }

    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            PlayerNeedsProvider provider = new PlayerNeedsProvider();
            event.addCapability(PLAYER_NEEDS_ID, provider);
            // Hooks invalidation of the provider's optional to the entity's capability
            // invalidation, so holders of an old reference see it as empty.
            event.addListener(provider::invalidate);
        }
    }

    @Mod.EventBusSubscriber(modid = "minecraftneeds", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeEvents {
        private ForgeEvents() {
        }

        @SubscribeEvent
        public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
            NeedsCapabilities.attachCapabilities(event);
        }
    }

    public static final class PlayerNeedsProvider implements ICapabilitySerializable<CompoundTag> {
        private final PlayerNeeds needs = new PlayerNeeds();
        /**
         * This field is not final because getCapability replaces it after invalidation. The needs
         * object itself is kept, so the stored values survive the swap.
         */
        private LazyOptional<PlayerNeeds> optional = LazyOptional.of(() -> needs);

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
            // Identity comparison against the one shared capability object. Any other capability
            // gets an empty optional, so this provider exposes only PLAYER_NEEDS.
            if (capability == PLAYER_NEEDS) {
                // Recreate the optional if it was invalidated earlier
                if (!optional.isPresent()) {
                    optional = LazyOptional.of(() -> needs);
                }
                return optional.cast();
            }
            return LazyOptional.empty();
        }

        /**
         * Saving and loading pass straight through, so the tag layout is whatever PlayerNeeds
         * writes and reads.
         */
        @Override
        public CompoundTag serializeNBT() {
            return needs.serializeNBT();
        }

        @Override
        public void deserializeNBT(CompoundTag nbt) {
            needs.deserializeNBT(nbt);
        }

        public void invalidate() {
            optional.invalidate();
        }
    }
}
