// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;
import standin.Loader;

public final class DistExecutor {
    private DistExecutor() {
    }

    /** The outer supplier is only called on the matching dist, so the inner class is never loaded elsewhere. */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (Loader.DIST == dist) {
            toRun.get().run();
        }
    }
}
