// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ParticleTypes {
    public static final SimpleParticleType f_123772_ = ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation("bubble"), new SimpleParticleType(false));

    private ParticleTypes() {
    }
}
