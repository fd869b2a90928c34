// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public interface SoundInstance {
    ResourceLocation location();

    SoundSource m_8070_();

    float volume();

    /** Whether the sound may start at all. */
    default boolean m_7767_() {
        return true;
    }

    static RandomSource m_235150_() {
        return RandomSource.m_216327_();
    }

    enum Attenuation { NONE, LINEAR }
}
