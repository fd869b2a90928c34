// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> f_12982_ = new StatType<>("used");
    public static final ResourceLocation f_12942_ = new ResourceLocation("eat_cake_slice");
    public static final ResourceLocation f_12944_ = new ResourceLocation("use_cauldron");

    private Stats() {
    }
}
