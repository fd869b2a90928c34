/*
 * Carries one entity's sit-rest state from server to clients: entity id, active flag, seat entity
 * id, campfire boost flag and anchor position. encode and decode must agree on that field order.
 * handle applies the decoded record through SitRestClientState.setState on the client's main
 * thread.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.client.SitRestClientState;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SetSitRestStateMessage(
        int entityId,
        boolean active,
        int seatEntityId,
        boolean campfireBoostActive,
        BlockPos anchorPos
) {
    /**
     * The wire order is entity id, active, seat id, boost flag, anchor. Adding a field means
     * adding it at the same position in both encode and decode, or every later field is misread.
     */
    public static void encode(SetSitRestStateMessage message, FriendlyByteBuf buffer) {
        buffer.m_130130_(message.entityId);
        buffer.writeBoolean(message.active);
        buffer.m_130130_(message.seatEntityId);
        buffer.writeBoolean(message.campfireBoostActive);
        buffer.m_130064_(message.anchorPos);
    }

    public static SetSitRestStateMessage decode(FriendlyByteBuf buffer) {
        return new SetSitRestStateMessage(
                buffer.m_130242_(),
                buffer.readBoolean(),
                buffer.m_130242_(),
                buffer.readBoolean(),
                buffer.m_130135_()
        );
    }

    /**
     * The work is queued for the main thread and runs only on the client distribution. The
     * supplier-of-supplier keeps SitRestClientState from loading on a server.
     */
    public static void handle(SetSitRestStateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> SitRestClientState.setState(message)));
        context.setPacketHandled(true);
    }
}
