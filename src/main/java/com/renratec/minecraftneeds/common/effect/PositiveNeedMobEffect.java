/*
 * A beneficial effect that mirrors exactly one other effect. Each m_6742_ call adds a five-tick
 * hidden instance of mirroredEffect at the same amplifier. m_6584_ permits that call on every
 * check, and m_6385_ also fires it right after the superclass work. The client shows iconEffect's
 * icon, which defaults to the mirrored effect.
 */
package com.renratec.minecraftneeds.common.effect;

import com.renratec.minecraftneeds.client.PositiveNeedEffectClientExtensions;

import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public final class PositiveNeedMobEffect extends MobEffect {
    private static final int HIDDEN_EFFECT_DURATION_TICKS = 5;

    private final MobEffect mirroredEffect;
    private final MobEffect iconEffect;

    public PositiveNeedMobEffect(MobEffectCategory category, int color, MobEffect mirroredEffect) {
        // Delegates with the mirrored effect repeated, so icon and mirrored effect are identical.
        this(category, color, mirroredEffect, mirroredEffect);
    }

    public PositiveNeedMobEffect(
            MobEffectCategory category,
            int color,
            MobEffect mirroredEffect,
            MobEffect iconEffect) {
        super(category, color);
        this.mirroredEffect = mirroredEffect;
        this.iconEffect = iconEffect;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        // Adds a new five-tick copy on each call, so the mirrored effect lasts only while this
        // effect keeps calling m_6742_.
        livingEntity.m_7292_(new MobEffectInstance(
                mirroredEffect,
                HIDDEN_EFFECT_DURATION_TICKS,
                amplifier,
                false,
                false,
                false));
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        // Always true, so m_6742_ is not limited to particular durations.
        return true;
    }

    @Override
    public void m_6385_(LivingEntity livingEntity, AttributeMap attributeMap, int amplifier) {
        super.m_6385_(livingEntity, attributeMap, amplifier);
        m_6742_(livingEntity, amplifier);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // Unlike NegativeNeedMobEffect there is no null check; iconEffect is passed straight
        // through.
        consumer.accept(new PositiveNeedEffectClientExtensions(iconEffect));
    }
}
