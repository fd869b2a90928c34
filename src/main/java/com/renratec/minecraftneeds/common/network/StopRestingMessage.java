/*
 * Tells clients that an entity stopped resting, and whether the rest was completed. Fields go out
 * as entity id, then flag, and decode reads them back in that order. handle routes the record to
 * RestingClientState.stopResting on the client main thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.RestingClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StopRestingMessage(int entityId, boolean completed) {
    public static void encode(StopRestingMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.writeBoolean(message.completed);
    }

    public static StopRestingMessage decode(FriendlyByteBuf buffer) {
        return new StopRestingMessage(buffer.m_130242_(), buffer.readBoolean());
    }

    /**
     * The packet is marked handled immediately, before the queued client update runs.
     */
    public static void handle(StopRestingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RestingClientState.stopResting(message)));
        context.setPacketHandled(true);
    }
}
