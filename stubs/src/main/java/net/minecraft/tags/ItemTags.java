// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class ItemTags {
    public static final TagKey<Item> f_13149_ = TagKey.<Item>of("flowers").add(Items.DANDELION, Items.POPPY, Items.BLUE_ORCHID,
            Items.ALLIUM, Items.AZURE_BLUET, Items.OXEYE_DAISY, Items.CORNFLOWER, Items.LILY_OF_THE_VALLEY);
    public static final List<TagKey<Item>> ALL = List.of(f_13149_);

    private ItemTags() {
    }
}
