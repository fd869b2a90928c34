// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.tags;

import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public final class FluidTags {
    public static final TagKey<Fluid> f_13131_ = TagKey.<Fluid>of("water").add(Fluids.WATER);
    public static final TagKey<Fluid> LAVA = TagKey.<Fluid>of("lava").add(Fluids.LAVA);

    private FluidTags() {
    }
}
