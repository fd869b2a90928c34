/*
 * Registers the player_needs data attachment in the minecraftneeds namespace through a deferred
 * register; register must run on the mod event bus during setup, and only after that does
 * PLAYER_NEEDS.get() resolve.
 */
package com.renratec.minecraftneeds.common.needs;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class NeedsAttachments {
  private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
      DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "minecraftneeds");

  /**
   * PlayerNeeds::new builds the default value, serializable saves it along with its holder, and
   * copyOnDeath keeps the values when a player respawns.
   */
  public static final Supplier<AttachmentType<PlayerNeeds>> PLAYER_NEEDS =
      ATTACHMENT_TYPES.register(
          "player_needs",
          () -> AttachmentType.serializable(PlayerNeeds::new).copyOnDeath().build());

  private NeedsAttachments() {
  }

  public static void register(IEventBus modEventBus) {
    ATTACHMENT_TYPES.register(modEventBus);
  }
}
