// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A food or drink that is used up into its container (bowl, bottle, bucket); milk also clears every effect. */
public class ConsumableItem extends Item {
    private final UseAnim anim;
    private final int duration;
    private final Item container;
    private final boolean clearsEffects;

    public ConsumableItem(Properties properties, UseAnim anim, int duration, Item container, boolean clearsEffects) {
        super(properties);
        this.anim = anim;
        this.duration = duration;
        this.container = container;
        this.clearsEffects = clearsEffects;
    }

    /** Food is eaten only when the player may eat; a drink that is no food is always drunk. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return m_41472_() ? super.m_7203_(level, player, hand) : ItemUtils.m_150959_(level, player, hand);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return anim;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return duration;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        boolean creative = entity instanceof Player player && player.m_150110_().f_35937_;
        ItemStack rest = super.m_5922_(stack, level, entity);
        if (!m_41472_() && !creative) {
            rest.m_41774_(1);
        }
        if (clearsEffects && !level.m_5776_()) {
            List.copyOf(entity.getActiveEffectsMap().keySet()).forEach(entity::m_21195_);
        }
        if (creative) {
            return rest;
        }
        if (rest.m_41619_()) {
            return new ItemStack(container);
        }
        if (entity instanceof Player player && !player.m_150109_().m_36054_(new ItemStack(container))) {
            player.m_36176_(new ItemStack(container), false);
        }
        return rest;
    }
}
