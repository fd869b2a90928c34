// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    // Parses one typed word; the dispatcher adds the position to the error.
    T parse(String word) throws CommandSyntaxException;
}
