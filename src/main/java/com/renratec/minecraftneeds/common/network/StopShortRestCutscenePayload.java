/*
 * Payload holding a player entity id and a completed flag under the stop_short_rest_cutscene id;
 * its wire layout equals StopRestingPayload's, but it is a distinct type.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StopShortRestCutscenePayload(int playerEntityId, boolean completed)
    implements CustomPacketPayload {
  public static final Type<StopShortRestCutscenePayload> TYPE =
      new Type<>(
          new ResourceLocation("minecraftneeds", "stop_short_rest_cutscene"));

  /**
   * VarInt id then boolean; the record's component order matches the read order, so the decoder
   * passes values straight to the constructor.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, StopShortRestCutscenePayload>
      STREAM_CODEC = StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.playerEntityId);
        buf.writeBoolean(payload.completed);
      }, buf -> new StopShortRestCutscenePayload(buf.readVarInt(), buf.readBoolean()));

  @Override
  public Type<StopShortRestCutscenePayload> type() {
    return TYPE;
  }
}
