/*
 * Builds each particle with the shared sprite set and derives its splash flag from the requested
 * velocity through isSplashVelocity. Callers therefore pick splash or stream behaviour only
 * through the speeds they pass, and the type argument is ignored.
 */
package com.renratec.minecraftneeds.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;

public final class BladderReliefParticleProvider implements ParticleProvider<SimpleParticleType> {
    private final SpriteSet spriteSet;

    public BladderReliefParticleProvider(SpriteSet spriteSet) {
        this.spriteSet = spriteSet;
    }

    @Override
    public BladderReliefParticle m_6966_(
            SimpleParticleType type,
            ClientLevel level,
            double x,
            double y,
            double z,
            double xSpeed,
            double ySpeed,
            double zSpeed) {
        return new BladderReliefParticle(
                level,
                x,
                y,
                z,
                xSpeed,
                ySpeed,
                zSpeed,
                this.spriteSet,
                BladderReliefParticle.isSplashVelocity(xSpeed, ySpeed, zSpeed));
    }
}
