// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/** The client's own player; the stand-in client mirrors it from the server's player. */
public class LocalPlayer extends RemotePlayer {
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}
