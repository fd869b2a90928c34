// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.List;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.LogicalSide;

/**
 * The integrated game in one process: the mod loaded, a server with one player and the client
 * that player plays on. Each tick runs the server half, then the client half; messages cross
 * between them as bytes. There is one game per JVM.
 */
public final class Game {
    private static Game instance;
    public final MinecraftServer server;
    public final Minecraft minecraft;
    private ServerPlayer player;

    private Game() {
        Loader.load();
        server = Sides.call(LogicalSide.SERVER, () -> new MinecraftServer(Loader.recipes()));
        minecraft = Minecraft.m_91087_();
        join("Player");
    }

    public static synchronized Game get() {
        if (instance == null) {
            instance = new Game();
        }
        return instance;
    }

    /** The server's entity for the client's player (it changes when the player respawns). */
    public ServerPlayer player() {
        return player;
    }

    public LocalPlayer localPlayer() {
        return minecraft.f_91074_;
    }

    private void join(String name) {
        Sides.run(LogicalSide.SERVER, () -> {
            player = server.login(name);
            Network.connect(player);
            server.join(player);
        });
        Sides.run(LogicalSide.CLIENT, () -> {
            ClientLevel level = new ClientLevel(player.m_9236_() instanceof net.minecraft.server.level.ServerLevel serverLevel ? serverLevel : server.m_129783_());
            LocalPlayer local = new LocalPlayer(level, name);
            local.setId(player.m_19879_());
            local.setUUID(player.m_20148_());
            minecraft.joinWorld(level, local);
        });
        clientTick();
    }

    /** The player leaves and joins again, as after quitting to the title screen. */
    public void rejoin() {
        String name = player.getScoreboardName();
        Sides.run(LogicalSide.CLIENT, minecraft::leaveWorld);
        Sides.run(LogicalSide.SERVER, () -> server.logout(player));
        Network.disconnect();
        join(name);
    }

    /** Respawns the player after a death (or on leaving the end). */
    public void respawn() {
        Sides.run(LogicalSide.SERVER, () -> player = server.respawn(player));
        clientTick();
    }

    /** Runs n game ticks, server then client, and draws one frame after them. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            Sides.run(LogicalSide.SERVER, () -> {
                Network.deliverToServer(server);
                server.tick();
            });
            clientTick();
        }
        Sides.run(LogicalSide.CLIENT, () -> minecraft.renderFrame(1.0F));
    }

    /** The client half of a tick: messages in, entity copies updated, then the client's own tick. */
    public void clientTick() {
        Sides.run(LogicalSide.CLIENT, () -> {
            Network.deliverToClient();
            if (minecraft.f_91073_ == null) {
                return;
            }
            if (minecraft.f_91073_.source() != player.m_9236_()) {
                ClientLevel level = new ClientLevel((net.minecraft.server.level.ServerLevel) player.m_9236_());
                minecraft.f_91074_.setLevel(level);
                minecraft.joinWorld(level, minecraft.f_91074_);
            }
            minecraft.f_91073_.syncFromServer(minecraft.f_91074_);
            minecraft.tick();
        });
    }

    /** Runs a command line (with or without its slash) as the player; a syntax error is told to the player. */
    public void command(String line) {
        String input = line.startsWith("/") ? line.substring(1) : line;
        Sides.run(LogicalSide.SERVER, () -> {
            try {
                server.m_129892_().execute(input, new CommandSourceStack(player));
            } catch (CommandSyntaxException e) {
                player.m_213846_(Component.m_237113_(e.getMessage()));
            }
        });
        clientTick();
    }

    /** Messages the player has been sent since the last call. */
    public List<Component> takeMessages() {
        List<Component> messages = List.copyOf(player.messages);
        player.messages.clear();
        return messages;
    }
}
