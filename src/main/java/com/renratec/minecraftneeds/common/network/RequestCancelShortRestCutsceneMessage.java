package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestCancelShortRestCutsceneMessage() {
    public static final RequestCancelShortRestCutsceneMessage INSTANCE = new RequestCancelShortRestCutsceneMessage();

    /**
     * Writes no bytes and always decodes to INSTANCE.
     */
    public static void encode(RequestCancelShortRestCutsceneMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestCancelShortRestCutsceneMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestCancelShortRestCutsceneMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> NeedsTemporaryStateHandler.cancelShortRestCutscene(player, false, true));
        }
        context.setPacketHandled(true);
    }
}
