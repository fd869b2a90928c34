/*
 * Lists the seven player needs, each paired with a default value of 100 that is exposed through
 * defaultValue().
 */
package com.renratec.minecraftneeds.common.needs;

public enum NeedType {
    HUNGER(100),
    ENERGY(100),
    FUN(100),
    SOCIAL(100),
    HYGIENE(100),
    BLADDER(100),
    THIRST(100);

    private final double defaultValue;

    NeedType(double defaultValue) {
        this.defaultValue = defaultValue;
    }

    public double defaultValue() {
        return this.defaultValue;
    }
}
