/*
 * Shows a MobEffectInstance in both the inventory and the on-screen GUI exactly when its
 * m_19575_() flag is true.
 */
package com.renratec.minecraftneeds.client;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

public final class HiddenVanillaEffectClientExtensions implements IClientMobEffectExtensions {
	@Override
	public boolean isVisibleInInventory(MobEffectInstance effectInstance) {
		return effectInstance.m_19575_();
	}

	@Override
	public boolean isVisibleInGui(MobEffectInstance effectInstance) {
		return effectInstance.m_19575_();
	}
}
