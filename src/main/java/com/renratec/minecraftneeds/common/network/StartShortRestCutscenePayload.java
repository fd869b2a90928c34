/*
 * Payload carrying a player's entity id and a cutscene length in ticks, under the
 * start_short_rest_cutscene id.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StartShortRestCutscenePayload(int playerEntityId, int durationTicks) implements CustomPacketPayload {
  public static final Type<StartShortRestCutscenePayload> TYPE =
      new Type<>(new ResourceLocation("minecraftneeds", "start_short_rest_cutscene"));

  /**
   * Encodes two VarInts, player id then duration, and decodes them by position, so swapping either
   * pair of calls would quietly exchange the two values.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, StartShortRestCutscenePayload>
      STREAM_CODEC = StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.playerEntityId);
        buf.writeVarInt(payload.durationTicks);
      }, buf -> new StartShortRestCutscenePayload(buf.readVarInt(), buf.readVarInt()));

  @Override
  public Type<StartShortRestCutscenePayload> type() {
    return TYPE;
  }
}
