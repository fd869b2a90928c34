/*
 * Checks that loading the mod writes both config files with their defaults and fills the registers
 * it lists. The files are read from the config folder under the directory named by the
 * standin.gameDir system property.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.item.NeedsCreativeModeTabs;
import com.renratec.minecraftneeds.common.item.NeedsItems;
import com.renratec.minecraftneeds.common.particle.NeedsParticleTypes;
import com.renratec.minecraftneeds.common.potion.NeedsPotions;
import com.renratec.minecraftneeds.common.recipe.NeedsRecipeSerializers;
import com.renratec.minecraftneeds.common.sound.NeedsSoundEvents;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class LoadingTest extends GameTestBase {
    @Test
    void loadingWritesBothConfigFilesAndFillsEveryRegister() throws Exception {
        Path dir = Path.of(System.getProperty("standin.gameDir"), "config");
        // Looking for a default value, not just the file, shows the file was written out from its
        // spec.
        assertTrue(Files.readString(dir.resolve("minecraftneeds-common.toml")).contains("waterBottleMaxStackSize = 8"));
        assertTrue(Files.readString(dir.resolve("minecraftneeds-client.toml")).contains("needIconSize = 3"));
        // One object per register: items, creative tabs, effects, potions, entity types, recipe
        // serializers, particles and sounds.
        for (RegistryObject<?> object : List.of(NeedsItems.SOAP, NeedsCreativeModeTabs.MINECRAFT_NEEDS, NeedsMobEffects.FILTHY,
                NeedsPotions.HYDRATION, NeedsEntityTypes.SIT_REST_SEAT, NeedsRecipeSerializers.DRINK,
                NeedsParticleTypes.BLADDER_RELIEF, NeedsSoundEvents.BLADDER_RELIEF_LOOP)) {
            // The registry id is the failure message, so a missing entry names itself.
            assertTrue(object.isPresent(), object.getId().toString());
        }
    }
}
