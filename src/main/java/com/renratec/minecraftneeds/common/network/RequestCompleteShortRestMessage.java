package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestCompleteShortRestMessage() {
    public static final RequestCompleteShortRestMessage INSTANCE = new RequestCompleteShortRestMessage();

    /**
     * An empty encoder and a decoder returning INSTANCE make the message id itself the whole
     * message; there is no payload data.
     */
    public static void encode(RequestCompleteShortRestMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestCompleteShortRestMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestCompleteShortRestMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> NeedsTemporaryStateHandler.completeShortRest(player));
        }
        context.setPacketHandled(true);
    }
}
