package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestCompleteShortRestPayload() implements CustomPacketPayload {
  public static final RequestCompleteShortRestPayload INSTANCE = new RequestCompleteShortRestPayload();
  public static final Type<RequestCompleteShortRestPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "request_complete_short_rest"));

  /**
   * An empty encoder and a decoder returning INSTANCE make the packet type itself the whole
   * message; there is no payload data.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, RequestCompleteShortRestPayload>
      STREAM_CODEC = StreamCodec.of((buf, payload) -> {
      }, buf -> INSTANCE);

  @Override
  public Type<RequestCompleteShortRestPayload> type() {
    return TYPE;
  }
}
