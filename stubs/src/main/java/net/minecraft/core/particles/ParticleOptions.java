// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.core.particles;

/** What a particle is made of: at least its type. */
public interface ParticleOptions {
    ParticleType<?> m_6012_();
}
