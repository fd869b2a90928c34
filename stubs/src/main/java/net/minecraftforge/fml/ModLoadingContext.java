// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.fml;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private final Map<String, ModConfig> configs = new LinkedHashMap<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    // Registers the config and loads it from its file at once (a missing file is written with defaults).
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec, String fileName) {
        ModConfig config = new ModConfig(type, spec, fileName);
        configs.put(fileName, config);
        spec.load(config);
    }

    public Collection<ModConfig> getConfigs() {
        return configs.values();
    }

    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> supplier) {
        extensionPoints.put(type, supplier);
    }

    public <T> Optional<T> getExtensionPoint(Class<T> type) {
        Supplier<?> supplier = extensionPoints.get(type);
        return supplier == null ? Optional.empty() : Optional.of(type.cast(supplier.get()));
    }
}
