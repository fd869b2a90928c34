package com.renratec.minecraftneeds;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.needs.PlayerNeeds;

import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.LogicalSide;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;
import standin.Network;
import standin.Sides;

/**
 * Every test plays in the one stand-in game of the JVM, loaded through the mod's own
 * registration. Before each test the player leaves and joins again (fresh client state and a
 * fresh needs capability), its needs go back to the defaults, its inventory is emptied and its
 * health filled (both are saved across the rejoin), and the overworld is cleared.
 */
public abstract class GameTestBase {
    protected Game game;

    @BeforeEach
    void resetGame() {
        game = Game.get();
        if (!game.player().m_6084_()) {
            game.respawn();
        }
        game.rejoin();
        server(() -> {
            ServerPlayer player = player();
            NeedsHelper.getNeeds(player).deserializeNBT(new PlayerNeeds().serializeNBT());
            Collections.fill(player.m_150109_().items, ItemStack.f_41583_);
            player.m_150109_().offhand = ItemStack.f_41583_;
            player.m_150109_().selected = 0;
            player.m_21153_(player.m_21233_());
            ServerLevel level = game.server.m_129783_();
            level.entities().stream().filter(entity -> !(entity instanceof Player)).forEach(level::removeEntity);
            level.data().blocks.clear();
            level.data().blockEntities.clear();
            level.data().biomes.clear();
            level.data().raining = false;
            level.data().dayTime = 1000L;
            player.m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        });
        game.tick(1);
        game.takeMessages();
    }

    protected ServerPlayer player() {
        return game.player();
    }

    protected ServerLevel level() {
        return (ServerLevel) player().m_9236_();
    }

    protected Minecraft client() {
        return game.minecraft;
    }

    protected double need(NeedType type) {
        return NeedsHelper.getNeed(player(), type);
    }

    protected void setNeed(NeedType type, double value) {
        server(() -> NeedsHelper.setNeed(player(), type, value));
    }

    protected static void server(Runnable work) {
        Sides.run(LogicalSide.SERVER, work);
    }

    protected static <T> T server(Supplier<T> work) {
        return Sides.call(LogicalSide.SERVER, work);
    }

    /** Presses (or lets go of) the keys; a client tick sends the sneak and sprint they give, which the server takes at once. */
    protected void keys(boolean down, int... keys) {
        for (int key : keys) {
            if (down) {
                client().keyPress(key);
            } else {
                client().keyRelease(key);
            }
        }
        game.clientTick();
        Network.deliverToServer(game.server);
    }

    /** The text of every message the player was sent since the last call. */
    protected List<String> messages() {
        return game.takeMessages().stream().map(Component::getString).toList();
    }

    /** Runs the work with a config value changed, then puts the value back. */
    protected static <T> void withConfig(ForgeConfigSpec.ConfigValue<T> value, T setting, Runnable work) {
        T old = value.get();
        value.set(setting);
        try {
            work.run();
        } finally {
            value.set(old);
        }
    }
}
