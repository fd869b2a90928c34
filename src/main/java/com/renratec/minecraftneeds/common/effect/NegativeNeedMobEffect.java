/*
 * A harmful effect that, while active, keeps adding short hidden instances of each listed mirrored
 * effect at its own amplifier. On the client it shows a separate effect's icon. m_6584_ returns
 * true for any input, so m_6742_ is allowed on every check. m_6385_ also calls m_6742_ right after
 * the superclass work, so the mirrored effects appear immediately.
 */
package com.renratec.minecraftneeds.common.effect;

import com.renratec.minecraftneeds.client.PositiveNeedEffectClientExtensions;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public final class NegativeNeedMobEffect extends MobEffect {
    /**
     * The short duration means a mirrored copy lapses within five ticks once m_6742_ stops
     * renewing it.
     */
    private static final int HIDDEN_EFFECT_DURATION_TICKS = 5;

    private final List<MobEffect> mirroredEffects;
    private final MobEffect iconEffect;

    public NegativeNeedMobEffect(
            MobEffectCategory category,
            int color,
            MobEffect iconEffect,
            MobEffect... mirroredEffects) {
        super(category, color);
        // List.of copies the varargs into an immutable list and throws on a null element. An empty
        // call gives an empty list, and m_6742_ then adds nothing.
        this.mirroredEffects = List.of(mirroredEffects);
        this.iconEffect = iconEffect;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // Each mirrored effect gets a fresh instance carrying the caller's amplifier. Its three
        // false flags make it non-ambient, with no particles and no icon.
        for (MobEffect mirroredEffect : mirroredEffects) {
            livingEntity.m_7292_(new MobEffectInstance(
                    mirroredEffect,
                    HIDDEN_EFFECT_DURATION_TICKS,
                    amplifier,
                    false,
                    false,
                    false));
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // True for every duration and amplifier, so m_6742_ is never throttled by tick count.
        return true;
    }

    @Override
    public void m_6385_(LivingEntity livingEntity, AttributeMap attributeMap, int amplifier) {
        super.m_6385_(livingEntity, attributeMap, amplifier);
        // Runs after the superclass call so base attribute handling happens first, then the
        // mirrored effects are applied at once.
        m_6742_(livingEntity, amplifier);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // A null icon registers no client extension and leaves default rendering.
        if (iconEffect != null) {
            consumer.accept(new PositiveNeedEffectClientExtensions(iconEffect));
        }
    }
}
