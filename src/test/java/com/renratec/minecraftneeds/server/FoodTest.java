/*
 * Checks eating and drinking: foods past a full bar, soups and others that also add thirst, cake
 * slices eaten with an empty hand, sneaking to drink from water blocks and cauldrons, bottles
 * filled by biome, and the four bottled drinks. eat holds one item and uses it to the end. water
 * places a water block at (x, y, 0) and sets its biome on the server, returning the position for
 * click. Needs are set and checked in the order hunger, thirst, energy, bladder, hygiene, fun.
 */
package com.renratec.minecraftneeds.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renratec.minecraftneeds.common.needs.NeedType;
import com.renratec.minecraftneeds.common.potion.NeedsPotionHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper;
import com.renratec.minecraftneeds.common.water.NeedsWaterHelper.WaterType;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class FoodTest extends PlayTestBase {
    private void eat(Item item) {
        hold(new ItemStack(item));
        useToEnd();
    }

    private BlockPos water(int x, int y, String biome) {
        BlockPos pos = new BlockPos(x, y, 0);
        server(() -> {
            level().m_46597_(pos, Blocks.WATER.m_49966_());
            level().setBiome(pos, Biome.key(biome));
        });
        return pos;
    }

    @Test
    void cookedRawAndRottenFoodAreEatenPastAFullFoodBar() {
        needs(50, 100, 100, 100, 100, 100);
        assertFalse(player().m_36391_(false));
        eat(Items.COOKED_BEEF);
        // Bladder falls by 0.35 times a running total: 8.8 after the cooked beef, 12.1 (3.3 more)
        // after the raw beef and 16.2 (4.1 more) after Items.f_42583_, while hunger rises by 32, 6
        // and 4 and the raw and third foods cost 2 and 4 hygiene.
        assertNeeds(82, 100, 100, 100 - 8.8 * 0.35, 100, 100);
        eat(Items.BEEF);
        assertNeeds(88, 100, 100, 100 - 12.1 * 0.35, 98, 100);
        eat(Items.f_42583_);
        assertNeeds(92, 100, 100, 100 - 16.2 * 0.35, 94, 100);
    }

    @Test
    void soupsHoneyAndMilkAlsoQuenchThirst() {
        needs(50, 50, 50, 100, 100, 100);
        eat(Items.f_42400_);
        // Hunger +24, thirst +18, and bladder falls by 0.35 of the running total plus a flat 6.
        assertNeeds(74, 68, 50, 100 - 6.6 * 0.35 - 6, 100, 100);
        assertTrue(held().m_150930_(Items.BOWL));
        eat(Items.f_42718_);
        // Hunger +24, thirst +18, energy +15, and the flat bladder cost grows by another 6 to 12.
        assertNeeds(98, 86, 65, 100 - 13.2 * 0.35 - 12, 100, 100);
        eat(Items.f_42787_);
        // Hunger +24, thirst +10, flat bladder cost 4 more to 16.
        assertNeeds(122, 96, 65, 100 - 19.3 * 0.35 - 16, 100, 100);
        eat(Items.f_42455_);
        // Only thirst (+34) and the flat bladder cost (+14 to 30) change; the running total stays
        // 19.3.
        assertNeeds(122, 130, 65, 100 - 19.3 * 0.35 - 30, 100, 100);
        assertTrue(held().m_150930_(Items.f_42446_));
    }

    @Test
    void aFullHungerBarStartsTheFoodCooldownThatRefusesFood() {
        needs(90, 100, 100, 100, 100, 100);
        // From 90 the beef gives 122, past full, which starts the food cooldown.
        eat(Items.COOKED_BEEF);
        hold(new ItemStack(Items.COOKED_BEEF));
        assertEquals(InteractionResult.FAIL, use());
        assertFalse(player().m_6117_());
        game.tick(40);
        // The 40 ticks change no need, and afterwards eating can start again.
        assertNeeds(122, 100, 100, 100 - 8.8 * 0.35, 100, 100);
        use();
        assertTrue(player().m_6117_());
    }

    @Test
    void cakeSlicesAreEatenWithAnEmptyHandUntilHungerIsFull() {
        BlockPos cake = new BlockPos(2, 64, 0);
        BlockState full = Blocks.CAKE.m_49966_();
        hold(ItemStack.f_41583_);
        server(() -> level().m_46597_(cake, full));
        needs(50, 100, 100, 100, 100, 100);
        assertEquals(InteractionResult.SUCCESS, click(cake));
        // One slice adds 8 hunger and costs 0.75 bladder, and the bite property moves from 0 to 1.
        assertNeeds(58, 100, 100, 99.25, 100, 100);
        assertEquals(1, level().m_8055_(cake).m_61143_(CakeBlock.f_51180_));
        // Set to bite 6, one more click eats the last slice and the block state then passes
        // m_60795_.
        server(() -> level().m_46597_(cake, full.m_61124_(CakeBlock.f_51180_, 6)));
        click(cake);
        assertNeeds(66, 100, 100, 98.5, 100, 100);
        assertTrue(level().m_8055_(cake).m_60795_());

        server(() -> level().m_46597_(cake, full));
        setNeed(NeedType.HUNGER, 95);
        click(cake);
        click(cake);
        // The first click gives 95 + 8 = 103; the second is refused because hunger is past full,
        // so bladder falls by only one slice's 0.75.
        assertNeeds(103, 100, 100, 97.75, 100, 100);
        setNeed(NeedType.HUNGER, 50);
        // Reaching 103 started the food cooldown, so even at hunger 50 the click fails and the
        // cake keeps its single bite.
        assertEquals(InteractionResult.FAIL, click(cake));
        assertNeeds(50, 100, 100, 97.75, 100, 100);
        assertEquals(1, level().m_8055_(cake).m_61143_(CakeBlock.f_51180_));
    }

    @Test
    void sneakingWithAnEmptyHandDrinksTheWaterClickedOrStoodIn() {
        hold(ItemStack.f_41583_);
        needs(100, 50, 100, 100, 100, 100);
        BlockPos clean = water(2, 63, "river");
        click(clean);
        // Without sneaking the empty-hand click drinks nothing.
        assertNeeds(100, 50, 100, 100, 100, 100);
        keys(true, GLFW.GLFW_KEY_LEFT_SHIFT);
        assertEquals(InteractionResult.SUCCESS, click(clean));
        // Clean river water: thirst +20, bladder -6.
        assertNeeds(100, 70, 100, 94, 100, 100);

        BlockPos swamp = water(4, 63, "swamp");
        click(swamp);
        click(swamp);
        // The two swamp sips together add 10 thirst and cost 12 bladder; both effects end at 120
        // ticks.
        assertNeeds(100, 80, 100, 82, 100, 100);
        assertEquals(120, effect(MobEffects.f_19614_));
        assertEquals(120, effect(MobEffects.f_19604_));

        // The player stands in ocean water at (6, 64) and clicks the block below, so the water
        // stood in is drunk.
        server(() -> player().m_6034_(6.5, 64, 0.5));
        water(6, 64, "ocean");
        click(new BlockPos(6, 63, 0));
        // Ocean water adds no thirst, costs 6 bladder and adds 60 ticks of f_19604_, 120 to 180.
        assertNeeds(100, 80, 100, 76, 100, 100);
        assertEquals(180, effect(MobEffects.f_19604_));

        BlockPos cauldron = new BlockPos(8, 64, 0);
        server(() -> level().m_46597_(cauldron, Blocks.f_152476_.m_49966_().m_61124_(LayeredCauldronBlock.LEVEL, 3)));
        click(cauldron);
        // A level-3 cauldron gives thirst +20 to 100, bladder -6, and loses one level.
        assertNeeds(100, 100, 100, 70, 100, 100);
        assertEquals(2, level().m_8055_(cauldron).m_61143_(LayeredCauldronBlock.LEVEL));
        // With thirst full, both the cauldron and the clean water are refused, leaving needs and
        // cauldron level as they were.
        click(cauldron);
        click(clean);
        assertNeeds(100, 100, 100, 70, 100, 100);
        assertEquals(2, level().m_8055_(cauldron).m_61143_(LayeredCauldronBlock.LEVEL));
        keys(false, GLFW.GLFW_KEY_LEFT_SHIFT);
    }

    @Test
    void glassBottlesFillWithTheWaterOfTheBiome() {
        hold(new ItemStack(Items.f_42590_, 4));
        click(water(2, 63, "plains"));
        click(water(4, 63, "mangrove_swamp"));
        click(water(6, 63, "beach"));
        water(0, 63, "plains");
        server(() -> player().m_146926_(90.0F));
        // The fourth bottle is filled by use() while looking at the plains water placed at (0, 63,
        // 0), not by a block click.
        assertEquals(InteractionResult.CONSUME, use());

        List<ItemStack> stacks = new ArrayList<>(player().m_150109_().items);
        int[] counts = new int[3];
        stacks.stream().filter(NeedsWaterHelper::isWaterBottle)
                .forEach(stack -> counts[NeedsWaterHelper.getWaterBottleType(stack).ordinal()] += stack.m_41613_());
        assertEquals(List.of(2, 1, 1), List.of(counts[0], counts[1], counts[2]));
        assertTrue(stacks.stream().anyMatch(stack -> stack.m_41786_().getString().equals("Dirty Water Bottle")));
        assertTrue(stacks.stream().anyMatch(stack -> stack.m_41786_().getString().equals("Salt Water Bottle")));
        assertFalse(stacks.stream().anyMatch(stack -> stack.m_150930_(Items.f_42590_)));
    }

    @Test
    void eachWaterTypeAndTheHydrationPotionQuenchThirstDifferently() {
        needs(100, 20, 100, 100, 100, 100);
        hold(NeedsWaterHelper.createCleanWaterBottle());
        useToEnd();
        // Clean water: thirst +35, bladder -10, and the bottle is handed back.
        assertNeeds(100, 55, 100, 90, 100, 100);
        assertTrue(held().m_150930_(Items.f_42590_));
        hold(NeedsPotionHelper.createHydrationPotion());
        useToEnd();
        // Hydration potion: thirst +25, bladder -10.
        assertNeeds(100, 80, 100, 80, 100, 100);
        hold(NeedsWaterHelper.createWaterBottle(WaterType.SALT));
        useToEnd();
        // Salt water: no thirst, bladder -10, and 60 ticks of f_19604_.
        assertNeeds(100, 80, 100, 70, 100, 100);
        assertEquals(60, effect(MobEffects.f_19604_));
        hold(NeedsWaterHelper.createWaterBottle(WaterType.DIRTY));
        useToEnd();
        // Dirty water: thirst +5, bladder -10.
        assertEquals(85, need(NeedType.THIRST), EPS);
        assertEquals(60, need(NeedType.BLADDER), EPS);
        assertEquals(60, effect(MobEffects.f_19614_));
        // 88, not 120: the salt effect's remaining time kept counting down while the dirty bottle
        // was drunk, and 60 was then added to what was left.
        assertEquals(88, effect(MobEffects.f_19604_));
    }
}
