/*
 * Defines the mod's Forge network channel, registers fourteen message types on it, and offers
 * static send helpers so callers never touch the channel directly. register must run before any
 * send helper, because the channel only knows a message class after it is registered, and each
 * class gets its numeric id from its place in the list. The server-side helpers push need values,
 * rest, bladder relief, sit-rest and cutscene state to clients. Some reach a single player and
 * others reach that player plus everyone tracking them. The request helpers run on the client and
 * send argument-free request messages to the server.
 */
package com.renratec.minecraftneeds.common.network;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NeedsNetworking {
    /**
     * Both sides must report this same string, because the two predicates below accept a peer only
     * when its version equals it exactly; changing it makes builds with different values refuse
     * each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is named minecraftneeds:main, and both version predicates accept nothing but an
     * exact match with PROTOCOL_VERSION.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("minecraftneeds", "main"),
            () -> PROTOCOL_VERSION,
            version -> PROTOCOL_VERSION.equals(version),
            version -> PROTOCOL_VERSION.equals(version)
    );

    /**
     * This is set before any message is registered, so a second call to register returns at once
     * instead of registering the same classes again.
     */
    private static boolean registered;

    private NeedsNetworking() {
    }

    /**
     * Call this once during setup on both client and server, before anything is sent.
     */
    public static void register() {
        if (registered) {
            return;
        }

        registered = true;

        // Ids follow registration order from 0, so SyncNeedsMessage gets 0 and
        // SyncWaterBottleStackSizeMessage, the fourteenth, gets 13. Both sides run this same list,
        // so inserting or reordering a line shifts every later id and both sides must change
        // together; appending at the end keeps the existing ids.
        int packetId = 0;
        // The Optional direction restricts each message: PLAY_TO_CLIENT ones carry server state
        // down to clients.
        CHANNEL.registerMessage(packetId++, SyncNeedsMessage.class, SyncNeedsMessage::encode, SyncNeedsMessage::decode, SyncNeedsMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, StartRestingMessage.class, StartRestingMessage::encode, StartRestingMessage::decode, StartRestingMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, StopRestingMessage.class, StopRestingMessage::encode, StopRestingMessage::decode, StopRestingMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, SetBladderReliefActiveMessage.class, SetBladderReliefActiveMessage::encode, SetBladderReliefActiveMessage::decode, SetBladderReliefActiveMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, SetSitRestStateMessage.class, SetSitRestStateMessage::encode, SetSitRestStateMessage::decode, SetSitRestStateMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, StartShortRestCutsceneMessage.class, StartShortRestCutsceneMessage::encode, StartShortRestCutsceneMessage::decode, StartShortRestCutsceneMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(packetId++, StopShortRestCutsceneMessage.class, StopShortRestCutsceneMessage::encode, StopShortRestCutsceneMessage::decode, StopShortRestCutsceneMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // From here the PLAY_TO_SERVER messages carry client requests up; the request helpers
        // below build each of them with no arguments.
        CHANNEL.registerMessage(packetId++, RequestCancelRestingMessage.class, RequestCancelRestingMessage::encode, RequestCancelRestingMessage::decode, RequestCancelRestingMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++, RequestToggleBladderReliefMessage.class, RequestToggleBladderReliefMessage::encode, RequestToggleBladderReliefMessage::decode, RequestToggleBladderReliefMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++, RequestToggleSitRestMessage.class, RequestToggleSitRestMessage::encode, RequestToggleSitRestMessage::decode, RequestToggleSitRestMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++, RequestCancelSitRestMessage.class, RequestCancelSitRestMessage::encode, RequestCancelSitRestMessage::decode, RequestCancelSitRestMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++, RequestCompleteShortRestMessage.class, RequestCompleteShortRestMessage::encode, RequestCompleteShortRestMessage::decode, RequestCompleteShortRestMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(packetId++, RequestCancelShortRestCutsceneMessage.class, RequestCancelShortRestCutsceneMessage::encode, RequestCancelShortRestCutsceneMessage::decode, RequestCancelShortRestCutsceneMessage::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // This one flows to clients but is registered last, after the requests, so its id is 13.
        CHANNEL.registerMessage(packetId++, SyncWaterBottleStackSizeMessage.class, SyncWaterBottleStackSizeMessage::encode, SyncWaterBottleStackSizeMessage::decode, SyncWaterBottleStackSizeMessage::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Sends two packets to this player only, in this order. The first is a snapshot of all seven
     * need values, passed as hunger, energy, fun, social, hygiene, bladder, thirst, which must
     * match SyncNeedsMessage's parameter order. The second is the configured water bottle stack
     * size.
     */
    public static void syncToPlayer(ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncNeedsMessage(
                NeedsHelper.getNeed(player, NeedType.HUNGER),
                NeedsHelper.getNeed(player, NeedType.ENERGY),
                NeedsHelper.getNeed(player, NeedType.FUN),
                NeedsHelper.getNeed(player, NeedType.SOCIAL),
                NeedsHelper.getNeed(player, NeedType.HYGIENE),
                NeedsHelper.getNeed(player, NeedType.BLADDER),
                NeedsHelper.getNeed(player, NeedType.THIRST)
        ));

        // The stack size travels in its own message rather than inside the needs snapshot, and it
        // is re-sent on every sync.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncWaterBottleStackSizeMessage(
                NeedsWaterHelper.getConfiguredWaterBottleStackSize()
        ));
    }

    public static void startResting(ServerPlayer player, BlockPos bedPos, int durationTicks) {
        // TRACKING_ENTITY_AND_SELF reaches this player and every client tracking them. The value
        // of m_19879_ goes in as the entity id, so receivers know which entity is resting.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new StartRestingMessage(player.m_19879_(), bedPos, durationTicks));
    }

    public static void stopResting(ServerPlayer player, boolean completed) {
        // completed is carried to clients so they can tell a finished rest from an interrupted
        // one.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new StopRestingMessage(player.m_19879_(), completed));
    }

    public static void setBladderReliefActive(ServerPlayer player, boolean active) {
        // This is the broadcast form: the player and everyone tracking them learn this player's
        // relief state.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SetBladderReliefActiveMessage(player.m_19879_(), active));
    }

    /**
     * Sends to one recipient the state of whatever entity entityId names, chosen by the caller.
     * Nobody else receives it, unlike the broadcast overload above.
     */
    public static void setBladderReliefActive(ServerPlayer recipient, int entityId, boolean active) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> recipient), new SetBladderReliefActiveMessage(entityId, active));
    }

    public static void setSitRestState(ServerPlayer player, boolean active, int seatEntityId, boolean campfireBoostActive, BlockPos anchorPos) {
        // seatEntityId and anchorPos are sent exactly as given, whatever the value of active.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player), new SetSitRestStateMessage(player.m_19879_(), active, seatEntityId, campfireBoostActive, anchorPos));
    }

    /**
     * This is the single-recipient form of the sit-rest update, with the entity id supplied by the
     * caller instead of taken from the recipient.
     */
    public static void setSitRestState(ServerPlayer recipient, int entityId, boolean active, int seatEntityId, boolean campfireBoostActive, BlockPos anchorPos) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> recipient), new SetSitRestStateMessage(entityId, active, seatEntityId, campfireBoostActive, anchorPos));
    }

    /**
     * The cutscene start goes only to the resting player, not to trackers.
     */
    public static void startShortRestCutscene(ServerPlayer player, int durationTicks) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new StartShortRestCutsceneMessage(player.m_19879_(), durationTicks));
    }

    /**
     * The cutscene stop also goes only to the resting player, and completed tells the client
     * whether it ran to the end.
     */
    public static void stopShortRestCutscene(ServerPlayer player, boolean completed) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new StopShortRestCutsceneMessage(player.m_19879_(), completed));
    }

    /**
     * The request helpers use sendToServer, so they are called from the client side and carry no
     * caller data.
     */
    public static void requestCancelResting() {
        CHANNEL.sendToServer(new RequestCancelRestingMessage());
    }

    public static void requestToggleBladderRelief() {
        CHANNEL.sendToServer(new RequestToggleBladderReliefMessage());
    }

    public static void requestToggleSitRest() {
        CHANNEL.sendToServer(new RequestToggleSitRestMessage());
    }

    public static void requestCancelSitRest() {
        CHANNEL.sendToServer(new RequestCancelSitRestMessage());
    }

    public static void requestCompleteShortRest() {
        CHANNEL.sendToServer(new RequestCompleteShortRestMessage());
    }

    public static void requestCancelShortRestCutscene() {
        CHANNEL.sendToServer(new RequestCancelShortRestCutsceneMessage());
    }
}
