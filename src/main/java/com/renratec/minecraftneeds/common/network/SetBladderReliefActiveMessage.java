/*
 * Carries an entity id and a flag from server to clients, telling whether that entity's bladder
 * relief is active. encode writes the id and then the flag, and decode must read them back in that
 * same order. handle passes the rebuilt record to BladderReliefClientState.setActive.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.BladderReliefClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SetBladderReliefActiveMessage(int entityId, boolean active) {
    public static void encode(SetBladderReliefActiveMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.writeBoolean(message.active);
    }

    public static SetBladderReliefActiveMessage decode(FriendlyByteBuf buffer) {
        return new SetBladderReliefActiveMessage(buffer.m_130242_(), buffer.readBoolean());
    }

    /**
     * enqueueWork moves the update onto the game's main thread. unsafeRunWhenOn runs it only on
     * the client distribution, and the nested supplier keeps the client state class from loading
     * on a dedicated server. The packet is marked handled at once, before the queued work runs.
     */
    public static void handle(SetBladderReliefActiveMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> BladderReliefClientState.setActive(message)));
        context.setPacketHandled(true);
    }
}
