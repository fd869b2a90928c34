/*
 * Tells a client to start the short-rest cutscene for a player entity, lasting the given number of
 * ticks. The two ints are written id first, then duration, and decode reads them in the same
 * order. handle hands the record to ShortRestCutsceneController.start on the client main thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StartShortRestCutsceneMessage(int playerEntityId, int durationTicks) {
    public static void encode(StartShortRestCutsceneMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.playerEntityId);
        buffer.m_130130_(message.durationTicks);
    }

    /**
     * Argument evaluation order is left to right, so the first read becomes the player id and the
     * second the duration.
     */
    public static StartShortRestCutsceneMessage decode(FriendlyByteBuf buffer) {
        return new StartShortRestCutsceneMessage(buffer.m_130242_(), buffer.m_130242_());
    }

    /**
     * The nested supplier ensures the cutscene controller is only loaded and run on the client
     * distribution.
     */
    public static void handle(StartShortRestCutsceneMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ShortRestCutsceneController.start(message)));
        context.setPacketHandled(true);
    }
}
