/*
 * Declares the mod's status effects in one deferred register under the "minecraftneeds" namespace.
 * Nothing is built until register(IEventBus) hands that register to the mod bus, and the
 * RegistryObject fields resolve only after the registry has been filled. Beneficial needs use
 * PositiveNeedMobEffect or PleasantScentMobEffect. Harmful needs use NegativeNeedMobEffect. Each
 * gets a tint and one or more existing MobEffects constants that it mirrors onto the entity or
 * shows as its icon on the client.
 */
package com.renratec.minecraftneeds.common.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NeedsMobEffects {
    /**
     * Holds suppliers only, so each effect object is created lazily when Forge fills the
     * MOB_EFFECTS registry, not when this class loads.
     */
    private static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "minecraftneeds");

    /**
     * With the three-argument constructor the one MobEffects constant is both the effect that gets
     * mirrored and the icon source.
     */
    public static final RegistryObject<MobEffect> WELL_FED = MOB_EFFECTS.register("well_fed",
            () -> new PositiveNeedMobEffect(MobEffectCategory.BENEFICIAL, 0xCD5CAB, MobEffects.f_19605_));
    public static final RegistryObject<MobEffect> HYDRATED = MOB_EFFECTS.register("hydrated",
            () -> new PositiveNeedMobEffect(MobEffectCategory.BENEFICIAL, 0x33EBFF, MobEffects.f_19596_));
    public static final RegistryObject<MobEffect> WELL_RESTED = MOB_EFFECTS.register("well_rested",
            () -> new PositiveNeedMobEffect(MobEffectCategory.BENEFICIAL, 0xD9C043, MobEffects.f_19598_));
    public static final RegistryObject<MobEffect> INSPIRED = MOB_EFFECTS.register("inspired",
            () -> new PositiveNeedMobEffect(MobEffectCategory.BENEFICIAL, 0x59C106, MobEffects.f_19621_));
    /**
     * The four-argument form takes the mirrored effect first and the icon second. This one mirrors
     * f_19621_, as INSPIRED does, but displays f_19595_'s icon.
     */
    public static final RegistryObject<MobEffect> IN_GOOD_COMPANY = MOB_EFFECTS.register("in_good_company",
            () -> new PositiveNeedMobEffect(
                    MobEffectCategory.BENEFICIAL,
                    0x44FF44,
                    MobEffects.f_19621_,
                    MobEffects.f_19595_));
    /**
     * Passing the same constant twice behaves exactly like the three-argument form.
     */
    public static final RegistryObject<MobEffect> FRESH = MOB_EFFECTS.register("fresh",
            () -> new PositiveNeedMobEffect(
                    MobEffectCategory.BENEFICIAL,
                    0x9146F0,
                    MobEffects.f_19606_,
                    MobEffects.f_19606_));
    public static final RegistryObject<MobEffect> RELIEVED = MOB_EFFECTS.register("relieved",
            () -> new PositiveNeedMobEffect(
                    MobEffectCategory.BENEFICIAL,
                    0xFDFF84,
                    MobEffects.f_19603_,
                    MobEffects.f_19603_));
    /**
     * Takes no vanilla effect here, because PleasantScentMobEffect picks its own icon on the
     * client and mirrors nothing.
     */
    public static final RegistryObject<MobEffect> PLEASANT_SCENT = MOB_EFFECTS.register("pleasant_scent",
            () -> new PleasantScentMobEffect(MobEffectCategory.BENEFICIAL, 0xAF9EDE));

    /**
     * NegativeNeedMobEffect takes its arguments in the opposite order: the first constant is the
     * icon and every later one is mirrored. HUNGRY shows f_19612_ and applies f_19613_.
     */
    public static final RegistryObject<MobEffect> HUNGRY = MOB_EFFECTS.register("hungry",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x969696,
                    MobEffects.f_19612_,
                    MobEffects.f_19613_));
    public static final RegistryObject<MobEffect> THIRSTY = MOB_EFFECTS.register("thirsty",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x716B6B,
                    MobEffects.f_19608_,
                    MobEffects.f_19599_));
    /**
     * Icon and single mirrored effect are the same constant here.
     */
    public static final RegistryObject<MobEffect> TIRED = MOB_EFFECTS.register("tired",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x7D7D7D,
                    MobEffects.f_19599_,
                    MobEffects.f_19599_));
    /**
     * The varargs let one harmful need mirror several effects. EXHAUSTED shows f_19597_'s icon and
     * applies both f_19599_ and f_19597_ on each call.
     */
    public static final RegistryObject<MobEffect> EXHAUSTED = MOB_EFFECTS.register("exhausted",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x606060,
                    MobEffects.f_19597_,
                    MobEffects.f_19599_,
                    MobEffects.f_19597_));
    public static final RegistryObject<MobEffect> UNCOMFORTABLE = MOB_EFFECTS.register("uncomfortable",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0xA573A8,
                    MobEffects.f_19597_,
                    MobEffects.f_19597_));
    public static final RegistryObject<MobEffect> BORED = MOB_EFFECTS.register("bored",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x727476,
                    MobEffects.f_19590_,
                    MobEffects.f_19590_));
    public static final RegistryObject<MobEffect> LONELY = MOB_EFFECTS.register("lonely",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x555555,
                    MobEffects.f_19594_,
                    MobEffects.f_19594_));
    public static final RegistryObject<MobEffect> FILTHY = MOB_EFFECTS.register("filthy",
            () -> new NegativeNeedMobEffect(
                    MobEffectCategory.HARMFUL,
                    0x5E5042,
                    MobEffects.f_19614_,
                    MobEffects.f_19614_));

    /**
     * Only holds static registrations and is never instantiated.
     */
    private NeedsMobEffects() {
    }

    /**
     * Must be called with the mod event bus during setup; until then every field above is an
     * unresolved handle.
     */
    public static void register(IEventBus modEventBus) {
        MOB_EFFECTS.register(modEventBus);
    }
}
