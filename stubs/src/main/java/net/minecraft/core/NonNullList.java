// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.core;

/**
 * Both factories here build growable lists, unlike Minecraft's fixed-size ones, and clear()
 * empties the list rather than refilling each slot with defaultValue.
 */
public class NonNullList<E> extends java.util.AbstractList<E> {
    private final java.util.List<E> items;
    private final E defaultValue;

    private NonNullList(java.util.List<E> items, E defaultValue) {
        this.items = items;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122780_(int size, E defaultValue) {
        java.util.List<E> items = new java.util.ArrayList<>(java.util.Collections.nCopies(size, java.util.Objects.requireNonNull(defaultValue)));
        return new NonNullList<>(items, defaultValue);
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E defaultValue, E... elements) {
        return new NonNullList<>(new java.util.ArrayList<>(java.util.List.of(elements)), defaultValue);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public E set(int index, E value) {
        return items.set(index, java.util.Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        items.add(index, java.util.Objects.requireNonNull(value));
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
