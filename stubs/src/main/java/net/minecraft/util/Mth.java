// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** Turns from start toward end (degrees) by delta of the way, the short way round. */
    public static float m_14189_(float delta, float start, float end) {
        float turn = (end - start) % 360.0F;
        turn = turn >= 180.0F ? turn - 360.0F : turn < -180.0F ? turn + 360.0F : turn;
        return start + delta * turn;
    }
}
