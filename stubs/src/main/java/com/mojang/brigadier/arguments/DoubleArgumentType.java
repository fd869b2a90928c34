// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class DoubleArgumentType implements ArgumentType<Double> {
    public static DoubleArgumentType doubleArg() {
        return new DoubleArgumentType();
    }

    public static double getDouble(CommandContext<?> context, String name) {
        return context.getArgument(name, Double.class);
    }

    @Override
    public Double parse(String word) throws CommandSyntaxException {
        if (!word.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw new CommandSyntaxException("Expected double");
        }
        return Double.parseDouble(word);
    }
}
