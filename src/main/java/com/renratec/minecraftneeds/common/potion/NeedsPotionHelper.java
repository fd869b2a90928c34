/*
 * Static checks and a factory for potion stacks. Each check first tests the stack's item against
 * Items.f_42589_ through m_150930_, then compares the potion read by PotionUtils.m_43579_ by
 * reference. The factory writes the registered hydration potion onto a new f_42589_ stack, so
 * NeedsPotions must already be registered before it is called.
 */
package com.renratec.minecraftneeds.common.potion;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

public final class NeedsPotionHelper {
    private NeedsPotionHelper() {
    }

    public static boolean isHydrationPotion(ItemStack stack) {
        return stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == NeedsPotions.HYDRATION.get();
    }

    public static boolean isAwkwardPotion(ItemStack stack) {
        return stack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(stack) == Potions.f_43602_;
    }

    public static ItemStack createHydrationPotion() {
        return PotionUtils.m_43549_(new ItemStack(Items.f_42589_), NeedsPotions.HYDRATION.get());
    }
}
