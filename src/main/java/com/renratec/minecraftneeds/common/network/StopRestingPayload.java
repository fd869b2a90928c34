/*
 * Payload holding an entity id and a completed flag, under the stop_resting id.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StopRestingPayload(int entityId, boolean completed) implements CustomPacketPayload {
  public static final Type<StopRestingPayload> TYPE =
      new Type<>(new ResourceLocation("minecraftneeds", "stop_resting"));

  /**
   * Written as a VarInt followed by a single boolean byte; the decoder reads them back in that
   * exact order.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, StopRestingPayload> STREAM_CODEC =
      StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.entityId);
        buf.writeBoolean(payload.completed);
      }, buf -> new StopRestingPayload(buf.readVarInt(), buf.readBoolean()));

  @Override
  public Type<StopRestingPayload> type() {
    return TYPE;
  }
}
