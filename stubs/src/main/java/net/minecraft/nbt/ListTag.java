// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> tags = new ArrayList<>();

    @Override
    public Tag get(int index) {
        return tags.get(index);
    }

    @Override
    public int size() {
        return tags.size();
    }

    @Override
    public void add(int index, Tag tag) {
        tags.add(index, tag);
    }

    @Override
    public Tag set(int index, Tag tag) {
        return tags.set(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return tags.remove(index);
    }

    /** The string at index, or "" when it is out of range or not a string. */
    public String m_128778_(int index) {
        return index >= 0 && index < tags.size() && tags.get(index) instanceof StringTag string ? string.value() : "";
    }

    public byte elementType() {
        return tags.isEmpty() ? 0 : tags.get(0).m_7060_();
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        tags.forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }
}
