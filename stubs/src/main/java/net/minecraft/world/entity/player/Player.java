// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private final Map<Object, Integer> stats = new HashMap<>();
    private final String name;
    private Pose forcedPose;
    private boolean creative;
    private boolean spectator;
    private int sleepCounter;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : inventory.offhand;
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand = stack;
        }
    }

    public boolean m_7500_() {
        return creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    /** "survival", "creative" or "spectator". */
    public void setGameMode(String mode) {
        creative = mode.equals("creative");
        spectator = mode.equals("spectator");
        abilities.f_35937_ = creative;
        abilities.f_35934_ = creative || spectator;
    }

    public boolean m_36325_() {
        return m_21223_() > 0.0F && m_21223_() < m_21233_();
    }

    public boolean m_36391_(boolean canAlwaysEat) {
        return abilities.f_35934_ || canAlwaysEat || foodData.m_38721_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // All damage is refused while invulnerable, even damage that Minecraft lets past
        // invulnerability.
        return !abilities.f_35934_ && super.m_6469_(source, amount);
    }

    /**
     * A new set each call; Minecraft returns the level's shared one.
     */
    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public void m_36246_(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void m_36220_(ResourceLocation stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    /** Throws the stack out in front of the player: it leaves the player's hands into the level. */
    public void m_36176_(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored, and the stack is not spawned as an item entity.
        m_9236_().droppedItems().add(stack);
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    public Pose getForcedPose() {
        return forcedPose;
    }

    public void setForcedPose(Pose pose) {
        forcedPose = pose;
    }

    public int m_36318_() {
        return sleepCounter;
    }

    /** Lies down in the bed at pos (vanilla sleep). */
    public void startSleepInBed(BlockPos pos) {
        m_21250_(pos);
        sleepCounter = 0;
    }

    /** Gets up; PlayerWakeUpEvent is told first, while the sleep timer still counts. */
    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevel) {
        MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, wakeImmediately, updateLevel));
        m_21258_();
        sleepCounter = wakeImmediately ? 0 : 100;
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        // After waking, Minecraft keeps counting up to 110 and then resets, and it wakes a sleeper
        // that fails the time check; here the count just goes down.
        sleepCounter = m_5803_() ? Math.min(100, sleepCounter + 1) : Math.max(0, sleepCounter - 1);
        foodData.m_38710_(this);
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        CompoundTag food = new CompoundTag();
        food.putInt("foodLevel", foodData.m_38702_());
        food.putFloat("saturation", foodData.m_38722_());
        // Minecraft writes the food values straight into the entity tag, not under Food.
        compound.m_128365_("Food", food);
        compound.m_128365_("Inventory", inventory.save());
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        CompoundTag food = compound.getCompound("Food");
        foodData.m_38705_(food.getInt("foodLevel"));
        foodData.m_38717_(food.getFloat("saturation"));
        inventory.load(compound.getCompound("Inventory"));
    }
}
