// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A biome: only whether rain falls in it matters here. */
public final class Biome {
    public static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));
    private final boolean rains;

    private Biome(boolean rains) {
        this.rains = rains;
    }

    public static ResourceKey<Biome> key(String name) {
        return ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
    }

    /** Dry, snowy, nether and end biomes get no rain. */
    public static Biome of(ResourceKey<Biome> key) {
        String path = key.m_135782_().m_135815_();
        boolean dry = path.matches(".*(desert|savanna|badlands|nether|basalt|crimson|warped|soul_sand|end|snowy|frozen|ice|void).*");
        return new Biome(!dry);
    }

    public boolean rains() {
        return rains;
    }
}
