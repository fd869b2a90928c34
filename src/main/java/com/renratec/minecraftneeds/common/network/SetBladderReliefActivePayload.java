/*
 * Payload pairing an entity id with a bladder relief on/off flag, registered under the
 * set_bladder_relief_active id.
 */
package com.renratec.minecraftneeds.common.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SetBladderReliefActivePayload(int entityId, boolean active) implements CustomPacketPayload {
  public static final Type<SetBladderReliefActivePayload> TYPE =
      new Type<>(new ResourceLocation("minecraftneeds", "set_bladder_relief_active"));

  /**
   * The reader must consume fields in the order the writer emits them, VarInt id then boolean, or
   * every value after the first mismatch decodes wrong.
   */
  public static final StreamCodec<RegistryFriendlyByteBuf, SetBladderReliefActivePayload>
      STREAM_CODEC = StreamCodec.of((buf, payload) -> {
        buf.writeVarInt(payload.entityId);
        buf.writeBoolean(payload.active);
      }, buf -> new SetBladderReliefActivePayload(buf.readVarInt(), buf.readBoolean()));

  @Override
  public Type<SetBladderReliefActivePayload> type() {
    return TYPE;
  }
}
