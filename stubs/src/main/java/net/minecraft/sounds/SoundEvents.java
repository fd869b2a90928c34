// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundEvents {
    public static final SoundEvent f_11770_ = register("item.bottle.fill");
    public static final SoundEvent f_11911_ = register("entity.generic.drink");
    public static final SoundEvent f_276624_ = register("item.brush.brushing.generic");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation(name);
        return ForgeRegistries.SOUND_EVENTS.register(id, SoundEvent.m_262824_(id));
    }
}
