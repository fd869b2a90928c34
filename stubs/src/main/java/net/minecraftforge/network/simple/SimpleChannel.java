// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Network;

/**
 * Messages are encoded to bytes (id as a varint, then the encoder's fields), carried by the
 * stand-in connection and decoded on the other side, where the handler runs.
 */
public class SimpleChannel {
    public static final List<SimpleChannel> ALL = new ArrayList<>();
    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAccepts;
    private final Predicate<String> serverAccepts;
    private final Map<Integer, Registration<?>> byId = new HashMap<>();
    private final Map<Class<?>, Registration<?>> byType = new HashMap<>();

    private record Registration<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        this.name = name;
        this.version = version;
        this.clientAccepts = clientAccepts;
        this.serverAccepts = serverAccepts;
        ALL.add(this);
    }

    public ResourceLocation name() {
        return name;
    }

    /** Both sides run the same mod, so each checks the other's version string with its acceptor. */
    public boolean versionsMatch() {
        return clientAccepts.test(version.get()) && serverAccepts.test(version.get());
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Registration<M> registration = new Registration<>(id, encoder, decoder, handler, direction);
        if (byId.putIfAbsent(id, registration) != null) {
            throw new IllegalArgumentException("Message id " + id + " is taken on " + name);
        }
        byType.put(type, registration);
    }

    @SuppressWarnings("unchecked")
    public byte[] encode(Object message) {
        Registration<Object> registration = (Registration<Object>) byType.get(message.getClass());
        if (registration == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // The id is written as a varint in this stub, unlike Forge, which writes the message index
        // as a single byte.
        buffer.m_130130_(registration.id());
        registration.encoder().accept(message, buffer);
        byte[] bytes = new byte[buffer.readableBytes()];
        buffer.readBytes(bytes);
        return bytes;
    }

    /** Decodes the bytes and runs the handler; a message that arrives travelling the wrong way is refused. */
    @SuppressWarnings("unchecked")
    public void receive(byte[] bytes, NetworkDirection direction, ServerPlayer sender) {
        FriendlyByteBuf buffer = new FriendlyByteBuf(bytes);
        Registration<Object> registration = (Registration<Object>) byId.get(buffer.m_130242_());
        // An unknown id or a message travelling the wrong way throws here, unlike Forge, which
        // logs an error and drops the message.
        if (registration == null || registration.direction().map(expected -> expected != direction).orElse(false)) {
            throw new IllegalStateException("Message refused on " + name + " travelling " + direction);
        }
        Object message = registration.decoder().apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        registration.handler().accept(message, () -> context);
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        byte[] bytes = encode(message);
        target.players().forEach(player -> Network.toClient(this, player, bytes));
    }

    public void sendToServer(Object message) {
        Network.toServer(this, encode(message));
    }
}
