// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
    }

    // Runs a typed line (no leading slash, words separated by single spaces) for the given source.
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        int pos = 0;
        // Splits on single spaces, so each argument is one word; Brigadier reads with a
        // StringReader, where an argument type decides how much text it takes.
        for (String word : input.isEmpty() ? new String[0] : input.split(" ", -1)) {
            CommandNode<S> next = null;
            CommandSyntaxException parseError = null;
            // The first fitting child in insertion order wins; Brigadier prefers a matching
            // literal over arguments.
            for (CommandNode<S> child : node.children.values()) {
                if (!child.requirement.test(source) || (child.type == null && !child.name.equals(word))) {
                    continue;
                }
                if (child.type != null) {
                    try {
                        arguments.put(child.name, child.type.parse(word));
                    } catch (CommandSyntaxException e) {
                        parseError = parseError == null ? e : parseError;
                        continue;
                    }
                }
                next = child;
                break;
            }
            if (next == null) {
                String what = parseError != null ? parseError.getMessage()
                        : node == root ? "Unknown or incomplete command" : "Incorrect argument for command";
                throw error(what, input, pos, pos + word.length());
            }
            node = next;
            pos += word.length() + 1;
        }
        if (node.command == null) {
            throw error("Unknown or incomplete command", input, input.length(), input.length());
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private static CommandSyntaxException error(String what, String input, int pos, int end) {
        int from = Math.max(0, pos - 10);
        return new CommandSyntaxException(what + " at position " + pos + ": "
                + (from > 0 ? "..." : "") + input.substring(from, end) + "<--[HERE]");
    }
}
