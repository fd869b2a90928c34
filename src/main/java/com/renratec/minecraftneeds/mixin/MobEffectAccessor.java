package com.renratec.minecraftneeds.mixin;

import net.minecraft.world.effect.MobEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

// Gives write access to the effectRenderer field on MobEffect.
@Mixin(MobEffect.class)
public interface MobEffectAccessor {
    /**
     * remap=false skips name mapping, so "effectRenderer" must match the runtime field name
     * exactly.
     */
    @Accessor(value = "effectRenderer", remap = false)
    void minecraftneeds$setEffectRenderer(Object effectRenderer);
}
