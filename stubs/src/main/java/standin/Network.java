// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The one connection between the integrated server and its client. Bytes wait in a queue until
 * the receiving side's next tick (or a flush) delivers them. Messages for players without a
 * client (other players on the server) are kept in sentElsewhere.
 */
public final class Network {
    private record Packet(SimpleChannel channel, byte[] bytes) {
    }

    public record Sent(UUID player, SimpleChannel channel, byte[] bytes) {
    }

    /** The client player's sneak and sprint, as the game's player-command packets carry them. */
    private record PlayerCommand(boolean shift, boolean sprinting) {
    }

    private static final Deque<Packet> TO_CLIENT = new ArrayDeque<>();
    private static final Deque<Packet> TO_SERVER = new ArrayDeque<>();
    private static final Deque<PlayerCommand> COMMANDS = new ArrayDeque<>();
    private static PlayerCommand lastCommand = new PlayerCommand(false, false);
    public static final List<Sent> sentElsewhere = new ArrayList<>();
    private static UUID clientPlayer;

    private Network() {
    }

    /** The client joins as this player once every channel agrees on its version. */
    public static void connect(ServerPlayer player) {
        for (SimpleChannel channel : SimpleChannel.ALL) {
            if (!channel.versionsMatch()) {
                throw new IllegalStateException("Channel " + channel.name() + " refused the connection");
            }
        }
        clientPlayer = player.m_20148_();
    }

    public static void disconnect() {
        clientPlayer = null;
        TO_CLIENT.clear();
        TO_SERVER.clear();
        COMMANDS.clear();
        lastCommand = new PlayerCommand(false, false);
    }

    public static void toClient(SimpleChannel channel, ServerPlayer player, byte[] bytes) {
        if (player.m_20148_().equals(clientPlayer)) {
            TO_CLIENT.add(new Packet(channel, bytes));
        } else {
            sentElsewhere.add(new Sent(player.m_20148_(), channel, bytes));
        }
    }

    public static void toServer(SimpleChannel channel, byte[] bytes) {
        if (clientPlayer != null) {
            TO_SERVER.add(new Packet(channel, bytes));
        }
    }

    /** Sends the client player's sneak and sprint to its server player when either changed. */
    public static void playerCommand(boolean shift, boolean sprinting) {
        PlayerCommand command = new PlayerCommand(shift, sprinting);
        if (clientPlayer != null && !command.equals(lastCommand)) {
            COMMANDS.add(command);
            lastCommand = command;
        }
    }

    public static void deliverToClient() {
        Sides.run(LogicalSide.CLIENT, () -> {
            while (!TO_CLIENT.isEmpty()) {
                Packet packet = TO_CLIENT.poll();
                packet.channel().receive(packet.bytes(), NetworkDirection.PLAY_TO_CLIENT, null);
            }
        });
    }

    public static void deliverToServer(MinecraftServer server) {
        Sides.run(LogicalSide.SERVER, () -> {
            ServerPlayer sender = server.players().stream()
                    .filter(player -> player.m_20148_().equals(clientPlayer)).findFirst().orElse(null);
            while (!COMMANDS.isEmpty()) {
                PlayerCommand command = COMMANDS.poll();
                sender.m_20260_(command.shift());
                sender.m_6858_(command.sprinting());
            }
            while (!TO_SERVER.isEmpty()) {
                Packet packet = TO_SERVER.poll();
                packet.channel().receive(packet.bytes(), NetworkDirection.PLAY_TO_SERVER, sender);
            }
        });
    }
}
