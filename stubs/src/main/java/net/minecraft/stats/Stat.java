// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.stats;

/** One counted statistic: a type and the thing it counts (an item, or a custom id). */
public record Stat<T>(StatType<T> type, T value) {
}
