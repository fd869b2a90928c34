/*
 * Payload naming an entity, a bed position and a duration in ticks, under the start_resting id.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record StartRestingPayload(int entityId, BlockPos bedPos, int durationTicks) implements CustomPacketPayload {
  public static final Type<StartRestingPayload> TYPE =
      new Type<>(new ResourceLocation("minecraftneeds", "start_resting"));

  /**
   * Fields go out as VarInt id, packed BlockPos, VarInt duration, and are read back in that same
   * order.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, StartRestingPayload> STREAM_CODEC =
      StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.entityId);
        buf.writeBlockPos(payload.bedPos);
        // VarInt keeps small durations compact: 100 ticks, five seconds at 20 ticks per second,
        // fits in one byte.
        buf.writeVarInt(payload.durationTicks);
      }, buf -> new StartRestingPayload(buf.readVarInt(), buf.readBlockPos(), buf.readVarInt()));

  @Override
  public Type<StartRestingPayload> type() {
    return TYPE;
  }
}
