package com.renratec.minecraftneeds.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestCancelSitRestPayload() implements CustomPacketPayload {
  public static final RequestCancelSitRestPayload INSTANCE = new RequestCancelSitRestPayload();
  public static final Type<RequestCancelSitRestPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "request_cancel_sit_rest"));

  /**
   * Zero bytes on the wire; every decode yields INSTANCE, and any instance encodes because
   * field-less records are all equal.
   */
  public static final StreamCodec<ByteBuf, RequestCancelSitRestPayload> STREAM_CODEC =
      StreamCodec.unit(INSTANCE);

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
