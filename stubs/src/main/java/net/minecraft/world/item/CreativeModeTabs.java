// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The game's creative tabs (the one the mod names), registered under their keys. */
public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256968_ = register("ingredients", CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.ingredients"))
            .m_257737_(() -> new ItemStack(Items.f_42414_))
            .m_257501_((parameters, output) -> {
                output.m_246326_(Items.f_42414_);
                output.m_246326_(Items.f_42501_);
                output.m_246326_(Items.f_42533_);
                output.m_246326_(Items.f_42590_);
                output.m_246326_(Items.BOWL);
            })
            .m_257652_());

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> register(String name, CreativeModeTab tab) {
        ResourceLocation id = new ResourceLocation(name);
        ForgeRegistries.CREATIVE_MODE_TABS.register(id, tab);
        return ResourceKey.m_135785_(Registries.f_279569_, id);
    }
}
