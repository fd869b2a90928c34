// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;

/** The HUD's own drawing: crosshair, effect icons, food bar; and the effect list of inventory screens. */
public class Gui {
    private final Minecraft minecraft;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void renderCrosshair(GuiGraphics graphics) {
        if (minecraft.f_91066_.m_92176_().m_90612_()) {
            graphics.blit(new ResourceLocation("minecraft", "hud/crosshair"), (graphics.m_280182_() - 15) / 2, (graphics.m_280206_() - 15) / 2, 15, 15);
        }
    }

    /** Ten food icons right of the hotbar, full, half or empty by the player's food level. */
    public void renderFood(GuiGraphics graphics) {
        int food = minecraft.f_91074_.m_36324_().m_38702_();
        for (int i = 0; i < 10; i++) {
            String sprite = food > i * 2 + 1 ? "full" : food == i * 2 + 1 ? "half" : "empty";
            graphics.blit(new ResourceLocation("minecraft", "hud/food_" + sprite),
                    graphics.m_280182_() / 2 + 91 - i * 8 - 9, graphics.m_280206_() - 39, 9, 9);
        }
    }

    /** The player's shown effects in the top right corner: beneficial ones in the first row, others below. */
    public void renderEffects(GuiGraphics graphics) {
        int beneficial = 0;
        int harmful = 0;
        for (MobEffectInstance instance : minecraft.f_91074_.getActiveEffectsMap().values()) {
            IClientMobEffectExtensions extensions = IClientMobEffectExtensions.of(instance.m_19544_());
            if (!instance.m_19575_() || !extensions.isVisibleInGui(instance)) {
                continue;
            }
            boolean good = instance.m_19544_().m_19486_();
            int x = graphics.m_280182_() - 25 * (good ? ++beneficial : ++harmful);
            int y = good ? 1 : 26;
            if (!extensions.renderGuiIcon(instance, this, graphics, x, y, 0.0F, 1.0F)) {
                drawEffectIcon(instance.m_19544_(), graphics, x + 3, y + 3);
            }
        }
    }

    /** An inventory screen's effect list: one entry per listed effect, 33 px apart, starting at (x, y). */
    public void renderInventoryEffects(EffectRenderingInventoryScreen<?> screen, GuiGraphics graphics, int x, int y) {
        for (MobEffectInstance instance : minecraft.f_91074_.getActiveEffectsMap().values()) {
            IClientMobEffectExtensions extensions = IClientMobEffectExtensions.of(instance.m_19544_());
            if (!extensions.isVisibleInInventory(instance)) {
                continue;
            }
            if (!extensions.renderInventoryIcon(instance, screen, graphics, x, y, 0)) {
                drawEffectIcon(instance.m_19544_(), graphics, x + 6, y + 7);
            }
            y += 33;
        }
    }

    /** The effect's default 18 px icon. */
    public static void drawEffectIcon(MobEffect effect, GuiGraphics graphics, int x, int y) {
        graphics.m_280159_(x, y, 0, 18, 18, Minecraft.m_91087_().m_91306_().m_118732_(effect));
    }
}
