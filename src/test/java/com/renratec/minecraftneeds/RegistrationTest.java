package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.client.ClientNeedsData;
import com.renratec.minecraftneeds.client.config.NeedsClientConfig;
import com.renratec.minecraftneeds.common.config.NeedsConfig;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.item.NeedsCreativeModeTabs;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.potion.NeedsPotions;
import com.renratec.minecraftneeds.common.recipe.NeedsRecipeSerializers;
import com.renratec.minecraftneeds.common.sound.NeedsSoundEvents;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.Registry;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import standin.PlayerActions;

class RegistrationTest extends GameTestBase {
    @Test
    void registersConfigsContentBrewingAndChannel() throws Exception {
        Map<String, ModConfig> configs = ModLoadingContext.get().getConfigs().stream()
                .collect(Collectors.toMap(ModConfig::getFileName, config -> config));
        Path dir = Path.of(System.getProperty("standin.gameDir"), "config");
        for (Object[] expected : new Object[][] {{"minecraftneeds-common.toml", ModConfig.Type.COMMON, NeedsConfig.SPEC, "waterBottleMaxStackSize = 8"},
                {"minecraftneeds-client.toml", ModConfig.Type.CLIENT, NeedsClientConfig.SPEC, "needIconSize = 3"}}) {
            ModConfig config = configs.get(expected[0]);
            assertEquals(expected[1], config.getType());
            assertEquals((ForgeConfigSpec) expected[2], config.getSpec());
            assertEquals(dir.resolve((String) expected[0]), config.getFullPath());
            assertTrue(Files.readString(config.getFullPath()).contains((String) expected[3]));
        }

        List<Object[]> entries = List.of(
                new Object[] {ForgeRegistries.ITEMS, NeedsItems.SOAP}, new Object[] {ForgeRegistries.ITEMS, NeedsItems.HERBAL_TEA},
                new Object[] {ForgeRegistries.CREATIVE_MODE_TABS, NeedsCreativeModeTabs.MINECRAFT_NEEDS},
                new Object[] {ForgeRegistries.MOB_EFFECTS, NeedsMobEffects.FILTHY}, new Object[] {ForgeRegistries.POTIONS, NeedsPotions.HYDRATION},
                new Object[] {ForgeRegistries.ENTITY_TYPES, NeedsEntityTypes.SIT_REST_SEAT},
                new Object[] {ForgeRegistries.RECIPE_SERIALIZERS, NeedsRecipeSerializers.DRINK},
                new Object[] {ForgeRegistries.PARTICLE_TYPES, NeedsParticleTypes.BLADDER_RELIEF},
                new Object[] {ForgeRegistries.SOUND_EVENTS, NeedsSoundEvents.BLADDER_RELIEF_LOOP});
        for (Object[] entry : entries) {
            RegistryObject<?> object = (RegistryObject<?>) entry[1];
            assertEquals("minecraftneeds", object.getId().m_135827_());
            assertEquals(object.get(), ((Registry<?>) entry[0]).getValue(object.getId()));
        }

        ItemStack brewed = PlayerActions.brew(NeedsWaterHelper.createCleanWaterBottle(), new ItemStack(Items.f_42414_));
        assertTrue(NeedsPotionHelper.isHydrationPotion(brewed));

        // the join already sent the first sync over the channel
        assertTrue(ClientNeedsData.hasValidData());
    }
}
