package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestCancelRestingMessage() {
    public static final RequestCancelRestingMessage INSTANCE = new RequestCancelRestingMessage();

    /**
     * Carries no fields: encoding writes nothing and decoding always returns the shared INSTANCE, so
     * the message id alone is the request.
     */
    public static void encode(RequestCancelRestingMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestCancelRestingMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestCancelRestingMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> NeedsTemporaryStateHandler.cancelResting(player, false, true));
        }
        context.setPacketHandled(true);
    }
}
