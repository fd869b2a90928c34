// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

/** Health, effects, hands, item use and sleeping. */
public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final AttributeMap attributes = new AttributeMap();
    private float health = 20.0F;
    private boolean dead;
    private boolean fallFlying;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;
    private BlockPos sleepingPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        health = compound.m_128441_("Health") ? compound.getFloat("Health") : health;
    }

    /**
     * Only Health is saved and read back here; Minecraft also stores effects, absorption and more.
     */
    @Override
    protected void m_7380_(CompoundTag compound) {
        compound.putFloat("Health", health);
    }

    public abstract ItemStack m_21120_(InteractionHand hand);

    public abstract void m_21008_(InteractionHand hand, ItemStack stack);

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), health));
    }

    /**
     * Fixed at 20 here; Minecraft reads the max health attribute.
     */
    public float m_21233_() {
        return 20.0F;
    }

    /**
     * Forge's heal event is not posted here.
     */
    public void m_5634_(float amount) {
        if (m_6084_()) {
            m_21153_(health + amount);
        }
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !dead && health > 0.0F;
    }

    /** Forge's hurt and death events run first; a cancelled hurt changes nothing. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Armor, absorption and the hurt cooldown are not applied here, unlike Minecraft.
        if (!m_6084_() || isInvulnerable()) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) {
            return false;
        }
        m_21153_(health - hurt.getAmount());
        if (health <= 0.0F) {
            m_6667_(source);
        }
        return true;
    }

    public void m_6667_(DamageSource source) {
        if (dead || MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        m_8127_();
    }

    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance current = effects.get(instance.m_19544_());
        if (current != null) {
            return current.m_19558_(instance);
        }
        effects.put(instance.m_19544_(), instance);
        instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffectsMap() {
        return effects;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = effects.remove(effect);
        if (removed != null) {
            effect.m_6386_(this, attributes, removed.m_19564_());
        }
        return removed != null;
    }

    /**
     * Always false here, since nothing sets the flag.
     */
    public boolean m_21255_() {
        return fallFlying;
    }

    /**
     * Forge's use-start event is not posted, so nothing can change the duration or cancel the use.
     */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useHand = hand;
            useItemRemaining = stack.m_41779_();
        }
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public InteractionHand m_7655_() {
        return useHand;
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Sound and particles of a breaking tool; nothing to show in the stand-in. */
    public void m_21190_(InteractionHand hand) {
    }

    /**
     * Forge's use-tick event is not posted here; only the finish event is.
     */
    private void updateUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(useHand) != useItem) {
            m_5810_();
            return;
        }
        useItem.m_41731_(m_9236_(), this, useItemRemaining);
        if (--useItemRemaining <= 0) {
            ItemStack used = useItem.m_41777_();
            ItemStack result = useItem.m_41671_(m_9236_(), this);
            LivingEntityUseItemEvent.Finish finish = new LivingEntityUseItemEvent.Finish(this, used, result);
            MinecraftForge.EVENT_BUS.post(finish);
            m_5810_();
            m_21008_(useHand, finish.getResultStack());
        }
    }

    public boolean m_5803_() {
        return sleepingPos != null;
    }

    public Optional<BlockPos> m_21257_() {
        return Optional.ofNullable(sleepingPos);
    }

    /**
     * Unlike Minecraft, the sleeping pose is not set.
     */
    public void m_21250_(BlockPos pos) {
        sleepingPos = pos;
        m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.6875D, pos.m_123343_() + 0.5D);
        m_20256_(Vec3.f_82478_);
    }

    public void m_21258_() {
        sleepingPos = null;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (MobEffectInstance instance : new ArrayList<>(effects.values())) {
            if (!instance.m_19552_(this) && effects.get(instance.m_19544_()) == instance) {
                m_21195_(instance.m_19544_());
            }
        }
        updateUsingItem();
    }
}
