// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import standin.mixin.AgentMixinService;

/**
 * The Java agent (the stubs jar's Premain-Class) that applies the mods' mixin configs, named by
 * {@code MixinConfigs} in the manifest beside each {@code META-INF/mods.toml} on the class path,
 * with the Mixin library as each class loads. The start and the tests run with it.
 */
public final class MixinAgent {
    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Set<String> configs = findConfigs(loader);
        if (configs.isEmpty()) {
            System.err.println("[mixin agent] no mixin config on the class path; no class is changed");
            return;
        }
        MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        // Configs apply in the DEFAULT phase, reached through INIT as a launcher does once it
        // is ready; Mixin keeps that step for launchers (not public).
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new Hook(AgentMixinService.createTransformer()));
    }

    private static Set<String> findConfigs(ClassLoader loader) throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
            String toml = url.toString();
            try (InputStream in = new URL(toml.substring(0, toml.length() - "mods.toml".length()) + "MANIFEST.MF").openStream()) {
                String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (names != null) {
                    Arrays.stream(names.split(",")).map(String::trim).forEach(configs::add);
                }
            } catch (FileNotFoundException noManifest) {
                // a mod without a manifest has no mixins
            }
        }
        return configs;
    }

    /** Hands each class that an application class loader defines to the Mixin transformer. */
    private record Hook(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            if (loader == null || loader == ClassLoader.getPlatformClassLoader() || className == null
                    || redefined != null || className.startsWith("org/spongepowered/")
                    || className.startsWith("org/objectweb/asm/")) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] result = transformer.transformClassBytes(name, name, bytes);
                return result == bytes ? null : result;
            } catch (Throwable failure) {
                // Mixin throws only for a mixin that must apply and cannot. The JVM would drop the
                // error and load the class unmixed, so stop the game here as the host's loader does.
                System.err.println("[mixin agent] applying mixins to " + name + " failed; stopping:");
                failure.printStackTrace();
                System.err.flush();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }
}
