// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.alchemy;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Potions {
    public static final Potion EMPTY = register("empty", new Potion("empty"));
    public static final Potion f_43599_ = register("water", new Potion("water"));
    public static final Potion f_43602_ = register("awkward", new Potion("awkward"));

    private Potions() {
    }

    private static Potion register(String name, Potion potion) {
        return ForgeRegistries.POTIONS.register(new ResourceLocation(name), potion);
    }
}
