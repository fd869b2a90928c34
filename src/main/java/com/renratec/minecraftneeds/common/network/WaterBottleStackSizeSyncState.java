/*
 * Holds a synced water bottle max stack size in static fields for the whole process.
 * hasSyncedValue tells a received value apart from the starting default of 1, and clear puts both
 * fields back to that start.
 */
package com.renratec.minecraftneeds.common.network;

public final class WaterBottleStackSizeSyncState {
    private static boolean hasSyncedValue;
    /**
     * The default of 1 is what readers get until setSyncedMaxStackSize runs and again after clear.
     */
    private static int syncedMaxStackSize = 1;

    private WaterBottleStackSizeSyncState() {
    }

    /**
     * Any int is stored without a range check, and the flag is set even if the value equals the
     * default.
     */
    public static void setSyncedMaxStackSize(int maxStackSize) {
        syncedMaxStackSize = maxStackSize;
        hasSyncedValue = true;
    }

    public static boolean hasSyncedValue() {
        return hasSyncedValue;
    }

    public static int getSyncedMaxStackSize() {
        return syncedMaxStackSize;
    }

    public static void clear() {
        hasSyncedValue = false;
        syncedMaxStackSize = 1;
    }
}
