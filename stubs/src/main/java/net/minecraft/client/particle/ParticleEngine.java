// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

/** Makes particles through the provider registered for their type, ticks them and drops dead ones. */
public class ParticleEngine {
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<TextureSheetParticle> particles = new ArrayList<>();

    public List<TextureSheetParticle> particles() {
        return List.copyOf(particles);
    }

    /** Registers the provider made with the sprites listed in assets/<namespace>/particles/<path>.json. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        List<ResourceLocation> sprites = readSprites(ForgeRegistries.PARTICLE_TYPES.getKey(type));
        // Sprite names are read when the type is registered here, whereas the game fills a
        // particle's sprite set from its particle description on each resource reload.
        providers.put(type, registration.create(new SpriteSet() {
            @Override
            public ResourceLocation get(int age, int lifetime) {
                // A lifetime of 0 or less gives the first sprite and an age past the lifetime
                // gives the last here, where the game divides without either guard.
                return sprites.get(lifetime <= 0 ? 0 : Math.min(sprites.size() - 1, age * (sprites.size() - 1) / lifetime));
            }

            @Override
            public ResourceLocation get(RandomSource random) {
                return sprites.get(random.m_188503_(sprites.size()));
            }
        }));
    }

    private static List<ResourceLocation> readSprites(ResourceLocation id) {
        String path = "assets/" + id.m_135827_() + "/particles/" + id.m_135815_() + ".json";
        List<ResourceLocation> sprites = new ArrayList<>();
        try (InputStream in = ParticleEngine.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing particle description " + path);
            }
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                sprites.add(new ResourceLocation(texture.getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return sprites;
    }

    /** Creates the particle in the client level (a simple particle type is its own options); types without a provider make none. */
    @SuppressWarnings("unchecked")
    public TextureSheetParticle m_107370_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(particle);
        Minecraft minecraft = Minecraft.m_91087_();
        if (provider == null || minecraft.f_91073_ == null) {
            return null;
        }
        TextureSheetParticle created = provider.m_6966_(particle, minecraft.f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
        if (created != null) {
            // Added at once here, whereas the game queues new particles and moves them in during
            // its next tick.
            particles.add(created);
        }
        return created;
    }

    /** Particles made during this tick are first ticked next tick. */
    public void tick() {
        for (TextureSheetParticle particle : List.copyOf(particles)) {
            particle.m_5989_();
        }
        particles.removeIf(particle -> !particle.isAlive());
    }

    public List<String> render(float partialTick) {
        return particles.stream().map(particle -> particle.render(partialTick)).toList();
    }

    public void clear() {
        particles.clear();
    }
}
