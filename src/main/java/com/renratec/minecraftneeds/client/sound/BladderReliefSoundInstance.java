/*
 * Plays a sound that follows a player for as long as BladderReliefClientState reports the player's
 * id as active. Each tick checks m_213877_ on the player and the state lookup. If either check
 * fails, the sound stops; otherwise the player's current coordinates are copied into the sound
 * position. stopPlaying lets other client code end it early.
 */
package com.renratec.minecraftneeds.client.sound;

import com.renratec.minecraftneeds.client.BladderReliefClientState;
import com.renratec.minecraftneeds.common.sound.NeedsSoundEvents;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public final class BladderReliefSoundInstance extends AbstractTickableSoundInstance {
    private final int entityId;
    private final Player player;

    public BladderReliefSoundInstance(Player player) {
        super(
                NeedsSoundEvents.BLADDER_RELIEF_LOOP.get(),
                SoundSource.PLAYERS,
                SoundInstance.m_235150_());
        // The id is read once at construction, and every later state lookup uses that stored
        // value.
        this.entityId = player.m_19879_();
        this.player = player;
        this.f_119580_ = SoundInstance.Attenuation.LINEAR;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119573_ = 0.35F;
        this.f_119574_ = 1.0F;
        this.f_119575_ = (float) player.m_20185_();
        this.f_119576_ = (float) player.m_20186_();
        this.f_119577_ = (float) player.m_20189_();
    }

    @Override
    public boolean m_7767_() {
        return !player.m_20067_();
    }

    @Override
    public boolean m_7784_() {
        return true;
    }

    @Override
    public void m_7788_() {
        // Stopping returns before the position copy, so a stopped sound keeps its last position.
        if (player.m_213877_() || !BladderReliefClientState.isActive(entityId)) {
            stopPlaying();
            return;
        }

        this.f_119575_ = (float) player.m_20185_();
        this.f_119576_ = (float) player.m_20186_();
        this.f_119577_ = (float) player.m_20189_();
    }

    public void stopPlaying() {
        this.m_119609_();
    }
}
