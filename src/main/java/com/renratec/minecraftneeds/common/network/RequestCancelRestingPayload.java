package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestCancelRestingPayload() implements CustomPacketPayload {
  public static final RequestCancelRestingPayload INSTANCE = new RequestCancelRestingPayload();
  public static final Type<RequestCancelRestingPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "request_cancel_resting"));

  /**
   * Carries no fields: encoding writes nothing and decoding always returns the shared INSTANCE, so
   * the packet type alone is the request.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, RequestCancelRestingPayload> STREAM_CODEC =
      StreamCodec.of((buf, payload) -> {
      }, buf -> INSTANCE);

  @Override
  public Type<RequestCancelRestingPayload> type() {
    return TYPE;
  }
}
