// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import net.minecraft.core.Registry;
import net.minecraftforge.eventbus.api.Event;

/** Fired by the loader on the mod bus once per registry; DeferredRegisters fill their entries on it. */
public final class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public Registry<?> registry() {
        return registry;
    }
}
