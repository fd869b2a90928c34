// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An item, a count and an optional tag (which also carries the damage and a custom name). */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack of(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        ItemStack stack = new ItemStack(item, saved.getInt("Count"));
        if (saved.m_128441_("tag")) {
            stack.tag = saved.getCompound("tag").m_6426_();
        }
        return stack;
    }

    public CompoundTag save() {
        CompoundTag saved = new CompoundTag();
        saved.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        saved.putInt("Count", count);
        if (tag != null) {
            saved.m_128365_("tag", tag.m_6426_());
        }
        return saved;
    }

    public boolean m_41619_() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return tag.contains(m_41720_());
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize(this);
    }

    public ItemStack m_41777_() {
        return m_255036_(count);
    }

    public ItemStack m_255036_(int count) {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        copy.hoverName = hoverName;
        return copy;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public int m_41773_() {
        return tag == null ? 0 : tag.getInt("Damage");
    }

    public void m_41721_(int damage) {
        m_41784_().putInt("Damage", Math.max(0, damage));
    }

    public boolean m_41763_() {
        return !m_41619_() && item.m_41465_();
    }

    /** Wears the item; at full wear onBroken runs and one item is used up. Creative players never wear items. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, this stub has no Unbreaking roll to cut the amount, does not skip the
        // client side, and fires no broken-item stat or advancement trigger.
        if (!m_41763_() || entity instanceof Player player && player.m_150110_().f_35937_) {
            return;
        }
        int damage = m_41773_() + amount;
        if (damage >= item.m_41462_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        } else {
            m_41721_(damage);
        }
    }

    /** The custom name lives in the tag's "display" entry, like the game's, so it takes part in stacking. */
    public ItemStack m_41714_(Component name) {
        CompoundTag display = m_41784_().getCompound("display");
        // The game stores the name as JSON text and parses it back. This stub stores the plain
        // string and keeps the Component in hoverName, so a stack loaded through of() reads its
        // name back as literal text.
        display.m_128359_("Name", name.getString());
        tag.m_128365_("display", display);
        hoverName = name;
        return this;
    }

    public void m_41787_() {
        hoverName = null;
        if (tag != null) {
            // The game removes only "Name" and drops "display" only once it is empty. This stub
            // drops the whole "display" entry, so lore and colour go with the name.
            tag.m_128473_("display");
            if (tag.m_128456_()) {
                tag = null;
            }
        }
    }

    public boolean m_41788_() {
        return tag != null && tag.getCompound("display").m_128441_("Name");
    }

    public Component m_41786_() {
        if (m_41788_()) {
            return hoverName != null ? hoverName : Component.m_237113_(tag.getCompound("display").m_128461_("Name"));
        }
        return Component.m_237115_(m_41720_().m_5671_(this));
    }

    public boolean m_41614_() {
        return m_41720_().m_41472_();
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        return m_41720_().getFoodProperties(this, entity);
    }

    public UseAnim m_41780_() {
        return m_41720_().m_6164_(this);
    }

    public int m_41779_() {
        return m_41720_().m_8105_(this);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    public void m_41731_(Level level, LivingEntity entity, int remaining) {
        m_41720_().m_5929_(level, entity, this, remaining);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return m_41720_().m_5922_(this, level, entity);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_() + (tag == null ? "" : " " + tag);
    }
}
