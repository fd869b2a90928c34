// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The integrated server: three dimensions, the players, saved player data and the commands. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final Map<String, CompoundTag> savedPlayers = new HashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    /** The advancements each player has earned, kept across logins and respawns. */
    public final Map<UUID, Set<ResourceLocation>> advancements = new HashMap<>();
    /** The world's "allow cheats": with it, the single-player owner is an operator (level 4). */
    public boolean allowCommands = true;

    public MinecraftServer(RecipeManager recipes) {
        levels.put(Level.f_46428_, new ServerLevel(Level.f_46428_, new Level.Data(Biome.key("plains"), recipes)));
        levels.put(Level.f_46429_, new ServerLevel(Level.f_46429_, new Level.Data(Biome.key("nether_wastes"), recipes)));
        levels.put(Level.f_46430_, new ServerLevel(Level.f_46430_, new Level.Data(Biome.key("the_end"), recipes)));
        levels.get(Level.f_46429_).data().dayTime = 18000L;
        levels.get(Level.f_46430_).data().dayTime = 6000L;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    /** The integrated server is not a dedicated one. */
    public boolean m_6982_() {
        return false;
    }

    public CommandDispatcher<CommandSourceStack> m_129892_() {
        return commands;
    }

    public List<ServerPlayer> players() {
        return List.copyOf(players);
    }

    /** A player logs in at the overworld spawn, or as it was saved when it left; join() then brings it into its level. */
    public ServerPlayer login(String name) {
        ServerPlayer player = new ServerPlayer(this, m_129783_(), name);
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        CompoundTag saved = savedPlayers.get(name);
        if (saved != null) {
            player.load(saved);
        }
        return player;
    }

    public void join(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
    }

    /** The player leaves: Forge is told, its data is saved and it leaves its level. */
    public void logout(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedPlayers.put(player.getScoreboardName(), player.save(new CompoundTag()));
        players.remove(player);
        player.m_9236_().removeEntity(player);
        player.invalidateCaps();
    }

    /**
     * A new player entity replaces the old one (after a death, or on leaving the end): the old
     * one's capabilities are already invalid when Forge's Clone event lets mods copy data over.
     */
    public ServerPlayer respawn(ServerPlayer old) {
        boolean wasDeath = !old.m_6084_();
        old.m_9236_().removeEntity(old);
        old.invalidateCaps();
        players.remove(old);
        ServerLevel level = m_129783_();
        ServerPlayer player = new ServerPlayer(this, level, old.getScoreboardName());
        player.setId(old.m_19879_());
        player.setUUID(old.m_20148_());
        player.setGameMode(old.m_7500_() ? "creative" : old.m_5833_() ? "spectator" : "survival");
        player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        players.add(player);
        level.m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
        return player;
    }

    /** The same player entity moves to another dimension. */
    public void changeDimension(ServerPlayer player, ResourceKey<Level> to) {
        player.m_9236_().removeEntity(player);
        player.m_20153_();
        levels.get(to).m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player));
    }

    public void tick() {
        levels.values().forEach(ServerLevel::tick);
    }
}
