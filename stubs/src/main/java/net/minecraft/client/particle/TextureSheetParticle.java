// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * A client-only particle: position, previous position, motion, age and lifetime, gravity, friction,
 * size, colour and its sprite. The default tick falls by gravity, moves (stopping at solid blocks when
 * it has physics) and slows by friction.
 */
public abstract class TextureSheetParticle {
    protected final ClientLevel f_107208_;
    protected double f_107209_;
    protected double f_107210_;
    protected double f_107211_;
    protected double f_107212_;
    protected double f_107213_;
    protected double f_107214_;
    protected double f_107215_;
    protected double f_107216_;
    protected double f_107217_;
    protected boolean f_107219_ = true;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F;
    protected float f_107228_ = 1.0F;
    protected float f_107229_ = 1.0F;
    protected float f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    protected float f_107663_;
    private ResourceLocation sprite;
    private boolean removed;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        f_107208_ = level;
        m_107264_(x, y, z);
        f_107209_ = x;
        f_107210_ = y;
        f_107211_ = z;
        f_107215_ = xSpeed;
        f_107216_ = ySpeed;
        f_107217_ = zSpeed;
        f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
        f_107663_ = 0.2F * (f_107223_.m_188501_() * 0.5F + 0.5F);
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        f_107216_ -= 0.04D * f_107226_;
        double x = f_107212_ + f_107215_;
        double y = f_107213_ + f_107216_;
        double z = f_107214_ + f_107217_;
        if (f_107219_ && f_107208_.m_8055_(BlockPos.containing(x, y, z)).isSolid()) {
            f_107215_ = 0.0D;
            f_107216_ = 0.0D;
            f_107217_ = 0.0D;
        } else {
            m_107264_(x, y, z);
        }
        f_107215_ *= f_172258_;
        f_107216_ *= f_172258_;
        f_107217_ *= f_172258_;
    }

    public abstract ParticleRenderType m_7556_();

    /** Packed light (block light in the low, sky light in the high half); the stand-in has no lighting, so full block light. */
    protected int m_6355_(float partialTick) {
        return 0xF0;
    }

    public void m_107274_() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void m_107264_(double x, double y, double z) {
        f_107212_ = x;
        f_107213_ = y;
        f_107214_ = z;
    }

    public Vec3 position() {
        return new Vec3(f_107212_, f_107213_, f_107214_);
    }

    public ResourceLocation sprite() {
        return sprite;
    }

    protected void m_108335_(SpriteSet sprites) {
        sprite = sprites.get(f_107223_);
    }

    protected void m_108339_(SpriteSet sprites) {
        if (!removed) {
            sprite = sprites.get(f_107224_, f_107225_);
        }
    }

    /** What drawing it this frame would show: sprite, sheet, place between the last two positions, size, colour, light. */
    public String render(float partialTick) {
        return String.format(java.util.Locale.ROOT, "%s %s at %.3f,%.3f,%.3f size %.4f rgba %.2f,%.2f,%.2f,%.2f light %d", sprite, m_7556_(),
                f_107209_ + (f_107212_ - f_107209_) * partialTick, f_107210_ + (f_107213_ - f_107210_) * partialTick,
                f_107211_ + (f_107214_ - f_107211_) * partialTick, f_107663_, f_107227_, f_107228_, f_107229_, f_107230_, m_6355_(partialTick));
    }
}
