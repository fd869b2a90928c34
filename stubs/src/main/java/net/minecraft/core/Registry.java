// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/** One registry: ids to values and back, in registration order. Every registry is listed in ALL. */
public class Registry<T> implements IForgeRegistry<T> {
    public static final List<Registry<?>> ALL = new ArrayList<>();
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(String name) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
        ALL.add(this);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> byKey(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) ALL.stream().filter(registry -> (Object) registry.key == key).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No registry " + key));
    }

    /**
     * Accepts registrations at any time, unlike Minecraft's registries, which are frozen after
     * loading and then refuse new entries.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key);
        }
        ids.put(value, id);
        return value;
    }

    public ResourceKey<Registry<T>> key() {
        return key;
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }

    public T m_7745_(ResourceLocation id) {
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    @Override
    public T getValue(ResourceLocation id) {
        return m_7745_(id);
    }

    public Set<Map.Entry<ResourceLocation, T>> entries() {
        return byId.entrySet();
    }
}
