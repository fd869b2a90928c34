/*
 * Drives sit-rest end to end through client requests and server ticks: a helper sits the player on
 * the ground and checks that a seat entity now carries them, and another checks the seat is gone
 * after standing. The tests cover need gains while seated, each input that ends the sit, and the
 * short-rest cutscene, which works only while sitting and can be cancelled.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.entity.SitRestSeatEntity;
import com.renratec.minecraftneeds.common.event.NeedsServerTickEvents;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;
import com.renratec.minecraftneeds.common.network.NeedsNetworking;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.PlayerActions;

class SitRestTest extends PlayTestBase {
    /** Sits down on the ground through the client's request; returns the seat. */
    private Entity sit() {
        // The position is set on the server before the request so the seat spawns at a known spot;
        // the request then needs one tick to be handled.
        server(() -> player().m_6034_(0.5, 64, 0.5));
        NeedsNetworking.requestToggleSitRest();
        game.tick(1);
        assertTrue(NeedsHelper.isSitRestActive(player()));
        Entity seat = player().m_20202_();
        assertTrue(seat instanceof SitRestSeatEntity);
        return seat;
    }

    private void assertStoodUp(Entity seat) {
        assertFalse(NeedsHelper.isSitRestActive(player()));
        assertNull(player().m_20202_());
        assertTrue(seat.m_213877_());
    }

    private boolean cutscene() {
        return NeedsServerTickEvents.isShortRestCutsceneActive(player());
    }

    @Test
    void sittingSpawnsASeatAndRaisesEnergyMoreByALitCampfireWithFun() {
        needs(100, 100, 50, 100, 100, 50);
        Entity seat = sit();
        assertTrue(level().entities().contains(seat));
        // sit() already ran one tick, so after 49 more the third need has had 50 ticks at 0.03
        // each: 50 + 1.5 = 51.5, while the sixth has risen 20.
        game.tick(49);
        assertNeeds(100, 100, 51.5, 100, 100, 70);
        // With this block at (3, 64, 2), the next 50 ticks add 3.0 to the third need, 0.06 a tick
        // or twice the rate without it, and only 1 to the sixth.
        server(() -> level().m_46597_(new BlockPos(3, 64, 2), Blocks.f_50683_.m_49966_()));
        game.tick(50);
        assertNeeds(100, 100, 54.5, 100, 100, 71);
    }

    @Test
    void sitRestEndsOnJumpSneakSprintClicksAttacksAndTheToggle() {
        hold(new ItemStack(Items.DANDELION));
        setNeed(NeedType.SOCIAL, 50);
        Villager villager = server(() -> EntityType.VILLAGER.m_20615_(level()));
        server(() -> {
            villager.m_6034_(30.5, 64, 0.5);
            level().m_7967_(villager);
        });
        Entity seat = sit();
        PlayerActions.jump(player());
        assertStoodUp(seat);
        List<Runnable> enders = List.of(
                () -> keys(true, GLFW.GLFW_KEY_LEFT_SHIFT),
                () -> keys(true, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL),
                () -> PlayerActions.leftClickBlock(player(), new BlockPos(0, 63, 0), Direction.UP),
                () -> use(),
                () -> PlayerActions.attack(player(), seat),
                () -> PlayerActions.interact(player(), villager, InteractionHand.MAIN_HAND),
                NeedsNetworking::requestToggleSitRest,
                NeedsNetworking::requestCancelSitRest);
        for (Runnable ender : enders) {
            Entity next = sit();
            ender.run();
            game.tick(1);
            assertStoodUp(next);
            // Releases every key the enders may hold, so a held sneak or sprint does not end the
            // next sit before its checks.
            keys(false, GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        }
        assertEquals(50, need(NeedType.SOCIAL), EPS); // a click on a villager while sitting is not talk

        hold(new ItemStack(Items.COOKED_BEEF));
        sit();
        // With this item in hand a use is not one of the enders, so the sit survives the tick.
        use();
        game.tick(1);
        assertTrue(NeedsHelper.isSitRestActive(player()));
    }

    @Test
    void shortRestCutsceneFillsEnergyGivesFunAndSkipsTheNight() {
        needs(100, 100, 20, 100, 100, 20);
        server(() -> level().m_8615_(37000));
        NeedsNetworking.requestCompleteShortRest();
        game.tick(1);
        assertFalse(cutscene());

        sit();
        NeedsNetworking.requestCompleteShortRest();
        // Counting the tick inside sit(), 260 ticks have run: the third need is 20 + 260 × 0.03 =
        // 27.8.
        game.tick(259);
        assertTrue(cutscene());
        assertNeeds(99, 100, 20 + 260 * 0.03, 100, 100, 39);
        game.tick(1);
        assertFalse(cutscene());
        // The next tick ends the cutscene: the third need fills to 100 and the sixth gains another
        // 40.
        assertNeeds(99, 100, 100, 100, 100, 79);
        // 37000 plus 261 ticks would be 37261, so the time was moved on to 48000 rather than
        // ticked there.
        assertEquals(48000, level().m_46468_());
    }

    @Test
    void cancellingTheShortRestCutsceneGivesNothing() {
        needs(100, 100, 20, 100, 100, 20);
        server(() -> level().m_8615_(37000));
        sit();
        NeedsNetworking.requestCompleteShortRest();
        game.tick(1);
        assertTrue(cutscene());
        NeedsNetworking.requestCancelShortRestCutscene();
        game.tick(260);
        assertFalse(cutscene());
        // 262 ticks at 0.03 give 20 + 7.86, only the ordinary sitting gain, and the time below is
        // 37000 + 262 with no skip.
        assertNeeds(99, 100, 20 + 262 * 0.03, 100, 100, 39);
        assertEquals(37262, level().m_46468_());
    }
}
