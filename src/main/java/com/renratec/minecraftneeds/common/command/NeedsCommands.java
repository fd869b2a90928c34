/*
 * Builds the minecraftneeds command tree: a get branch that reports the caller's needs, and a set
 * branch that changes one need or all of them. Every branch acts on the player running the
 * command, and the root requirement hides the whole tree from sources whose m_81373_() is not a
 * ServerPlayer. Each handler syncs the player's needs over the network, after any write, and then
 * sends the same formatted summary back to the source.
 */
package com.renratec.minecraftneeds.common.command;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class NeedsCommands {
    private NeedsCommands() {
    }

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Because of the root requirement, handlers take their player straight from m_81375_() and
        // only declare CommandSyntaxException for that call.
        var root = Commands.m_82127_("minecraftneeds")
                .requires(source -> source.m_81373_() instanceof ServerPlayer)
                .then(Commands.m_82127_("get")
                        .executes(NeedsCommands::getNeeds));

        addSetNeedCommand(root);

        dispatcher.register(root);
    }

    private static int getNeeds(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // The sync runs before the reply, so the client receives the same values that are printed.
        NeedsNetworking.syncToPlayer(player);
        context.getSource().m_288197_(() -> Component.m_237113_(formatNeeds(player)), false);
        return 1;
    }

    /**
     * The seven needs appear in a fixed order, for example "HUNGER: 12.50 | ENERGY: 80.00 | …".
     * Neither this method nor addSetNeedCommand iterates NeedType, so a new need must be added to
     * both by hand.
     */
    private static String formatNeeds(ServerPlayer player) {
        return "HUNGER: " + formatNeed(player, NeedType.HUNGER)
                + " | ENERGY: " + formatNeed(player, NeedType.ENERGY)
                + " | FUN: " + formatNeed(player, NeedType.FUN)
                + " | SOCIAL: " + formatNeed(player, NeedType.SOCIAL)
                + " | HYGIENE: " + formatNeed(player, NeedType.HYGIENE)
                + " | BLADDER: " + formatNeed(player, NeedType.BLADDER)
                + " | THIRST: " + formatNeed(player, NeedType.THIRST);
    }

    private static String formatNeed(ServerPlayer player, NeedType type) {
        // Locale.ROOT keeps the decimal separator a dot under every system locale. For example,
        // 7.456 prints as 7.46.
        return String.format(Locale.ROOT, "%.2f", NeedsHelper.getNeed(player, type));
    }

    private static void addSetNeedCommand(LiteralArgumentBuilder<CommandSourceStack> root) {
        // On top of the root requirement, the set branch also requires m_6761_(2). doubleArg has
        // no bounds, so any double, negative values included, is passed on, and no range is
        // enforced here.
        var setCommand = Commands.m_82127_("set")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("hunger")
                        .then(valueArgument(NeedType.HUNGER)))
                .then(Commands.m_82127_("energy")
                        .then(valueArgument(NeedType.ENERGY)))
                .then(Commands.m_82127_("fun")
                        .then(valueArgument(NeedType.FUN)))
                .then(Commands.m_82127_("social")
                        .then(valueArgument(NeedType.SOCIAL)))
                .then(Commands.m_82127_("hygiene")
                        .then(valueArgument(NeedType.HYGIENE)))
                .then(Commands.m_82127_("bladder")
                        .then(valueArgument(NeedType.BLADDER)))
                .then(Commands.m_82127_("thirst")
                        .then(valueArgument(NeedType.THIRST)))
                .then(Commands.m_82127_("all")
                        .then(Commands.m_82129_("value", DoubleArgumentType.doubleArg())
                                .executes(context -> setAllNeeds(context, DoubleArgumentType.getDouble(context, "value")))));

        root.then(setCommand);
    }

    /**
     * The argument must be named value because the executes lambda reads it back by that name. The
     * lambda captures type, so this one builder serves every single-need literal.
     */
    private static RequiredArgumentBuilder<CommandSourceStack, Double> valueArgument(NeedType type) {
        return Commands.m_82129_("value", DoubleArgumentType.doubleArg())
                .executes(context -> setNeed(context, type, DoubleArgumentType.getDouble(context, "value")));
    }

    private static int setNeed(CommandContext<CommandSourceStack> context, NeedType type, double value)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // The write comes before the sync, so the client receives the new value rather than the
        // old one.
        NeedsHelper.setNeed(player, type, value);
        NeedsNetworking.syncToPlayer(player);
        context.getSource().m_288197_(() -> Component.m_237113_(formatNeeds(player)), false);
        return 1;
    }

    private static int setAllNeeds(CommandContext<CommandSourceStack> context, double value)
            throws CommandSyntaxException {
        ServerPlayer player = context.getSource().m_81375_();
        // One call hands the same value to NeedsHelper for every need instead of calling setNeed
        // seven times. The reply then lists all seven values.
        NeedsHelper.setAllNeeds(player, value);
        NeedsNetworking.syncToPlayer(player);
        context.getSource().m_288197_(() -> Component.m_237113_(formatNeeds(player)), false);
        return 1;
    }
}
