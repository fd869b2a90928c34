/*
 * Tells clients that an entity has started resting at a bed position for a given number of ticks.
 * encode writes the entity id, bed position and duration in that order, and decode reads them back
 * in that order. handle forwards the record to RestingClientState.startResting on the client main
 * thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.RestingClientState;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StartRestingMessage(int entityId, BlockPos bedPos, int durationTicks) {
    public static void encode(StartRestingMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.m_130064_(message.bedPos);
        buffer.m_130130_(message.durationTicks);
    }

    public static StartRestingMessage decode(FriendlyByteBuf buffer) {
        // The two ints are read with the same call, so only their position tells the entity id
        // (first) from the duration (last).
        return new StartRestingMessage(buffer.m_130242_(), buffer.m_130135_(), buffer.m_130242_());
    }

    /**
     * The work is queued onto the main thread and skipped outside the client distribution; the
     * packet counts as handled straight away.
     */
    public static void handle(StartRestingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RestingClientState.startResting(message)));
        context.setPacketHandled(true);
    }
}
