package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestToggleBladderReliefPayload() implements CustomPacketPayload {
  public static final RequestToggleBladderReliefPayload INSTANCE = new RequestToggleBladderReliefPayload();
  public static final Type<RequestToggleBladderReliefPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "request_toggle_bladder_relief"));

  /**
   * Nothing is written or read. Receiving this type is the request, and every decode returns the
   * same INSTANCE.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, RequestToggleBladderReliefPayload> STREAM_CODEC =
      StreamCodec.of((buf, payload) -> {
      }, buf -> INSTANCE);

  @Override
  public Type<RequestToggleBladderReliefPayload> type() {
    return TYPE;
  }
}
