/*
 * Checks how the mod's effects look in the HUD and the inventory effect list, and that the
 * sit-rest seat entity is registered with a renderer but never drawn. Icon checks read the
 * recorded blit calls of a frame and compare each icon's texture and position in draw order. The
 * seat check toggles sit-rest through the networking helper and then looks at what the local
 * player is riding.
 */
package com.renratec.minecraftneeds.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.renratec.minecraftneeds.GameTestBase;
import com.renratec.minecraftneeds.client.render.SitRestSeatRenderer;
import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.entity.NeedsEntityTypes;
import com.renratec.minecraftneeds.common.entity.SitRestSeatEntity;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class EffectIconsAndSeatRendererTest extends GameTestBase {
    /**
     * Only blit calls with a texture path under mob_effect/ are kept. Each is turned into
     * "texture@x,y" from its first two arguments, so the list keeps the order the icons were
     * drawn.
     */
    private static List<String> effectIcons(GuiGraphics graphics) {
        return graphics.calls().stream().filter(call -> call.kind().equals("blit") && call.texture().m_135815_().startsWith("mob_effect/"))
                .map(call -> call.texture() + "@" + call.args().get(0) + "," + call.args().get(1)).toList();
    }

    @Test
    void needEffectsShowTheIconTheyBorrowAndTheirHiddenMirrorsAreNotListed() {
        // WELL_FED borrows regeneration's icon and HUNGRY hunger's; each also mirrors a hidden vanilla effect
        server(() -> {
            player().m_7292_(new MobEffectInstance(NeedsMobEffects.WELL_FED.get(), 200));
            player().m_7292_(new MobEffectInstance(NeedsMobEffects.HUNGRY.get(), 200));
            // A vanilla effect is added next to the two mod effects; in the lists below it appears
            // as the speed icon, so mod and vanilla icons share the same rows.
            player().m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
        });
        // One tick renders the frame that is read below.
        game.tick(1);
        // HUD: beneficial icons from the right edge of the top row 25 px apart, harmful ones in the row below; drawn 3 px inside
        assertEquals(List.of("minecraft:mob_effect/regeneration@405,4", "minecraft:mob_effect/hunger@405,29", "minecraft:mob_effect/speed@380,4"),
                effectIcons(client().lastFrame().graphics()));
        // inventory list at (10, 20): entries 33 px apart, icons 6 right and 7 down
        GuiGraphics inventory = new GuiGraphics(427, 240);
        client().gui.renderInventoryEffects(new EffectRenderingInventoryScreen<Void>(Component.m_237113_("Inventory")) {
        }, inventory, 10, 20);
        // The list starts at (10, 20), so the first icon is at 10 + 6 = 16 and 20 + 7 = 27. Each
        // entry adds 33, giving y values of 60 and 93. Three entries means the mirrors are left
        // out here too.
        assertEquals(List.of("minecraft:mob_effect/regeneration@16,27", "minecraft:mob_effect/hunger@16,60", "minecraft:mob_effect/speed@16,93"),
                effectIcons(inventory));
    }

    @Test
    void theSitRestSeatHasItsRendererAndIsNeverDrawn() {
        NeedsNetworking.requestToggleSitRest();
        // Two ticks pass before the vehicle of the local player is read.
        game.tick(2);
        Entity seat = client().f_91074_.m_20202_();
        assertInstanceOf(SitRestSeatEntity.class, seat);
        assertInstanceOf(SitRestSeatRenderer.class, client().renderers.get(NeedsEntityTypes.SIT_REST_SEAT.get()));
        // The seat is being ridden, yet it is missing from the entities of the last frame.
        assertFalse(client().lastFrame().entities().contains(seat));
    }
}
