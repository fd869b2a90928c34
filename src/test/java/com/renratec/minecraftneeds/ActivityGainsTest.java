/*
 * Drives the needs system through scripted player actions and checks exact fun, social and hygiene
 * values, along with the activity pools that hold fractional gains. Each test sets a need, then
 * ticks the game or triggers actions through PlayerActions and the helpers below, asserting after
 * every step. The inherited setup resets needs, inventory and the overworld first. Fun gains
 * collect in a pool whose whole points move into the need, so a pair like 51 with 0.2 comes from
 * 1.2 gathered.
 */
package com.renratec.minecraftneeds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renratec.minecraftneeds.common.effect.NeedsMobEffects;
import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.vehicle.AbstractMinecart;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.PlayerActions;

class ActivityGainsTest extends GameTestBase {
    /**
     * Entity types built on the small subclasses at the end of the class.
     */
    static final EntityType<Zombie> ZOMBIE = EntityType.Builder.m_20704_(Zombie::new, MobCategory.MONSTER).m_20712_("zombie");
    static final EntityType<Horse> HORSE = EntityType.Builder.m_20704_(Horse::new, MobCategory.CREATURE).m_20712_("horse");
    static final EntityType<Wolf> WOLF = EntityType.Builder.m_20704_(Wolf::new, MobCategory.CREATURE).m_20712_("wolf");
    static final EntityType<Minecart> MINECART = EntityType.Builder.m_20704_(Minecart::new, MobCategory.MISC).m_20712_("minecart");

