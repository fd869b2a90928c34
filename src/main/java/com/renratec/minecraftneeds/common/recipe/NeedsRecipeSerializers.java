/*
 * Deferred registry of six recipe serializers under "minecraftneeds": four dirty-water cooking
 * serializers built from one generic class, each with a constructor reference and a number, plus
 * soap and drink serializers. Each recipe class's serializer method returns its own entry here,
 * tying that registered name to the class. register(modEventBus) must run before get() is called
 * on any entry.
 */
package com.renratec.minecraftneeds.common.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class NeedsRecipeSerializers {
    private static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "minecraftneeds");

    public static final RegistryObject<RecipeSerializer<DirtyWaterSmeltingRecipe>> DIRTY_WATER_SMELTING =
            RECIPE_SERIALIZERS.register(
                    "dirty_water_smelting",
                    () -> new DirtyWaterCookingRecipeSerializer<>(DirtyWaterSmeltingRecipe::new, 200)
            );

    public static final RegistryObject<RecipeSerializer<DirtyWaterSmokingRecipe>> DIRTY_WATER_SMOKING =
            RECIPE_SERIALIZERS.register(
                    "dirty_water_smoking",
                    () -> new DirtyWaterCookingRecipeSerializer<>(DirtyWaterSmokingRecipe::new, 100)
            );

    public static final RegistryObject<RecipeSerializer<DirtyWaterBlastingRecipe>> DIRTY_WATER_BLASTING =
            RECIPE_SERIALIZERS.register(
                    "dirty_water_blasting",
                    () -> new DirtyWaterCookingRecipeSerializer<>(DirtyWaterBlastingRecipe::new, 100)
            );

    public static final RegistryObject<RecipeSerializer<DirtyWaterCampfireCookingRecipe>> DIRTY_WATER_CAMPFIRE_COOKING =
            RECIPE_SERIALIZERS.register(
                    "dirty_water_campfire_cooking",
                    () -> new DirtyWaterCookingRecipeSerializer<>(DirtyWaterCampfireCookingRecipe::new, 600)
            );

    public static final RegistryObject<RecipeSerializer<SoapCraftingRecipe>> SOAP =
            RECIPE_SERIALIZERS.register("soap", SoapCraftingRecipeSerializer::new);

    public static final RegistryObject<RecipeSerializer<NeedsDrinkCraftingRecipe>> DRINK =
            RECIPE_SERIALIZERS.register("drink", NeedsDrinkCraftingRecipeSerializer::new);

    private NeedsRecipeSerializers() {
    }

    public static void register(IEventBus modEventBus) {
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
