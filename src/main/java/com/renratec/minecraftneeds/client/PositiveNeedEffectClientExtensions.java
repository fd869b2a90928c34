package com.renratec.minecraftneeds.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/**
 * Draws the icon of the effect it was built from wherever the game draws this effect's icon, in
 * the inventory list and on the HUD. Without an icon effect the default icon is left in place.
 */
public final class PositiveNeedEffectClientExtensions implements IClientMobEffectExtensions {
	private final MobEffect iconEffect;

	public PositiveNeedEffectClientExtensions(MobEffect iconEffect) {
		this.iconEffect = iconEffect;
	}

	@Override
	public boolean renderInventoryIcon(MobEffectInstance effectInstance, EffectRenderingInventoryScreen<?> screen, GuiGraphics guiGraphics, int x, int y, int blitOffset) {
		if (iconEffect == null) {
			return false;
		}
		// The 18-pixel icon sits 6 pixels right and 7 down from the list entry's corner.
		guiGraphics.m_280159_(x + 6, y + 7, blitOffset, 18, 18, getIcon());
		return true;
	}

	@Override
	public boolean renderGuiIcon(MobEffectInstance effectInstance, Gui gui, GuiGraphics guiGraphics, int x, int y, float z, float alpha) {
		if (iconEffect == null) {
			return false;
		}
		// On the HUD the icon sits 3 pixels inside its frame and fades with the frame's alpha.
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
		guiGraphics.m_280159_(x + 3, y + 3, (int) z, 18, 18, getIcon());
		guiGraphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
		return true;
	}

	private TextureAtlasSprite getIcon() {
		return Minecraft.m_91087_().m_91306_().m_118732_(iconEffect);
	}
}
