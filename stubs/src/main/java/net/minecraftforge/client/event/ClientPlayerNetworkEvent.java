// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** The client leaves the world (its level and player are still set while this runs). */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
