/*
 * Payload bundling the sit-rest state of one entity: whether it is active, the seat entity's id,
 * whether the campfire boost applies, and an anchor block position.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetSitRestStatePayload(
    int entityId,
    boolean active,
    int seatEntityId,
    boolean campfireBoostActive,
    BlockPos anchorPos) implements CustomPacketPayload {
  public static final Type<SetSitRestStatePayload> TYPE =
      new Type<>(new ResourceLocation("minecraftneeds", "set_sit_rest_state"));

  /**
   * Both lambdas follow one fixed sequence, VarInt, boolean, VarInt, boolean, BlockPos; a new
   * field must go in at the same position in the writer, the reader and the constructor call.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SetSitRestStatePayload> STREAM_CODEC =
      StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.entityId);
        buf.writeBoolean(payload.active);
        buf.writeVarInt(payload.seatEntityId);
        buf.writeBoolean(payload.campfireBoostActive);
        // writeBlockPos packs the position into one long, so a null anchorPos cannot be encoded.
        buf.writeBlockPos(payload.anchorPos);
      }, buf -> new SetSitRestStatePayload(
          buf.readVarInt(),
          buf.readBoolean(),
          buf.readVarInt(),
          buf.readBoolean(),
          buf.readBlockPos()));

  @Override
  public Type<SetSitRestStatePayload> type() {
    return TYPE;
  }
}
