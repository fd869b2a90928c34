/*
 * Declares the mod's items on a DeferredRegister under minecraftneeds: one SoapItem whose
 * properties get 8 through m_41503_, and five NeedsDrinkItem entries that share DRINK_FOOD,
 * Items.f_42590_ through m_41495_, 16 through m_41487_, and four numeric arguments each. register
 * wires both the deferred register and a tab-contents listener onto the mod event bus. That
 * listener places SOAP in the CreativeModeTabs tab f_256968_ as well, in addition to the mod's own
 * tab built in NeedsCreativeModeTabs.
 */
package com.renratec.minecraftneeds.common.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Item objects contributed by the mod.
 */
public final class NeedsItems {
    private static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(
                    ForgeRegistries.ITEMS,
                    "minecraftneeds");
    /**
     * Built once and reused by all five drinks, with 0 and 0.0F passed to the first two builder
     * steps.
     */
    private static final FoodProperties DRINK_FOOD =
            new FoodProperties.Builder()
                    .m_38760_(0)
                    .m_38758_(0.0F)
                    .m_38765_()
                    .m_38767_();

    public static final RegistryObject<SoapItem> SOAP = ITEMS.register(
            "soap",
            () -> new SoapItem(new Item.Properties()
                    .m_41503_(8)));

    /**
     * The four doubles reach NeedsDrinkItem by position, so keep their order aligned when adding
     * or editing a drink. COFFEE has the largest first value (35.0), and it and COFFEE_WITH_MILK
     * are the only drinks with a nonzero third value (4.0 and 10.0).
     */
    public static final RegistryObject<NeedsDrinkItem> COFFEE =
            ITEMS.register(
                    "coffee",
                    () -> new NeedsDrinkItem(
                            new Item.Properties()
                                    .m_41489_(DRINK_FOOD)
                                    .m_41495_(Items.f_42590_)
                                    .m_41487_(16),
                            35.0,
                            8.0,
                            4.0,
                            12.0));

    public static final RegistryObject<NeedsDrinkItem> COFFEE_WITH_MILK =
            ITEMS.register(
                    "coffee_with_milk",
                    () -> new NeedsDrinkItem(
                            new Item.Properties()
                                    .m_41489_(DRINK_FOOD)
                                    .m_41495_(Items.f_42590_)
                                    .m_41487_(16),
                            28.0,
                            18.0,
                            10.0,
                            14.0));

    /**
     * The three teas all pass 0.0 as the third argument and differ only in the other three values.
     */
    public static final RegistryObject<NeedsDrinkItem> GREEN_TEA =
            ITEMS.register(
                    "green_tea",
                    () -> new NeedsDrinkItem(
                            new Item.Properties()
                                    .m_41489_(DRINK_FOOD)
                                    .m_41495_(Items.f_42590_)
                                    .m_41487_(16),
                            15.0,
                            22.0,
                            0.0,
                            10.0));

    public static final RegistryObject<NeedsDrinkItem> RED_TEA =
            ITEMS.register(
                    "red_tea",
                    () -> new NeedsDrinkItem(
                            new Item.Properties()
                                    .m_41489_(DRINK_FOOD)
                                    .m_41495_(Items.f_42590_)
                                    .m_41487_(16),
                            20.0,
                            20.0,
                            0.0,
                            10.0));

    public static final RegistryObject<NeedsDrinkItem> HERBAL_TEA =
            ITEMS.register(
                    "herbal_tea",
                    () -> new NeedsDrinkItem(
                            new Item.Properties()
                                    .m_41489_(DRINK_FOOD)
                                    .m_41495_(Items.f_42590_)
                                    .m_41487_(16),
                            12.0,
                            24.0,
                            0.0,
                            9.0));

    private NeedsItems() {
    }

    /**
     * Must be called once with the mod event bus; each RegistryObject here resolves only after
     * that, and the listener added next is what puts SOAP into the extra tab.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        modEventBus.addListener(NeedsItems::onBuildCreativeModeTabContents);
    }

    private static void onBuildCreativeModeTabContents(
            BuildCreativeModeTabContentsEvent event) {
        // The listener fires once per tab being built; only the tab whose key equals f_256968_
        // gets SOAP appended, so SOAP shows there and in the mod's own tab.
        if (CreativeModeTabs.f_256968_.equals(event.getTabKey())) {
            event.m_246326_(SOAP.get());
        }
    }
}
