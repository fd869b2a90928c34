/*
 * Tells a client to end the short-rest cutscene for a player entity, carrying whether it
 * completed. The player id is written before the flag, and decode reads them in that same order.
 * handle sends the record to ShortRestCutsceneController.stop on the client main thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.cutscene.ShortRestCutsceneController;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record StopShortRestCutsceneMessage(int playerEntityId, boolean completed) {
    public static void encode(StopShortRestCutsceneMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.playerEntityId);
        buffer.writeBoolean(message.completed);
    }

    public static StopShortRestCutsceneMessage decode(FriendlyByteBuf buffer) {
        return new StopShortRestCutsceneMessage(buffer.m_130242_(), buffer.readBoolean());
    }

    /**
     * The stop runs through enqueueWork so the controller is touched on the main thread, and only
     * on the client distribution.
     */
    public static void handle(StopShortRestCutsceneMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ShortRestCutsceneController.stop(message)));
        context.setPacketHandled(true);
    }
}
