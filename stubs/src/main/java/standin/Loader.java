// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads the mod the way Forge does, on the client dist: finds the @Mod class named by the mod id
 * in META-INF/mods.toml, constructs it, registers its @Mod.EventBusSubscriber classes, fires
 * the registry, capability, setup and client registration events and reads the recipe data
 * through the registered serializers.
 */
public final class Loader {
    /**
     * Fixed to the client dist, unlike Forge, where the dist comes from how the game was launched
     * and a dedicated server loads with Dist.DEDICATED_SERVER.
     */
    public static final Dist DIST = Dist.CLIENT;
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static String modId;
    private static RecipeManager recipes;

    private Loader() {
    }

    public static String modId() {
        return modId;
    }

    public static RecipeManager recipes() {
        return recipes;
    }

    public static synchronized void load() {
        if (modId != null) {
            return;
        }
        try {
            URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
            if (toml == null) {
                throw new IllegalStateException("No META-INF/mods.toml on the class path");
            }
            try (InputStream in = toml.openStream()) {
                List<Config> mods = new TomlParser().parse(in).get("mods");
                // Only the first mods entry is read, while Forge loads every mod the file lists.
                modId = mods.get(0).get("modId");
            }
            URI root = URI.create(toml.toString().substring(0, toml.toString().length() - "META-INF/mods.toml".length()));
            try (FileSystem jar = root.getScheme().equals("jar") ? FileSystems.newFileSystem(root, Map.of()) : null) {
                Path base = jar != null ? jar.getPath("/") : Path.of(root);
                List<String> modClasses = new ArrayList<>();
                List<String> subscribers = new ArrayList<>();
                scanClasses(base, modClasses, subscribers);
                construct(modClasses, subscribers);
                recipes = readRecipes(base);
                ContentBootstrap.register(FMLJavaModLoadingContext.get().getModEventBus(), recipes);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load mod " + modId, e);
        }
    }

    private static void construct(List<String> modClasses, List<String> subscribers) throws ReflectiveOperationException {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        if (modClasses.size() != 1) {
            throw new IllegalStateException("Expected one @Mod(\"" + modId + "\") class, found " + modClasses);
        }
        Class.forName(modClasses.get(0)).getDeclaredConstructor().newInstance();
        for (String name : subscribers) {
            Class<?> type = Class.forName(name);
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (!subscriber.modid().equals(modId) || !Arrays.asList(subscriber.value()).contains(DIST)) {
                continue;
            }
            (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        for (Registry<?> registry : Registry.ALL) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterCapabilitiesEvent());
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        // Only client setup is posted; Forge also posts FMLCommonSetupEvent before it on either
        // dist, which this stub never fires.
        modBus.post(setup);
        setup.runEnqueuedWork();
        ClientBootstrap.register(modBus);
    }

    /** Classes carrying @Mod(modId) and @Mod.EventBusSubscriber, read from the class files without loading them. */
    private static void scanClasses(Path base, List<String> modClasses, List<String> subscribers) throws IOException {
        try (Stream<Path> files = Files.walk(base)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String className, String signature, String superName, String[] interfaces) {
                        name = className.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if (SUBSCRIBER.equals(descriptor)) {
                            subscribers.add(name);
                        } else if (MOD.equals(descriptor)) {
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visit(String key, Object value) {
                                    if ("value".equals(key) && modId.equals(value)) {
                                        modClasses.add(name);
                                    }
                                }
                            };
                        }
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
    }

    /** Every data/<namespace>/recipes/*.json, each read by the serializer its "type" names. */
    private static RecipeManager readRecipes(Path base) throws IOException {
        RecipeManager manager = new RecipeManager();
        Path data = base.resolve("data");
        if (!Files.isDirectory(data)) {
            return manager;
        }
        try (Stream<Path> files = Files.walk(data)) {
            // Only JSON files directly inside a recipes folder of this mod's own data are read,
            // unlike the game, which also loads vanilla and data pack recipes and searches recipe
            // subfolders; Forge recipe conditions are not checked either.
            for (Path file : files.filter(path -> path.toString().endsWith(".json") && path.getParent().getFileName().toString().equals("recipes")).sorted().toList()) {
                String namespace = data.relativize(file).getName(0).toString();
                String path = file.getFileName().toString().replace(".json", "");
                JsonObject json;
                try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
                    json = JsonParser.parseReader(reader).getAsJsonObject();
                }
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (serializer == null) {
                    throw new IllegalStateException("Unknown recipe type in " + file + ": " + json.get("type"));
                }
                manager.add(serializer.m_6729_(new ResourceLocation(namespace, path), json));
            }
        }
        return manager;
    }
}
