package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestToggleBladderReliefMessage() {
    public static final RequestToggleBladderReliefMessage INSTANCE = new RequestToggleBladderReliefMessage();

    /**
     * Nothing is written or read. Receiving this message is the request, and every decode returns the
     * same INSTANCE.
     */
    public static void encode(RequestToggleBladderReliefMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestToggleBladderReliefMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestToggleBladderReliefMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> NeedsTemporaryStateHandler.toggleBladderRelief(player));
        }
        context.setPacketHandled(true);
    }
}
