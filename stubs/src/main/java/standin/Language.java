// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonParser;

import net.minecraft.network.chat.Component;

/** English text from every assets/<namespace>/lang/en_us.json on the class path; unknown keys read as themselves. */
public final class Language {
    private static Map<String, String> texts;

    private Language() {
    }

    public static synchronized String get(String key) {
        if (texts == null) {
            texts = new HashMap<>();
            for (String namespace : new String[] {"minecraft", "minecraftneeds"}) {
                try {
                    Enumeration<URL> files = Language.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
                    while (files.hasMoreElements()) {
                        try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                    .forEach(entry -> texts.put(entry.getKey(), entry.getValue().getAsString()));
                        }
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return texts.getOrDefault(key, key);
    }

    /** Fills %s and %n$s with the arguments (components by their text). */
    public static String format(String key, Object... args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(get(key), values);
        } catch (java.util.IllegalFormatException e) {
            return get(key);
        }
    }
}
