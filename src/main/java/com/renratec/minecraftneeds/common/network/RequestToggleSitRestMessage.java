package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record RequestToggleSitRestMessage() {
    public static final RequestToggleSitRestMessage INSTANCE = new RequestToggleSitRestMessage();

    /**
     * Field-less message: the encoder writes nothing and the decoder hands back INSTANCE, so the
     * message carries nothing beyond its id.
     */
    public static void encode(RequestToggleSitRestMessage message, FriendlyByteBuf buffer) {
    }

    public static RequestToggleSitRestMessage decode(FriendlyByteBuf buffer) {
        return INSTANCE;
    }

    /**
     * Runs on the server thread for the player who sent it. A message without a sender is ignored.
     */
    public static void handle(RequestToggleSitRestMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        ServerPlayer player = context.getSender();
        if (player != null) {
            context.enqueueWork(() -> {
                // An active sit is cancelled; otherwise a new one is tried.
                if (NeedsHelper.isSitRestActive(player)) {
                    NeedsTemporaryStateHandler.cancelSitRest(player, true);
                } else {
                    NeedsTemporaryStateHandler.tryStartSitRest(player);
                }
            });
        }
        context.setPacketHandled(true);
    }
}
