// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;

/**
 * One dimension. Its blocks, time and weather live in a Data that the server level and the
 * client's view of it share; each keeps its own entities. Below y 64 the ground is stone
 * (grass on top) wherever no block was set. Sounds and game events are recorded.
 */
public abstract class Level implements BlockGetter {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    protected final Data data;
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    public final List<String> sounds = new ArrayList<>();
    public final List<String> gameEvents = new ArrayList<>();

    /** What the server level and the client's view of it share. */
    public static final class Data {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<Long, ResourceKey<Biome>> biomes = new HashMap<>();
        public final List<ItemStack> droppedItems = new ArrayList<>();
        public ResourceKey<Biome> defaultBiome;
        public long gameTime;
        public long dayTime;
        public boolean raining;
        public Difficulty difficulty = Difficulty.NORMAL;
        public RecipeManager recipeManager;

        public Data(ResourceKey<Biome> defaultBiome, RecipeManager recipeManager) {
            this.defaultBiome = defaultBiome;
            this.recipeManager = recipeManager;
        }
    }

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Data data) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.data = data;
    }

    public Data data() {
        return data;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return data.gameTime;
    }

    public long m_46468_() {
        return data.dayTime;
    }

    /** Only the overworld has days and nights; day runs from time 0 to 13000 of each 24000. */
    public boolean m_46461_() {
        // Vanilla judges day by how dark the sky is, which rain and thunder also raise, and no
        // fixed-time dimension ever has day. Here only the overworld's time of day counts, and
        // weather is ignored.
        return dimension == f_46428_ && data.dayTime % 24000L < 13000L;
    }

    public boolean m_46462_() {
        return dimension == f_46428_ && !m_46461_();
    }

    public void setRaining(boolean raining) {
        data.raining = raining;
    }

    /** Rain reaches pos when it rains, nothing solid is above and the biome has rain. */
    public boolean m_46758_(BlockPos pos) {
        // Vanilla uses the sky check, the motion-blocking heightmap and the biome's precipitation
        // for that position. Here only solid blocks up to y 320 give shelter.
        if (!data.raining || !m_204166_(pos).m_203334_().rains()) {
            return false;
        }
        for (int y = pos.m_123342_(); y < 320; y++) {
            if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).isSolid()) {
                return false;
            }
        }
        return true;
    }

    public Difficulty m_46791_() {
        return data.difficulty;
    }

    public RecipeManager m_7465_() {
        return data.recipeManager;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = data.blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.m_123342_();
        return (y < 63 ? Blocks.STONE : y == 63 ? Blocks.GRASS_BLOCK : Blocks.AIR).m_49966_();
    }

    /**
     * The flags are ignored, so no neighbour updates, block callbacks or client updates happen. A
     * block entity is only removed when the block changes, never created as vanilla does.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        data.blocks.put(pos, state);
        if (state.m_60734_() != old.m_60734_()) {
            data.blockEntities.remove(pos);
        }
        return !old.equals(state);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // This always sets air and ignores isMoving. Vanilla leaves the fluid behind, so a
        // waterlogged block turns into water.
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void m_151523_(BlockEntity blockEntity) {
        data.blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return data.blockEntities.get(pos);
    }

    public LevelChunk m_6325_(int chunkX, int chunkZ) {
        return new LevelChunk(data.blockEntities, chunkX, chunkZ);
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        ResourceKey<Biome> key = data.biomes.getOrDefault(column(pos), data.defaultBiome);
        return Holder.of(key, Biome.of(key));
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        data.biomes.put(column(pos), biome);
    }

    private static long column(BlockPos pos) {
        return ((long) pos.m_123341_() << 32) | (pos.m_123343_() & 0xFFFFFFFFL);
    }

    /** Players may change blocks anywhere inside the world border. */
    public boolean m_7966_(Player player, BlockPos pos) {
        // The player and spawn protection are ignored, and the border stays fixed at its default
        // size, unlike the server level's check.
        return Math.abs(pos.m_123341_()) < 29999984 && Math.abs(pos.m_123343_()) < 29999984;
    }

    public List<ItemStack> droppedItems() {
        return data.droppedItems;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> entities() {
        return new ArrayList<>(entities.values());
    }

    /** Adds the entity at once (the join event may refuse it). */
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity.m_19879_());
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(area) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound.m_11660_() + " " + source + " at " + x + "," + y + "," + z);
    }

    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(event + " at " + pos);
    }

    /** Ticks every entity; removed ones leave the level. */
    public void tickEntities() {
        for (Entity entity : entities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
            if (entity.m_213877_()) {
                entities.remove(entity.m_19879_());
            }
        }
    }
}
