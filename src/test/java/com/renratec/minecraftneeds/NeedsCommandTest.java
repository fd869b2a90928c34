/*
 * Exercises the /minecraftneeds command: get prints every need on one line, set changes one need
 * or all of them within their limits, and bad numbers, non-player sources and non-operators are
 * refused. The messages() lists are compared in command order.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.renratec.minecraftneeds.common.needs.NeedType;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;

import org.junit.jupiter.api.Test;

class NeedsCommandTest extends GameTestBase {
    @Test
    void getAndSetReportAndChangeTheNeeds() {
        game.command("/minecraftneeds set hunger 42.5");
        game.command("/minecraftneeds set energy 150");
        game.command("/minecraftneeds set thirst 150");
        game.command("/minecraftneeds get");
        // Each of the four commands prints this report; energy 150 is clamped to 100 but thirst
        // 150 only to 130, and hunger 42.5 prints with two decimals as 42.50.
        String report = "HUNGER: 42.50 | ENERGY: 100.00 | FUN: 100.00 | SOCIAL: 100.00 | HYGIENE: 100.00 | BLADDER: 100.00 | THIRST: %s";
        assertEquals(List.of(report.formatted("100.00"), report.formatted("100.00"), report.formatted("130.00"), report.formatted("130.00")),
                messages());
        // A negative value clamps to 0 for every need.
        game.command("/minecraftneeds set all -5");
        for (NeedType type : NeedType.values()) {
            assertEquals(0.0D, need(type), 1.0E-9, type.name());
        }
    }

    @Test
    void refusesBadValuesAndSourcesThatAreNotPlayers() {
        game.command("/minecraftneeds set hunger abc");
        // Position 26 is where "abc" begins, and the need stays at 100.
        assertEquals(List.of("Expected double at position 26: ...et hunger abc<--[HERE]"), messages());
        assertEquals(100.0D, need(NeedType.HUNGER), 1.0E-9);
        for (String line : new String[] {"minecraftneeds get", "minecraftneeds set all 5"}) {
            // The source is built with null and gets no feedback, so the refusal surfaces only as
            // the thrown exception.
            CommandSourceStack console = new CommandSourceStack(null);
            // the command is hidden from the console, not started and then failed
            String error = assertThrows(CommandSyntaxException.class, () -> game.server.m_129892_().execute(line, console)).getMessage();
            assertTrue(error.startsWith("Unknown or incomplete command at position 0"), error);
            assertEquals("", console.consoleOutput());
        }
        // Social still at 100 confirms the console's set all 5 changed nothing.
        assertEquals(100.0D, need(NeedType.SOCIAL), 1.0E-9);
        // in a world without cheats the owner is no operator: get still runs, set is hidden
        game.server.allowCommands = false;
        try {
            game.command("/minecraftneeds set hunger 5");
            game.command("/minecraftneeds get");
        } finally {
            game.server.allowCommands = true;
        }
        List<String> told = messages();
        // Position 15 sits just after "set": the set branch is not offered to a non-operator, so
        // parsing fails there, while get still runs and shows hunger unchanged at 100.
        assertEquals("Incorrect argument for command at position 15: ...raftneeds set<--[HERE]", told.get(0));
        assertTrue(told.get(1).startsWith("HUNGER: 100.00 |"), told.get(1));
    }
}
