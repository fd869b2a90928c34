// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.LogicalSide;
import standin.Sides;

public final class EffectiveSide {
    private EffectiveSide() {
    }

    public static LogicalSide get() {
        return Sides.current();
    }
}
