/*
 * Carries seven need values to the client. encode writes them as doubles, decode rebuilds the
 * record in the same field order, and handle queues ClientNeedsData.applySync on the main thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.ClientNeedsData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncNeedsMessage(
        double hunger,
        double energy,
        double fun,
        double social,
        double hygiene,
        double bladder,
        double thirst) {
    /**
     * Seven raw doubles at 8 bytes each make a fixed 56-byte body. The read order must mirror the
     * write order: hunger, energy, fun, social, hygiene, bladder, thirst.
     */
    public static void encode(SyncNeedsMessage message, FriendlyByteBuf buffer) {
        buffer.writeDouble(message.hunger);
        buffer.writeDouble(message.energy);
        buffer.writeDouble(message.fun);
        buffer.writeDouble(message.social);
        buffer.writeDouble(message.hygiene);
        buffer.writeDouble(message.bladder);
        buffer.writeDouble(message.thirst);
    }

    public static SyncNeedsMessage decode(FriendlyByteBuf buffer) {
        // The arguments bind to the record components by position, so the first double read
        // becomes hunger and the last thirst; reordering the components would swap values without
        // any error.
        return new SyncNeedsMessage(
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble(),
                buffer.readDouble());
    }

    public static void handle(SyncNeedsMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // DistExecutor runs applySync only on the client distribution, so on a dedicated server
        // the queued work does nothing. The nested lambda keeps ClientNeedsData from being loaded
        // there.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientNeedsData.applySync(message)));
        context.setPacketHandled(true);
    }
}
