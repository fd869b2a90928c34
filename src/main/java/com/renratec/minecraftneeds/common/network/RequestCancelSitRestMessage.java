/*
 * Asks the server to stop the sending player's sit rest. The message has no payload: its id alone
 * is the request, and every decode returns the shared INSTANCE.
 */
package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestCancelSitRestMessage() {
    public static final RequestCancelSitRestMessage INSTANCE = new RequestCancelSitRestMessage();

    /**
     * Writes nothing, and decode reads nothing back, so the two sides always agree on the body
     * size of zero.
     */
    public static void encode(RequestCancelSitRestMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestCancelSitRestMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestCancelSitRestMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> NeedsTemporaryStateHandler.cancelSitRest(player, true));
        }
        // Marked handled whether or not a sender was found, so a senderless message is still
        // consumed.
        context.setPacketHandled(true);
    }
}
