package com.renratec.minecraftneeds.common.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A bottled drink. The need changes are applied by NeedsFoodEvents when the drink is finished;
 * the item itself only plays out the drinking and hands back the empty glass bottle.
 */
public final class NeedsDrinkItem extends Item {
    private final double energyGain;
    private final double thirstGain;
    private final double hungerGain;
    private final double bladderLoss;

    public NeedsDrinkItem(
            Properties properties,
            double energyGain,
            double thirstGain,
            double hungerGain,
            double bladderLoss) {
        super(properties);
        this.energyGain = energyGain;
        this.thirstGain = thirstGain;
        this.hungerGain = hungerGain;
        this.bladderLoss = bladderLoss;
    }

    public double energyGain() {
        return energyGain;
    }

    public double thirstGain() {
        return thirstGain;
    }

    public double hungerGain() {
        return hungerGain;
    }

    public double bladderLoss() {
        return bladderLoss;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public ItemStack m_5922_(
            ItemStack stack,
            Level level,
            LivingEntity livingEntity) {
        // The zero-nutrition food uses up one drink. A creative player keeps the drink and gets no
        // bottle.
        ItemStack result = super.m_5922_(stack, level, livingEntity);
        if (livingEntity instanceof Player player && player.m_150110_().f_35937_) {
            return result;
        }

        // The last drink of a stack turns into the bottle itself; otherwise the bottle goes to
        // the inventory, or is dropped when it does not fit.
        if (result.m_41619_()) {
            return new ItemStack(Items.f_42590_);
        }
        if (livingEntity instanceof Player player
                && !player.m_150109_().m_36054_(new ItemStack(Items.f_42590_))) {
            player.m_36176_(new ItemStack(Items.f_42590_), false);
        }
        return result;
    }
}
