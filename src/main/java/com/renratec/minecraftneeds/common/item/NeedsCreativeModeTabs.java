/*
 * Registers one creative inventory tab under the minecraftneeds namespace through a
 * DeferredRegister that only takes effect once register is called with the mod event bus. The tab
 * takes its title from a translation key and uses a SOAP stack as its icon. Its contents list six
 * NeedsItems entries followed by four prebuilt stacks from the potion and water helpers.
 * withTabsBefore places it after the CreativeModeTabs tab f_256968_.
 */
package com.renratec.minecraftneeds.common.item;

import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Creative inventory tabs owned by the mod.
 */
public final class NeedsCreativeModeTabs {
    private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(
                    Registries.f_279569_,
                    "minecraftneeds");

    /**
     * The builder supplier runs only when the registry creates the entry, and the icon and
     * contents lambdas run later still, so the NeedsItems objects they call get() on are resolved
     * lazily rather than at class load.
     */
    public static final RegistryObject<CreativeModeTab> MINECRAFT_NEEDS =
            CREATIVE_MODE_TABS.register(
                    "minecraft_needs",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_(
                                    "itemGroup.minecraftneeds.minecraft_needs"))
                            .m_257737_(() -> new ItemStack(NeedsItems.SOAP.get()))
                            .m_257501_((parameters, output) -> {
                                // Entries appear in call order; m_246326_ takes an item, while the
                                // m_246342_ calls below take a prebuilt ItemStack returned by the
                                // helpers.
                                output.m_246326_(NeedsItems.SOAP.get());
                                output.m_246326_(NeedsItems.COFFEE.get());
                                output.m_246326_(NeedsItems.COFFEE_WITH_MILK.get());
                                output.m_246326_(NeedsItems.GREEN_TEA.get());
                                output.m_246326_(NeedsItems.RED_TEA.get());
                                output.m_246326_(NeedsItems.HERBAL_TEA.get());
                                output.m_246342_(NeedsPotionHelper.createHydrationPotion());
                                output.m_246342_(NeedsWaterHelper.createCleanWaterBottle());
                                output.m_246342_(NeedsWaterHelper.createWaterBottle(
                                        NeedsWaterHelper.WaterType.DIRTY));
                                output.m_246342_(NeedsWaterHelper.createWaterBottle(
                                        NeedsWaterHelper.WaterType.SALT));
                            })
                            .withTabsBefore(CreativeModeTabs.f_256968_)
                            .m_257652_()
            );

    private NeedsCreativeModeTabs() {
    }

    /**
     * Must be called once with the mod event bus during setup; MINECRAFT_NEEDS resolves only after
     * that registration runs.
     */
    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
