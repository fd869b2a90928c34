/*
 * Sound instance for the cutscene track, on the RECORDS source with attenuation NONE. Its
 * overridden per-tick method is empty, so the track plays unchanged until the controller calls
 * stopPlayback when the cutscene ends.
 */
package com.renratec.minecraftneeds.client.cutscene;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class ShortRestCutsceneMusicInstance extends AbstractTickableSoundInstance {
    public ShortRestCutsceneMusicInstance(SoundEvent soundEvent) {
        super(soundEvent, SoundSource.RECORDS, RandomSource.m_216327_());
        this.f_119573_ = 1.0F;
        this.f_119574_ = 1.0F;
        this.f_119578_ = false;
        this.f_119579_ = 0;
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119582_ = true;
        this.f_119575_ = 0.0D;
        this.f_119576_ = 0.0D;
        this.f_119577_ = 0.0D;
    }

    @Override
    public void m_7788_() {
    }

    public void stopPlayback() {
        this.m_119609_();
    }
}
