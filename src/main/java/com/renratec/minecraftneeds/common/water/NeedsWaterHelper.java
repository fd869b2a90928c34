/*
 * Classifies water by biome and records that class on water bottle stacks. A water bottle is an
 * Items.f_42589_ stack carrying Potions.f_43599_. Its kind is stored as a string under a custom
 * NBT key, where no key means clean, and dirty or salt bottles also get a translated custom name.
 * createWaterBottle builds a bottle and passes it through applyWaterType, while getWaterBottleType
 * reads the key back. The stack-size methods clamp the configured size, and on the client they
 * prefer a value synced from the server.
 */
package com.renratec.minecraftneeds.common.water;

import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.network.WaterBottleStackSizeSyncState;

import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.util.thread.EffectiveSide;

public final class NeedsWaterHelper {
    private static final String WATER_TYPE_TAG = "minecraftneeds_water_type";
    private static final Set<String> SALT_WATER_BIOMES = Set.of(
            "ocean",
            "deep_ocean",
            "cold_ocean",
            "deep_cold_ocean",
            "frozen_ocean",
            "deep_frozen_ocean",
            "lukewarm_ocean",
            "deep_lukewarm_ocean",
            "warm_ocean",
            "beach",
            "snowy_beach",
            "stony_shore"
    );
    private static final Set<String> SWAMP_WATER_BIOMES = Set.of(
            "swamp",
            "mangrove_swamp"
    );

    private NeedsWaterHelper() {
    }

    /**
     * Expects only the path of a biome id, without a namespace. "ocean" gives SALT, "swamp" gives
     * DIRTY, and any path in neither set gives CLEAN.
     */
    public static WaterType getWaterTypeForBiomePath(String biomePath) {
        if (SALT_WATER_BIOMES.contains(biomePath)) {
            return WaterType.SALT;
        }

        if (SWAMP_WATER_BIOMES.contains(biomePath)) {
            return WaterType.DIRTY;
        }

        return WaterType.CLEAN;
    }

    public static boolean isWaterBottle(ItemStack stack) {
        return stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43599_;
    }

    /**
     * Returns null for anything that is not a water bottle, so callers must tell that apart from
     * CLEAN. A missing key or an unrecognized stored value also reads as CLEAN.
     */
    public static WaterType getWaterBottleType(ItemStack stack) {
        if (!isWaterBottle(stack)) {
            return null;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(WATER_TYPE_TAG)) {
            return WaterType.CLEAN;
        }

        return switch (tag.m_128461_(WATER_TYPE_TAG)) {
            case "dirty" -> WaterType.DIRTY;
            case "salt" -> WaterType.SALT;
            default -> WaterType.CLEAN;
        };
    }

    public static boolean isDirtyWaterBottle(ItemStack stack) {
        return getWaterBottleType(stack) == WaterType.DIRTY;
    }

    public static ItemStack createCleanWaterBottle() {
        return createWaterBottle(WaterType.CLEAN);
    }

    public static ItemStack createWaterBottle(WaterType waterType) {
        ItemStack stack = PotionUtils.m_43549_(new ItemStack(Items.f_42589_), Potions.f_43599_);
        applyWaterType(stack, waterType);
        return stack;
    }

    public static void applyWaterType(ItemStack stack, WaterType waterType) {
        if (!isWaterBottle(stack)) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // For CLEAN, the type key is removed, and if that leaves the tag empty the tag is set to
        // null, so the bottle carries no leftover tag. stack.m_41787_() is then called before
        // returning.
        if (waterType == WaterType.CLEAN) {
            tag.m_128473_(WATER_TYPE_TAG);
            if (tag.m_128456_()) {
                stack.m_41751_(null);
            }
            stack.m_41787_();
            return;
        }

        // Only DIRTY writes "dirty" and every other non-clean type writes "salt". These must stay
        // the exact strings that getWaterBottleType's switch reads.
        tag.m_128359_(WATER_TYPE_TAG, waterType == WaterType.DIRTY ? "dirty" : "salt");
        stack.m_41714_(getDisplayName(waterType));
    }

    public static void applyWaterBottleStackSettings(ItemStack stack) {
    }

    public static int getConfiguredWaterBottleStackSize() {
        if (!NeedsConfig.STACKABLE_WATER_BOTTLES.get()) {
            return 1;
        }

        // Clamped to 1..64, so a config value of 0 gives 1 and 100 gives 64. With stacking
        // disabled, the size is 1 regardless of the max-size setting.
        return Math.max(1, Math.min(64, NeedsConfig.WATER_BOTTLE_MAX_STACK_SIZE.get()));
    }

    public static int getEffectiveWaterBottleStackSize() {
        // On the logical client, a value synced into WaterBottleStackSizeSyncState takes over once
        // one exists, clamped the same way, so the client follows the server. Otherwise the local
        // config is read.
        if (EffectiveSide.get() == LogicalSide.CLIENT && WaterBottleStackSizeSyncState.hasSyncedValue()) {
            return Math.max(1, Math.min(64, WaterBottleStackSizeSyncState.getSyncedMaxStackSize()));
        }

        return getConfiguredWaterBottleStackSize();
    }

    private static Component getDisplayName(WaterType waterType) {
        // Any type other than DIRTY gets the salt key. applyWaterType only calls this after CLEAN
        // has already returned.
        String key = waterType == WaterType.DIRTY
                ? "minecraftneeds.item.water_bottle.dirty"
                : "minecraftneeds.item.water_bottle.salt";
        return Component.m_237115_(key)
                .m_130938_(style -> style.m_131155_(false).m_131140_(ChatFormatting.WHITE));
    }

    /**
     * Stored tags use the explicit strings "dirty" and "salt" rather than ordinals, so reordering
     * these constants does not change what existing stacks read back as.
     */
    public enum WaterType {
        CLEAN,
        DIRTY,
        SALT
    }
}
