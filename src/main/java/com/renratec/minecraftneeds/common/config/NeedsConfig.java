/*
 * Declares the mod's Forge config spec: on-disk keys, defaults, allowed ranges and translation
 * keys, grouped into a "needs" section and an "effects" section. A static initializer builds every
 * value holder and then the SPEC, so all the public finals are set once the class loads. The
 * public fields expose the live config values for the rest of the mod to read. The helper methods
 * combine a master switch with a per-effect flag. They answer whether a given positive effect
 * (chosen by NeedType) or negative effect (chosen by registry object) may be applied.
 */
package com.renratec.minecraftneeds.common.config;

import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.needs.NeedType;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static-only holder: the class is final and its constructor is private, so nothing can subclass
 * or instantiate it.
 */
public final class NeedsConfig {
    /**
     * Built last, after both sections are closed. The value holders only carry file-backed values
     * once Forge has registered and loaded this spec.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_NEEDS;
    public static final ForgeConfigSpec.BooleanValue NEUTRALIZE_VANILLA_HUNGER;
    public static final ForgeConfigSpec.BooleanValue STACKABLE_WATER_BOTTLES;
    /**
     * Must be between 1 and 64 and defaults to 8. Forge's range check replaces an out-of-range
     * value in the file rather than keeping it.
     */
    public static final ForgeConfigSpec.IntValue WATER_BOTTLE_MAX_STACK_SIZE;
    public static final ForgeConfigSpec.BooleanValue CUSTOM_HEALTH_REGENERATION;
    /**
     * Double in the range 0.0 to 1024.0, default 1.5; 0.0 is allowed.
     */
    public static final ForgeConfigSpec.DoubleValue HEALTH_REGEN_AMOUNT;
    /**
     * Lower bound is 1, so a reader of this interval never sees zero or a negative tick count.
     */
    public static final ForgeConfigSpec.IntValue HEALTH_REGEN_BASE_INTERVAL_TICKS;

    /**
     * Each need has its own decay interval in ticks, all with a minimum of 1. At Minecraft's 20
     * ticks per second, the default of 360 is 18 seconds and the hunger default of 240 is 12
     * seconds.
     */
    public static final ForgeConfigSpec.IntValue ENERGY_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue FUN_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue HYGIENE_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue SOCIAL_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue HUNGER_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue THIRST_BASE_DECAY_INTERVAL_TICKS;
    public static final ForgeConfigSpec.IntValue BLADDER_BASE_DECAY_INTERVAL_TICKS;

    public static final ForgeConfigSpec.BooleanValue RESET_NEEDS_ON_DEATH;
    public static final ForgeConfigSpec.BooleanValue ENABLE_SHORT_REST_NIGHT_SKIP_SINGLEPLAYER;

    /**
     * Both master switches are checked first by the helper methods below. With a master switch
     * off, every per-effect flag in its group is ignored.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_POSITIVE_NEED_EFFECTS;
    public static final ForgeConfigSpec.BooleanValue ENABLE_NEGATIVE_NEED_EFFECTS;
    /**
     * These per-effect flags are looked up by NeedType in isPositiveNeedEffectEnabled. The
     * pleasant-scent flag has no need of its own and is read only through
     * isPleasantScentEffectEnabled.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_WELL_FED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_HYDRATED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_WELL_RESTED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_INSPIRED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_IN_GOOD_COMPANY_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FRESH_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_RELIEVED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_PLEASANT_SCENT_EFFECT;
    /**
     * These flags are matched to effects by registry object identity in
     * isNegativeNeedEffectEnabled, not by NeedType.
     */
    public static final ForgeConfigSpec.BooleanValue ENABLE_HUNGRY_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_THIRSTY_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TIRED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_EXHAUSTED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_UNCOMFORTABLE_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_BORED_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_LONELY_EFFECT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_FILTHY_EFFECT;

