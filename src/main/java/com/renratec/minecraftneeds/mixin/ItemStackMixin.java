package com.renratec.minecraftneeds.mixin;

import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Gives water bottles the configured stack size; every other stack keeps its item's size.
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {
    /**
     * remap=false skips name mapping, so "m_41741_" must match the runtime method name exactly.
     */
    @Inject(method = "m_41741_", at = @At("HEAD"), cancellable = true, remap = false)
    private void minecraftneeds$getMaxStackSize(CallbackInfoReturnable<Integer> callback) {
        if (NeedsWaterHelper.isWaterBottle((ItemStack) (Object) this)) {
            callback.setReturnValue(NeedsWaterHelper.getEffectiveWaterBottleStackSize());
        }
    }
}
