// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public final List<String> particles = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension, Data data) {
        super(dimension, false, data);
    }

    public void m_8615_(long dayTime) {
        data.dayTime = dayTime;
    }

    public List<ServerPlayer> m_6907_() {
        return entities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /** The entity joins unless a join listener cancels; players in the level start tracking it and it them. */
    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        super.m_7967_(entity);
        for (ServerPlayer player : m_6907_()) {
            if (player != entity) {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
                if (entity instanceof ServerPlayer joined) {
                    MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(joined, player));
                }
            }
        }
        return true;
    }

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        particles.add(count + " x " + particle + " at " + x + "," + y + "," + z);
        return count;
    }

    /**
     * One game tick: time moves on (day time too) and every entity ticks. Once every player here
     * has slept 100 ticks, the night is skipped to morning and the sleepers wake up.
     */
    public void tick() {
        data.gameTime++;
        data.dayTime++;
        tickEntities();
        List<ServerPlayer> players = m_6907_();
        if (!players.isEmpty() && players.stream().allMatch(player -> player.m_5803_() && player.m_36318_() >= 100)) {
            data.dayTime += 24000L - data.dayTime % 24000L;
            players.forEach(player -> player.stopSleepInBed(false, false));
        }
    }
}
