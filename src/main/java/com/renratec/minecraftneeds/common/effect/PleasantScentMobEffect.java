/*
 * A beneficial effect with no behaviour beyond the base MobEffect. Its only override gives the
 * client an icon taken from MobEffects.f_19609_ through PositiveNeedEffectClientExtensions.
 */
package com.renratec.minecraftneeds.common.effect;

import com.renratec.minecraftneeds.client.PositiveNeedEffectClientExtensions;

import java.util.function.Consumer;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public final class PleasantScentMobEffect extends MobEffect {
    public PleasantScentMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
        // The icon is fixed here, so the category and colour passed in do not affect it.
        consumer.accept(new PositiveNeedEffectClientExtensions(MobEffects.f_19609_));
    }
}
