package com.renratec.minecraftneeds.common.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncNeedsPayload(
    double hunger,
    double energy,
    double fun,
    double social,
    double hygiene,
    double bladder,
    double thirst) implements CustomPacketPayload {
  public static final Type<SyncNeedsPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("minecraftneeds", "sync_needs"));

  /**
   * Seven raw doubles at 8 bytes each make a fixed 56-byte body. The read order must mirror the
   * write order: hunger, energy, fun, social, hygiene, bladder, thirst. A plain ByteBuf suffices
   * because no registry data is sent.
   */
  public static final StreamCodec<ByteBuf, SyncNeedsPayload> STREAM_CODEC = StreamCodec.of(
      (buf, payload) -> {
        buf.writeDouble(payload.hunger);
        buf.writeDouble(payload.energy);
        buf.writeDouble(payload.fun);
        buf.writeDouble(payload.social);
        buf.writeDouble(payload.hygiene);
        buf.writeDouble(payload.bladder);
        buf.writeDouble(payload.thirst);
      },
      buf -> new SyncNeedsPayload(
          buf.readDouble(),
          buf.readDouble(),
          buf.readDouble(),
          buf.readDouble(),
          buf.readDouble(),
          buf.readDouble(),
          buf.readDouble()));

  @Override
  public Type<SyncNeedsPayload> type() {
    return TYPE;
  }
}