    static {
        // One builder collects every definition. The order of push, define and pop calls decides
        // which section each key lands in.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // --- Sección de Necesidades ---
        builder.push("needs"); // Empieza la categoría "needs:"
        // Because "needs" was pushed just before this, the key is stored as needs.enableNeeds and
        // not at the top level.
        ENABLE_NEEDS = builder.translation("minecraftneeds.config.enableNeeds")
                .define("enableNeeds", true);

        NEUTRALIZE_VANILLA_HUNGER = builder.translation("minecraftneeds.config.neutralizeVanillaHunger")
                .define("neutralizeVanillaHunger", true);

        STACKABLE_WATER_BOTTLES = builder.translation("minecraftneeds.config.stackableWaterBottles")
                .define("stackableWaterBottles", true);
        WATER_BOTTLE_MAX_STACK_SIZE = builder.translation("minecraftneeds.config.waterBottleMaxStackSize")
                .defineInRange("waterBottleMaxStackSize", 8, 1, 64);

        CUSTOM_HEALTH_REGENERATION = builder.translation("minecraftneeds.config.customHealthRegeneration")
                .define("customHealthRegeneration", true);
        HEALTH_REGEN_AMOUNT = builder.translation("minecraftneeds.config.healthRegenAmount")
                .defineInRange("healthRegenAmount", 1.5D, 0.0D, 1024.0D);
        HEALTH_REGEN_BASE_INTERVAL_TICKS = builder.translation("minecraftneeds.config.healthRegenBaseIntervalTicks")
                .defineInRange("healthRegenBaseIntervalTicks", 40, 1, Integer.MAX_VALUE);

        ENERGY_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.energyBaseDecayIntervalTicks")
                .defineInRange("energyBaseDecayIntervalTicks", 360, 1, Integer.MAX_VALUE);
        FUN_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.funBaseDecayIntervalTicks")
                .defineInRange("funBaseDecayIntervalTicks", 240, 1, Integer.MAX_VALUE);
        HYGIENE_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.hygieneBaseDecayIntervalTicks")
                .defineInRange("hygieneBaseDecayIntervalTicks", 720, 1, Integer.MAX_VALUE);
        SOCIAL_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.socialBaseDecayIntervalTicks")
                .defineInRange("socialBaseDecayIntervalTicks", 900, 1, Integer.MAX_VALUE);
        HUNGER_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.hungerBaseDecayIntervalTicks")
                .defineInRange("hungerBaseDecayIntervalTicks", 240, 1, Integer.MAX_VALUE);
        THIRST_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.thirstBaseDecayIntervalTicks")
                .defineInRange("thirstBaseDecayIntervalTicks", 450, 1, Integer.MAX_VALUE);
        BLADDER_BASE_DECAY_INTERVAL_TICKS = builder.translation("minecraftneeds.config.bladderBaseDecayIntervalTicks")
                .defineInRange("bladderBaseDecayIntervalTicks", 720, 1, Integer.MAX_VALUE);

        RESET_NEEDS_ON_DEATH = builder.translation("minecraftneeds.config.resetNeedsOnDeath")
                .define("resetNeedsOnDeath", true);

        ENABLE_SHORT_REST_NIGHT_SKIP_SINGLEPLAYER = builder.translation("minecraftneeds.config.enableShortRestNightSkipSingleplayer")
                .define("enableShortRestNightSkipSingleplayer", true);
        // Closes "needs" so the effect keys below are not nested inside it. Push and pop must
        // balance before build.
        builder.pop(); // Cierra la categoría

        // --- Sección de Efectos ---
        builder.push("effects"); // Empieza la categoría "effects:"
        ENABLE_POSITIVE_NEED_EFFECTS = builder.translation("minecraftneeds.config.enablePositiveNeedEffects")
                .define("enablePositiveNeedEffects", true);
        ENABLE_NEGATIVE_NEED_EFFECTS = builder.translation("minecraftneeds.config.enableNegativeNeedEffects")
                .define("enableNegativeNeedEffects", true);

        ENABLE_WELL_FED_EFFECT = builder.translation("minecraftneeds.config.enableWellFedEffect")
                .define("enableWellFedEffect", true);
        ENABLE_HYDRATED_EFFECT = builder.translation("minecraftneeds.config.enableHydratedEffect")
                .define("enableHydratedEffect", true);
        ENABLE_WELL_RESTED_EFFECT = builder.translation("minecraftneeds.config.enableWellRestedEffect")
                .define("enableWellRestedEffect", true);
        ENABLE_INSPIRED_EFFECT = builder.translation("minecraftneeds.config.enableInspiredEffect")
                .define("enableInspiredEffect", true);
        ENABLE_IN_GOOD_COMPANY_EFFECT = builder.translation("minecraftneeds.config.enableInGoodCompanyEffect")
                .define("enableInGoodCompanyEffect", true);
        ENABLE_FRESH_EFFECT = builder.translation("minecraftneeds.config.enableFreshEffect")
                .define("enableFreshEffect", true);
        ENABLE_RELIEVED_EFFECT = builder.translation("minecraftneeds.config.enableRelievedEffect")
                .define("enableRelievedEffect", true);
        ENABLE_PLEASANT_SCENT_EFFECT = builder.translation("minecraftneeds.config.enablePleasantScentEffect")
                .define("enablePleasantScentEffect", true);

        ENABLE_HUNGRY_EFFECT = builder.translation("minecraftneeds.config.enableHungryEffect")
                .define("enableHungryEffect", true);
        ENABLE_THIRSTY_EFFECT = builder.translation("minecraftneeds.config.enableThirstyEffect")
                .define("enableThirstyEffect", true);
        ENABLE_TIRED_EFFECT = builder.translation("minecraftneeds.config.enableTiredEffect")
                .define("enableTiredEffect", true);
        ENABLE_EXHAUSTED_EFFECT = builder.translation("minecraftneeds.config.enableExhaustedEffect")
                .define("enableExhaustedEffect", true);
        ENABLE_UNCOMFORTABLE_EFFECT = builder.translation("minecraftneeds.config.enableUncomfortableEffect")
                .define("enableUncomfortableEffect", true);
        ENABLE_BORED_EFFECT = builder.translation("minecraftneeds.config.enableBoredEffect")
                .define("enableBoredEffect", true);
        ENABLE_LONELY_EFFECT = builder.translation("minecraftneeds.config.enableLonelyEffect")
                .define("enableLonelyEffect", true);
        ENABLE_FILTHY_EFFECT = builder.translation("minecraftneeds.config.enableFilthyEffect")
                .define("enableFilthyEffect", true);
        builder.pop(); // Cierra la categoría

        // Runs after every holder is assigned. Java requires each static final field to be
        // definitely assigned by the end of this block.
        SPEC = builder.build();
    }

