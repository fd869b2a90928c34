package com.renratec.minecraftneeds.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestCancelShortRestCutscenePayload() implements CustomPacketPayload {
  public static final RequestCancelShortRestCutscenePayload INSTANCE =
      new RequestCancelShortRestCutscenePayload();
  public static final Type<RequestCancelShortRestCutscenePayload> TYPE =
      new Type<>(
          ResourceLocation.fromNamespaceAndPath(
              "minecraftneeds", "request_cancel_short_rest_cutscene"));

  /**
   * unit writes no bytes and always decodes to INSTANCE. A plain ByteBuf codec is enough because
   * nothing needs registry access.
   */
  public static final StreamCodec<ByteBuf, RequestCancelShortRestCutscenePayload> STREAM_CODEC =
      StreamCodec.unit(INSTANCE);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
