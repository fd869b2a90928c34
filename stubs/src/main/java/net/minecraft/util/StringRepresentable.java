// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.util;

import java.util.Locale;

/** Enum constants known by their lower-case names. */
public interface StringRepresentable {
    static <E extends Enum<E>> EnumCodec<E> m_216439_(E[] values) {
        return new EnumCodec<>(values);
    }

    final class EnumCodec<E extends Enum<E>> {
        private final E[] values;

        private EnumCodec(E[] values) {
            this.values = values;
        }

        /** The constant with that name, or the fallback for a null or unknown name. */
        public E m_262792_(String name, E fallback) {
            for (E value : values) {
                if (value.name().toLowerCase(Locale.ROOT).equals(name)) {
                    return value;
                }
            }
            return fallback;
        }
    }
}
