// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A bottle holding the potion in its tag: drunk in 32 ticks, gives the potion's effects, leaves a glass bottle. */
public class PotionItem extends ConsumableItem {
    public PotionItem(Properties properties) {
        super(properties, UseAnim.DRINK, 32, Items.f_42590_, false);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof ServerPlayer player) {
            CriteriaTriggers.f_10592_.m_23682_(player, stack);
        }
        if (!level.m_5776_()) {
            for (MobEffectInstance effect : PotionUtils.m_43579_(stack).effects()) {
                entity.m_7292_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(),
                        effect.m_19571_(), effect.m_19572_(), effect.m_19575_()));
            }
        }
        if (entity instanceof Player player) {
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
        return super.m_5922_(stack, level, entity);
    }

    /** e.g. "item.minecraft.potion.effect.water". */
    @Override
    public String m_5671_(ItemStack stack) {
        return m_5524_() + ".effect." + ForgeRegistries.POTIONS.getKey(PotionUtils.m_43579_(stack)).m_135815_();
    }
}
