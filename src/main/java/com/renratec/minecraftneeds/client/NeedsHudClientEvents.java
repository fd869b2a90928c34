/*
 * Adds the needs HUD as a GUI layer placed directly above the vanilla crosshair layer, keyed by
 * NEEDS_HUD_LAYER, with NeedsHudOverlay.render doing the drawing; registerGuiLayers must be handed
 * the RegisterGuiLayersEvent.
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.client.hud.NeedsHudOverlay;

import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

public final class NeedsHudClientEvents {
  private NeedsHudClientEvents() {
  }

  public static void registerGuiLayers(RegisterGuiLayersEvent event) {
    event.registerAbove(VanillaGuiLayers.CROSSHAIR, MinecraftNeedsClient.NEEDS_HUD_LAYER, NeedsHudOverlay::render);
  }
}
