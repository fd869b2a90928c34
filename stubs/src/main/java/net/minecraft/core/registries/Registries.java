// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistries;

public final class Registries {
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = ForgeRegistries.CREATIVE_MODE_TABS.key();

    private Registries() {
    }
}
