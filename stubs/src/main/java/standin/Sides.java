// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.function.Supplier;

import net.minecraftforge.fml.LogicalSide;

/** Which logical side's work is running now (one thread runs both halves of the integrated game). */
public final class Sides {
    private static LogicalSide current = LogicalSide.CLIENT;

    private Sides() {
    }

    public static LogicalSide current() {
        return current;
    }

    public static <T> T call(LogicalSide side, Supplier<T> work) {
        LogicalSide previous = current;
        current = side;
        try {
            return work.get();
        } finally {
            current = previous;
        }
    }

    public static void run(LogicalSide side, Runnable work) {
        call(side, () -> {
            work.run();
            return null;
        });
    }
}
