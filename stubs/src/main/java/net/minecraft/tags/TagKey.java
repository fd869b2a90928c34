// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

/** A named tag and its members (the stand-in's content adds them where it defines the blocks, items and fluids). */
public final class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members = new HashSet<>();

    public TagKey(ResourceLocation location) {
        this.location = location;
    }

    public static <T> TagKey<T> of(String path) {
        return new TagKey<>(new ResourceLocation(path));
    }

    public ResourceLocation f_203868_() {
        return location;
    }

    @SafeVarargs
    public final TagKey<T> add(T... values) {
        members.addAll(Set.of(values));
        return this;
    }

    public boolean contains(T value) {
        return members.contains(value);
    }

    public Set<T> members() {
        return members;
    }

    @Override
    public String toString() {
        return "#" + location;
    }
}
