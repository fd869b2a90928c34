// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.client.event.sound.PlayStreamingSourceEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * Keeps the sounds that play (nothing is heard): "play ..." and "stop ..." lines go to the log.
 * Each sound is first offered to PlaySoundEvent.
 * Tickable sounds are ticked each client tick and end once they stop themselves; music and records
 * are streamed, so their start is announced with PlayStreamingSourceEvent.
 */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();
    private final List<AbstractTickableSoundInstance> queued = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    public List<SoundInstance> playing() {
        return List.copyOf(playing);
    }

    /** Plays the sound that PlaySoundEvent's listeners leave (none if they set it to null). */
    public void m_120367_(SoundInstance original) {
        PlaySoundEvent event = new PlaySoundEvent(original);
        MinecraftForge.EVENT_BUS.post(event);
        SoundInstance sound = event.getSound();
        if (sound == null) {
            return;
        }
        boolean tickable = sound instanceof AbstractTickableSoundInstance;
        if (playing.contains(sound) || !sound.m_7767_() || tickable && ((AbstractTickableSoundInstance) sound).m_7801_()
                || sound.volume() <= 0.0F && !(tickable && ((AbstractTickableSoundInstance) sound).m_7784_())) {
            return;
        }
        playing.add(sound);
        log.add("play " + sound);
        if (sound.m_8070_() == SoundSource.MUSIC || sound.m_8070_() == SoundSource.RECORDS) {
            MinecraftForge.EVENT_BUS.post(new PlayStreamingSourceEvent(sound));
        }
    }

    /** Starts the sound at the next tick. */
    public void m_120372_(AbstractTickableSoundInstance sound) {
        queued.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) {
            log.add("stop " + sound);
        }
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    public void stopAll() {
        List.copyOf(playing).forEach(this::m_120399_);
        queued.clear();
    }

    public void tick() {
        List.copyOf(queued).forEach(this::m_120367_);
        queued.clear();
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                if (!tickable.m_7801_()) {
                    tickable.m_7788_();
                }
                if (tickable.m_7801_()) {
                    m_120399_(sound);
                }
            }
        }
    }
}