    @Test
    void funFromNewBiomesSwimmingRidingAndMusic() {
        setNeed(NeedType.FUN, 50.0D);
        game.tick(19); // tick 20: the plains are new
        // Fun goes from 50 to 70, so discovering a new biome pays 20.
        assertFun(70.0D, 0.0D);
        server(() -> level().setBiome(player().m_20183_(), Biome.key("desert")));
        game.tick(20);
        assertFun(90.0D, 0.0D);
        game.tick(20);
        // The desert is no longer new, so this third run of 20 ticks adds nothing.
        assertFun(90.0D, 0.0D);

        setNeed(NeedType.FUN, 50.0D);
        server(() -> {
            for (int x = 0; x < 3; x++) {
                level().m_7731_(new BlockPos(x, 64, 0), Blocks.WATER.m_49966_(), 3);
            }
            player().m_20256_(new Vec3(0.02D, 0.0D, 0.0D));
        });
        keys(true, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        game.tick(60); // 60 x 0.02
        // 1.2 was gathered: one whole point moved into fun and 0.2 stays pooled.
        assertFun(51.0D, 0.2D);

        keys(false, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_LEFT_CONTROL);
        server(() -> {
            player().m_20256_(Vec3.f_82478_);
            level().data().blocks.clear();
        });
        Entity boat = spawn(EntityType.BOAT.m_20615_(level()), 0.5D);
        ride(boat, 0.0D);
        game.tick(10); // a boat standing still gives nothing
        assertFun(51.0D, 0.2D);
        ride(boat, 0.1D);
        game.tick(60); // 60 x 0.02
        // The pool's 0.2 plus 1.2 makes 1.4; one point moves into fun, leaving 0.4.
        assertFun(52.0D, 0.4D);
        Horse horse = spawn(HORSE.m_20615_(level()), 0.5D);
        server(() -> horse.m_30651_(true));
        ride(horse, 0.1D);
        game.tick(44); // 44 x 0.025
        // The horse's 1.1 brings the pool to 1.5, so fun reaches 53 with 0.5 left.
        assertFun(53.0D, 0.5D);
        ride(spawn(MINECART.m_20615_(level()), 0.5D), 0.1D);
        game.tick(20); // 20 x 0.02, and tick 240 takes the base point
        // The pool grows to 0.9 while fun falls from 53 to 52 as the base point is taken.
        assertFun(52.0D, 0.9D);

        server(() -> {
            player().m_8127_();
            player().m_7678_(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
            for (int x : new int[] {3, 12}) {
                // Jukeboxes at x 3 and 12 are 2.5 and 11.5 blocks from the player at x 0.5.
                JukeboxBlockEntity jukebox = new JukeboxBlockEntity(new BlockPos(x, 64, 0));
                jukebox.insertRecord(new ItemStack(Items.MUSIC_DISC_CAT));
                level().m_151523_(jukebox);
            }
        });
        game.tick(8); // only the one within 8 blocks plays for the player: 8 x 0.025
        // 0.9 plus 0.2 is 1.1, so fun gains one point and 0.1 stays pooled.
        assertFun(53.0D, 0.1D);
        server(() -> ((JukeboxBlockEntity) level().m_7702_(new BlockPos(3, 64, 0))).stopPlaying());
        game.tick(8);
        // With the near jukebox stopped, the far one beyond 8 blocks adds nothing.
        assertFun(53.0D, 0.1D);
    }

    @Test
    void funFromWorkPlayAndKills() {
        setNeed(NeedType.FUN, 20.0D);
        BlockState ripe = Blocks.WHEAT.m_49966_().m_61124_(Blocks.WHEAT.age, 7);
        // one tick: only the first break counts for the 5-tick block cooldown; ores and ripe crops always pay
        breakAt(0, Blocks.STONE.m_49966_());
        breakAt(1, Blocks.STONE.m_49966_());
        for (Block ore : new Block[] {Blocks.COAL_ORE, Blocks.IRON_ORE, Blocks.GOLD_ORE, Blocks.DIAMOND_ORE}) {
            breakAt(2, ore.m_49966_());
        }
        breakAt(3, ripe);
        assertFun(20.0D + 0.5D + 0.75D + 1.5D + 5.0D + 1.0D, 0.3D);
        // These breaks also cost 0.15 hygiene.
        assertEquals(99.85D, need(NeedType.HYGIENE), 1.0E-9);

        game.tick(5);
        breakAt(4, ripe.m_61124_(Blocks.WHEAT.age, 6));
        PlayerActions.placeBlock(player(), new BlockPos(5, 64, 0), Blocks.STONE.m_49966_());
        PlayerActions.placeBlock(player(), new BlockPos(6, 64, 0), Blocks.WHEAT.m_49966_());
        // Fun plus pool goes from 29.05 to 30.7, so the unripe crop break and the two placements
        // add 1.65 between them.
        assertFun(29.75D, 0.95D);
        // Another 0.15 hygiene is lost.
        assertEquals(99.7D, need(NeedType.HYGIENE), 1.0E-9);

        for (int i = 0; i < 2; i++) { // the second craft is inside the 40-tick cooldown
            post(new PlayerEvent.ItemCraftedEvent(player()));
        }
        // Only the first craft pays, adding 1.
        assertFun(30.75D, 0.95D);
        // The advancement and the empty catch together raise fun from 30.75 to 55.75.
        PlayerActions.earnAdvancement(player(), new ResourceLocation("story/smelt_iron"));
        PlayerActions.fish(player(), List.of());
        assertFun(55.75D, 0.95D); // an empty catch pays nothing and leaves the cooldown unspent
        PlayerActions.fish(player(), List.of(new ItemStack(Items.COD)));
        PlayerActions.fish(player(), List.of(new ItemStack(Items.COD)));
        // The two cod catches add 7 between them.
        assertFun(62.75D, 0.95D);

        kill(spawn(ZOMBIE.m_20615_(level()), 1.5D)); // attack 0.35 to the pool, then the hostile kill
        // Fun plus pool goes from 63.7 to 69.05, a rise of 5.35.
        assertFun(68.75D, 0.3D);
        // The zombie fight costs 0.5 hygiene and 0.25 social.
        assertEquals(99.2D, need(NeedType.HYGIENE), 1.0E-9);
        assertEquals(99.75D, need(NeedType.SOCIAL), 1.0E-9);
        kill(spawn(EntityType.VILLAGER.m_20615_(level()), 1.5D));
        // Killing a villager leaves fun and social unchanged but costs 0.25 hygiene.
        assertFun(68.75D, 0.3D);
        assertEquals(98.95D, need(NeedType.HYGIENE), 1.0E-9);
        assertEquals(99.75D, need(NeedType.SOCIAL), 1.0E-9);
        // block breaks 2 x 0.06 and the attack 0.1 wait in the hygiene pool, the hostile hit 0.05 in the social pool
        assertEquals(0.22D, NeedsHelper.getHygieneActivityLoss(player()), 1.0E-9);
        assertEquals(0.05D, NeedsHelper.getSocialActivityLoss(player()), 1.0E-9);
    }

    @Test
    void socialFromCompanyTalkAndTrade() {
        setNeed(NeedType.SOCIAL, 50.0D);
        // The second player stands 6 blocks away and is logged out in the finally block even if
        // ticking throws, so no later test sees it.
        ServerPlayer other = server(() -> game.server.login("Other"));
        server(() -> {
            other.m_7678_(6.5D, 64.0D, 0.5D, 0.0F, 0.0F);
            game.server.join(other);
        });
        try {
            game.tick(19);
        } finally {
            server(() -> game.server.logout(other));
        }
        // Company gives 1 social over the first 20 ticks.
        assertEquals(51.0D, need(NeedType.SOCIAL), 1.0E-9);

        Villager villager = spawn(EntityType.VILLAGER.m_20615_(level()), 5.5D);
        Wolf wolf = spawn(WOLF.m_20615_(level()), 2.5D);
        game.tick(20);
        // The villager 5 blocks away and the wolf 2 blocks away together give 0.35 over 20 ticks.
        assertEquals(51.35D, need(NeedType.SOCIAL), 1.0E-9);
        server(() -> wolf.m_7105_(true));
        game.tick(20);
        // After the wolf call, the same 20 ticks give 0.7.
        assertEquals(52.05D, need(NeedType.SOCIAL), 1.0E-9);
        server(() -> villager.m_6034_(12.5D, 64.0D, 0.5D));
        game.tick(20);
        // With the villager moved 12 blocks away, the gain drops back to 0.35.
        assertEquals(52.4D, need(NeedType.SOCIAL), 1.0E-9);

        PlayerActions.interact(player(), villager, InteractionHand.OFF_HAND);
        // An off-hand interaction pays nothing.
        assertEquals(52.4D, need(NeedType.SOCIAL), 1.0E-9);
        PlayerActions.interact(player(), villager, InteractionHand.MAIN_HAND);
        PlayerActions.interact(player(), villager, InteractionHand.MAIN_HAND);
        PlayerActions.interact(player(), wolf, InteractionHand.MAIN_HAND);
        PlayerActions.trade(player());
        PlayerActions.trade(player());
        // The two villager interactions, the wolf interaction and the two trades add 9 in total.
        assertEquals(52.4D + 2.0D + 2.0D + 5.0D, need(NeedType.SOCIAL), 1.0E-9);
        game.tick(40); // the wolf pays 0.35 at ticks 100 and 120
        server(() -> player().m_7292_(new MobEffectInstance(NeedsMobEffects.PLEASANT_SCENT.get(), 100)));
        PlayerActions.trade(player());
        // 61.4 plus the wolf's 0.7 and one trade of 5 raised by a factor of 1.2 under the scent
        // effect.
        assertEquals(61.4D + 2 * 0.35D + 5.0D * 1.2D, need(NeedType.SOCIAL), 1.0E-9);
    }

    @Test
    void hygieneFromWaterRainSwampAndDamage() {
        setNeed(NeedType.HYGIENE, 50.0D);
        BlockPos feet = new BlockPos(0, 64, 0);
        server(() -> level().m_7731_(feet, Blocks.WATER.m_49966_(), 3));
        game.tick(5);
        // Standing in water adds 1 hygiene per tick: 5 ticks take 50 to 55.
        assertEquals(55.0D, need(NeedType.HYGIENE), 1.0E-9);
        server(() -> level().setBiome(feet, Biome.key("swamp")));
        game.tick(5);
        // Swamp water instead costs 0.1 per tick, so 5 ticks lower 55 to 54.5.
        assertEquals(54.5D, need(NeedType.HYGIENE), 1.0E-9);

        server(() -> {
            level().m_7471_(feet, false);
            level().setBiome(feet, Biome.key("plains"));
            level().setRaining(true);
        });
        game.tick(10);
        // Rain in the open adds 0.08 per tick, 0.8 over 10 ticks.
        assertEquals(55.3D, need(NeedType.HYGIENE), 1.0E-9);
        server(() -> level().m_7731_(new BlockPos(0, 70, 0), Blocks.STONE.m_49966_(), 3));
        game.tick(10); // under a roof
        assertEquals(55.3D, need(NeedType.HYGIENE), 1.0E-9);

        server(() -> player().m_6469_(player().m_269291_().m_269483_(), 2.0F));
        // Taking 2 damage costs 0.5 hygiene at once.
        assertEquals(54.8D, need(NeedType.HYGIENE), 1.0E-9);
    }

    /**
     * Places the entity at the given x on y 64, z 0.5 and adds it to the level on the server side,
     * then returns the same entity so callers can keep its subtype.
     */
    private <T extends Entity> T spawn(T entity, double x) {
        server(() -> {
            entity.m_7678_(x, 64.0D, 0.5D, 0.0F, 0.0F);
            level().m_7967_(entity);
        });
        return entity;
    }

    /**
     * Sets the vehicle's velocity before the player boards, so a speed of 0.0 tests a vehicle
     * standing still.
     */
    private void ride(Entity vehicle, double speed) {
        server(() -> {
            vehicle.m_20256_(new Vec3(speed, 0.0D, 0.0D));
            player().m_7998_(vehicle, true);
        });
    }

    /**
     * Health is set to 1 first so the single attack kills the mob and the kill reward runs.
     */
    private void kill(Mob mob) {
        server(() -> mob.m_21153_(1.0F));
        PlayerActions.attack(player(), mob);
    }

    /**
     * Blocks go in the z 2 row, away from the player at z 0.5, and are set on the server before
     * the break.
     */
    private void breakAt(int x, BlockState state) {
        BlockPos pos = new BlockPos(x, 64, 2);
        server(() -> level().m_7731_(pos, state, 3));
        PlayerActions.breakBlock(player(), pos);
    }

    /**
     * Posts on the server side so the handlers run as they would in play.
     */
    private void post(net.minecraftforge.eventbus.api.Event event) {
        server(() -> MinecraftForge.EVENT_BUS.post(event));
    }

    /**
     * Both values are checked to 1e-9, so fun and its pool must each match exactly, not just their
     * sum.
     */
    private void assertFun(double fun, double pool) {
        assertEquals(fun, need(NeedType.FUN), 1.0E-9, "fun");
        assertEquals(pool, NeedsHelper.getFunActivityGain(player()), 1.0E-9, "fun pool");
    }

    /**
     * Bare subclasses give the tests one entity of each kind the gains look for: a hostile mob, a
     * horse, a tamable animal and a minecart.
     */
    static final class Zombie extends Mob implements Enemy {
        Zombie(EntityType<Zombie> type, Level level) {
            super(type, level);
        }
    }

    static final class Horse extends AbstractHorse {
        Horse(EntityType<Horse> type, Level level) {
            super(type, level);
        }
    }

    static final class Wolf extends TamableAnimal {
        Wolf(EntityType<Wolf> type, Level level) {
            super(type, level);
        }
    }

    static final class Minecart extends AbstractMinecart {
        Minecart(EntityType<Minecart> type, Level level) {
            super(type, level);
        }
    }
}
