/*
 * Keeps the need values from the latest SyncNeedsMessage for client reads, with a flag that says
 * whether any sync has arrived since the class loaded or the last clear().
 */
package com.renratec.minecraftneeds.client;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.network.SyncNeedsMessage;

import java.util.EnumMap;
import java.util.Map;

public final class ClientNeedsData {
	/**
	 * The map is empty until the first sync and again after clear().
	 */
	private static final Map<NeedType, Double> VALUES = new EnumMap<>(NeedType.class);
	private static boolean hasValidData;

	private ClientNeedsData() {
	}

	public static void applySync(SyncNeedsMessage message) {
		VALUES.put(NeedType.HUNGER, message.hunger());
		VALUES.put(NeedType.ENERGY, message.energy());
		VALUES.put(NeedType.FUN, message.fun());
		VALUES.put(NeedType.SOCIAL, message.social());
		VALUES.put(NeedType.HYGIENE, message.hygiene());
		VALUES.put(NeedType.BLADDER, message.bladder());
		VALUES.put(NeedType.THIRST, message.thirst());
		hasValidData = true;
	}

	public static void clear() {
		VALUES.clear();
		hasValidData = false;
	}

	public static boolean hasValidData() {
		return hasValidData;
	}

	public static double getNeed(NeedType type) {
		// A missing entry falls back to the type's defaultValue(), so reads before any sync still
		// return a number.
		return VALUES.getOrDefault(type, type.defaultValue());
	}

	public static double getDisplayedNeed(NeedType type) {
		// Only the top is capped: a stored 130 displays as 100, while values at or below 100 pass
		// through unchanged.
		return Math.min(100.0D, getNeed(type));
	}
}
