/*
 * Simulates a short-lived textured droplet that moves by its velocity each tick, loses vertical
 * speed and is damped, and ends when its lifetime runs out or when it would pass into a block. A
 * stream droplet that strikes a block asks the level to spawn small splash droplets at the impact
 * point. If those splash droplets are built by BladderReliefParticleProvider, their speeds always
 * pass isSplashVelocity, so splashes never spawn further splashes. The splash flag chosen at
 * construction sets the damping, the fall rate, the size and the lifetime.
 */
package com.renratec.minecraftneeds.client.particle;

import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BladderReliefParticle extends TextureSheetParticle {
    /**
     * These thresholds feed isSplashVelocity. Impact droplets are spawned with 0.012 to 0.022
     * horizontal speed and 0.010 to 0.020 upward speed, so they always fall inside them.
     */
    private static final double SPLASH_UPWARD_THRESHOLD = 0.0D;
    private static final double SPLASH_HORIZONTAL_THRESHOLD = 0.028D;

    private final SpriteSet spriteSet;
    private final boolean splash;

    public BladderReliefParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed,
            double zSpeed, SpriteSet spriteSet, boolean splash) {
        super(level, x, y, z, 0, 0, 0);
        this.spriteSet = spriteSet;
        this.splash = splash;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        // Splash droplets damp harder, at 0.84 per tick against 0.96. f_107226_ scales the 0.04
        // per-tick drop in m_5989_, so splash droplets lose 0.03 of vertical speed per tick and
        // stream droplets lose 0.016.
        this.f_172258_ = splash ? 0.84F : 0.96F;
        this.f_107226_ = splash ? 0.75F : 0.4F;
        this.f_107219_ = false;
        this.f_107663_ = splash ? 0.010F + this.f_107223_.m_188501_() * 0.004F : 0.012F + this.f_107223_.m_188501_() * 0.008F;
        this.f_107225_ = splash ? 5 + this.f_107223_.m_188503_(3) : 8 + this.f_107223_.m_188503_(5);
        this.f_107227_ = 1.0F;
        this.f_107228_ = 0.90F;
        this.f_107229_ = 0.15F;
        this.f_107230_ = 1.0F;

        this.m_108335_(spriteSet);
    }

    @Override
    public void m_5989_() {
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;

        // Age is compared before it is incremented. With f_107225_ = 5, the particle moves on the
        // calls where age was 0 to 4, and it is removed on the sixth call.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }

        this.f_107216_ -= 0.04D * this.f_107226_;

        // A ray runs from the current position to that position plus the velocity, tested against
        // block collision shapes with fluids ignored. This way a fast droplet stops at a thin
        // block instead of stepping over it.
        Vec3 start = new Vec3(this.f_107212_, this.f_107213_, this.f_107214_);
        Vec3 end = start.m_82520_(this.f_107215_, this.f_107216_, this.f_107217_);
        BlockHitResult hit = this.f_107208_.m_45547_(new ClipContext(
                start,
                end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                null));

        // On a hit, the particle snaps to the exact hit point and is removed in the same tick.
        // Only non-splash droplets spawn impact particles.
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            this.m_107264_(hit.m_82450_().f_82479_, hit.m_82450_().f_82480_, hit.m_82450_().f_82481_);
            if (!this.splash) {
                spawnImpactParticles(hit.m_82450_());
            }
            this.m_107274_();
            return;
        }

        this.m_107264_(end.f_82479_, end.f_82480_, end.f_82481_);

        // Damping comes after the move, so the first step uses the full spawn velocity.
        this.f_107215_ *= this.f_172258_;
        this.f_107216_ *= this.f_172258_;
        this.f_107217_ *= this.f_172258_;

        this.m_108339_(this.spriteSet);
        // f_107230_ falls linearly with age. With a lifetime of 10, it is 0.6 once age reaches 4.
        this.f_107230_ = Math.max(0.0F, 1.0F - (float) this.f_107224_ / (float) this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    protected int m_6355_(float partialTick) {
        // Returns a constant 240 for every partial tick, whatever the particle's position.
        return 240;
    }

    /**
     * Each splash gets a random heading of up to 2π. Its horizontal speed is split into x and z by
     * cosine and sine, so every direction is equally likely. The 0.005 lift places the spawn point
     * just above the struck surface.
     */
    private void spawnImpactParticles(Vec3 impactPoint) {
        int splashCount = 1 + this.f_107223_.m_188503_(2);
        for (int index = 0; index < splashCount; index++) {
            double angle = this.f_107223_.m_188500_() * Math.PI * 2.0D;
            double horizontalSpeed = 0.012D + this.f_107223_.m_188500_() * 0.010D;
            double xSpeed = Math.cos(angle) * horizontalSpeed;
            double zSpeed = Math.sin(angle) * horizontalSpeed;
            double ySpeed = 0.010D + this.f_107223_.m_188500_() * 0.010D;

            this.f_107208_.m_7106_(
                    NeedsParticleTypes.BLADDER_RELIEF.get(),
                    impactPoint.f_82479_,
                    impactPoint.f_82480_ + 0.005D,
                    impactPoint.f_82481_,
                    xSpeed,
                    ySpeed,
                    zSpeed);
        }
    }

    /**
     * The speeds alone decide splash mode. For example, (0.02, 0.015, 0) gives a horizontal speed
     * of 0.02 ≤ 0.028 and an upward speed of 0.015 > 0, so it is a splash. Any zero or downward
     * vertical speed gives a stream droplet.
     */
    public static boolean isSplashVelocity(double xSpeed, double ySpeed, double zSpeed) {
        double horizontalSpeed = Math.sqrt(xSpeed * xSpeed + zSpeed * zSpeed);
        return ySpeed > SPLASH_UPWARD_THRESHOLD && horizontalSpeed <= SPLASH_HORIZONTAL_THRESHOLD;
    }
}
