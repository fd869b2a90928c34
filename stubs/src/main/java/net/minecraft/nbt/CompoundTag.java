// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A map of named tags; getters give 0, "" or an empty tag when the key is missing or of another type. */
public class CompoundTag implements Tag {
    private record NumberTag(Number value, byte id) implements Tag {
        @Override
        public byte m_7060_() {
            return id;
        }

        @Override
        public Tag m_6426_() {
            return this;
        }
    }

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * Returns nothing here, whereas Minecraft's put returns the tag it replaced; a null tag is
     * also stored as is, where Minecraft refuses it.
     */
    public void m_128365_(String key, Tag tag) {
        tags.put(key, tag);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, new NumberTag(value, (byte) 6));
    }

    public void putInt(String key, int value) {
        tags.put(key, new NumberTag(value, (byte) 3));
    }

    public void putFloat(String key, float value) {
        tags.put(key, new NumberTag(value, (byte) 5));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new StringTag(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof NumberTag);
    }

    public double m_128459_(String key) {
        return tags.get(key) instanceof NumberTag number ? number.value().doubleValue() : 0.0D;
    }

    public int getInt(String key) {
        return tags.get(key) instanceof NumberTag number ? number.value().intValue() : 0;
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof NumberTag number ? number.value().floatValue() : 0.0F;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag string ? string.value() : "";
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** The list under key if its elements are of elementType (an empty list otherwise). */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.elementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public Set<String> keys() {
        return tags.keySet();
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag compound && tags.equals(compound.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /**
     * Prints the backing map, e.g. {n=NumberTag[value=3, id=3]} after putInt("n", 3), not
     * Minecraft's SNBT text such as {n:3}.
     */
    @Override
    public String toString() {
        return tags.toString();
    }
}
