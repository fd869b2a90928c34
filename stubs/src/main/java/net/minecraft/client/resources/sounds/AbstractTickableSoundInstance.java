// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound ticked by the sound manager while it plays, until it stops itself. */
public abstract class AbstractTickableSoundInstance implements SoundInstance {
    private final SoundEvent sound;
    private final SoundSource source;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;
    private boolean stopped;

    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this.sound = sound;
        this.source = source;
    }

    public abstract void m_7788_();

    /** Whether the sound may start while its volume is 0. */
    public boolean m_7784_() {
        return false;
    }

    public boolean m_7801_() {
        return stopped;
    }

    protected final void m_119609_() {
        stopped = true;
    }

    @Override
    public ResourceLocation location() {
        return sound.m_11660_();
    }

    @Override
    public SoundSource m_8070_() {
        return source;
    }

    @Override
    public float volume() {
        return f_119573_;
    }

    @Override
    public String toString() {
        return location() + " " + source + " volume " + f_119573_ + " pitch " + f_119574_ + " at " + f_119575_ + "," + f_119576_ + ","
                + f_119577_ + (f_119582_ ? " relative" : "") + " " + f_119580_ + (f_119578_ ? " looping delay " + f_119579_ : "");
    }
}
