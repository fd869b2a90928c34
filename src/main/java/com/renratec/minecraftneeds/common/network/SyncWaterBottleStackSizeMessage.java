/*
 * Carries the server's water bottle stack size to the client as a single int, and the handler
 * stores it in WaterBottleStackSizeSyncState on the client main thread.
 */
package com.renratec.minecraftneeds.common.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SyncWaterBottleStackSizeMessage(int maxStackSize) {
    /**
     * The int is written by one buffer call and read back by its partner in decode, so changing
     * either call means changing the other.
     */
    public static void encode(SyncWaterBottleStackSizeMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.maxStackSize);
    }

    public static SyncWaterBottleStackSizeMessage decode(FriendlyByteBuf buffer) {
        return new SyncWaterBottleStackSizeMessage(buffer.m_130242_());
    }

    /**
     * Applied on the client main thread; it does nothing on a dedicated server.
     */
    public static void handle(SyncWaterBottleStackSizeMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> WaterBottleStackSizeSyncState.setSyncedMaxStackSize(message.maxStackSize)));
        context.setPacketHandled(true);
    }
}
