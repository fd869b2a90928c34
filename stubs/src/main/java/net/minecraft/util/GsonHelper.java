// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/** Reading typed members of JSON objects, with defaults for missing ones. */
public final class GsonHelper {
    private GsonHelper() {
    }

    public static String m_13906_(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (element == null || !element.isJsonPrimitive()) {
            throw new JsonSyntaxException("Missing " + member + ", expected to find a string");
        }
        return element.getAsString();
    }

    public static String m_13851_(JsonObject json, String member, String fallback) {
        return json.has(member) ? m_13906_(json, member) : fallback;
    }

    public static float m_13820_(JsonObject json, String member, float fallback) {
        return json.has(member) ? number(json, member).floatValue() : fallback;
    }

    public static int m_13824_(JsonObject json, String member, int fallback) {
        return json.has(member) ? number(json, member).intValue() : fallback;
    }

    private static Number number(JsonObject json, String member) {
        JsonElement element = json.get(member);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + member + " to be a number, was " + element);
        }
        return element.getAsNumber();
    }
}