    /**
     * Returns false whenever the positive master switch is off, whatever the need. For example,
     * with the master on and enableWellFedEffect false, HUNGER yields false while THIRST still
     * follows enableHydratedEffect.
     */
    public static boolean isPositiveNeedEffectEnabled(final NeedType need) {
        if (!ENABLE_POSITIVE_NEED_EFFECTS.get()) {
            return false;
        }

        // Switch expression over the enum with no default, so it must name every NeedType constant
        // to compile. A null need throws NullPointerException here.
        return switch (need) {
            case HUNGER -> ENABLE_WELL_FED_EFFECT.get();
            case THIRST -> ENABLE_HYDRATED_EFFECT.get();
            case ENERGY -> ENABLE_WELL_RESTED_EFFECT.get();
            case FUN -> ENABLE_INSPIRED_EFFECT.get();
            case SOCIAL -> ENABLE_IN_GOOD_COMPANY_EFFECT.get();
            case HYGIENE -> ENABLE_FRESH_EFFECT.get();
            case BLADDER -> ENABLE_RELIEVED_EFFECT.get();
        };
    }

    /**
     * Both flags must be true. With the positive master off this returns false even if
     * enablePleasantScentEffect is true.
     */
    public static boolean isPleasantScentEffectEnabled() {
        return ENABLE_POSITIVE_NEED_EFFECTS.get() && ENABLE_PLEASANT_SCENT_EFFECT.get();
    }

    /**
     * Returns false for any effect while the negative master switch is off. Otherwise it compares
     * the argument by reference against each NeedsMobEffects field, so only those exact
     * RegistryObject instances match. An equal but different instance would not.
     */
    public static boolean isNegativeNeedEffectEnabled(final RegistryObject<MobEffect> effect) {
        if (!ENABLE_NEGATIVE_NEED_EFFECTS.get()) {
            return false;
        }

        if (effect == NeedsMobEffects.HUNGRY) return ENABLE_HUNGRY_EFFECT.get();
        if (effect == NeedsMobEffects.THIRSTY) return ENABLE_THIRSTY_EFFECT.get();
        if (effect == NeedsMobEffects.TIRED) return ENABLE_TIRED_EFFECT.get();
        if (effect == NeedsMobEffects.EXHAUSTED) return ENABLE_EXHAUSTED_EFFECT.get();
        if (effect == NeedsMobEffects.UNCOMFORTABLE) return ENABLE_UNCOMFORTABLE_EFFECT.get();
        if (effect == NeedsMobEffects.BORED) return ENABLE_BORED_EFFECT.get();
        if (effect == NeedsMobEffects.LONELY) return ENABLE_LONELY_EFFECT.get();
        if (effect == NeedsMobEffects.FILTHY) return ENABLE_FILTHY_EFFECT.get();

        // Reached only with the master switch on and an effect that is none of the eight listed,
        // including null, so such effects count as enabled.
        return true;
    }

    /**
     * Private constructor; all access is through the static members.
     */
    private NeedsConfig() {
    }
}
