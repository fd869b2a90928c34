// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, MUSIC, RECORDS, BLOCKS, NEUTRAL, PLAYERS;
}
