package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestToggleSitRestPayload() implements CustomPacketPayload {
  public static final RequestToggleSitRestPayload INSTANCE = new RequestToggleSitRestPayload();
  public static final Type<RequestToggleSitRestPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "request_toggle_sit_rest"));

  /**
   * Field-less message: the encoder writes nothing and the decoder hands back INSTANCE, so the
   * payload carries nothing beyond its type.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, RequestToggleSitRestPayload>
      STREAM_CODEC = StreamCodec.of((buf, payload) -> {
      }, buf -> INSTANCE);

  @Override
  public Type<RequestToggleSitRestPayload> type() {
    return TYPE;
  }
}
