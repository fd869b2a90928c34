// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.commands;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who runs a command (an entity, or the server console when null) and where its feedback goes. */
public class CommandSourceStack {
    private final Entity entity;
    private final int permissionLevel;
    private final StringBuilder console = new StringBuilder();

    /** The console may run every command; the world's owner too when it allows cheats, else none that asks for a level. */
    public CommandSourceStack(Entity entity) {
        this.entity = entity;
        this.permissionLevel = entity instanceof ServerPlayer player ? (player.f_8924_.allowCommands ? 4 : 0) : 4;
    }

    // hasPermission(level)
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) {
            return player;
        }
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** Feedback goes to the player who ran the command, or to the console. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        if (entity instanceof ServerPlayer player) {
            player.m_213846_(message.get());
        } else {
            console.append(message.get().getString()).append('\n');
        }
    }

    public String consoleOutput() {
        return console.toString();
    }
}
