// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * What a recipe slot accepts: listed stacks (a listed stack carrying a tag accepts only stacks with
 * that same tag) and the members of item tags. The empty ingredient accepts only empty stacks.
 */
public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of(), List.of());
    private final List<ItemStack> stacks;
    private final List<TagKey<Item>> tags;

    private Ingredient(List<ItemStack> stacks, List<TagKey<Item>> tags) {
        this.stacks = stacks;
        this.tags = tags;
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(ItemStack::new).toList(), List.of());
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        return new Ingredient(Arrays.stream(stacks).map(ItemStack::m_41777_).toList(), List.of());
    }

    public static Ingredient m_204132_(TagKey<Item> tag) {
        return new Ingredient(List.of(), List.of(tag));
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (stacks.isEmpty() && tags.isEmpty()) {
            return stack.m_41619_();
        }
        // Vanilla compares only the item of each listed stack. The extra rule here, that a listed
        // stack's tag must equal the tested stack's tag, belongs to this stub alone.
        return tags.stream().anyMatch(tag -> stack.m_204117_(tag))
                || stacks.stream().anyMatch(listed -> stack.m_150930_(listed.m_41720_())
                        && (listed.m_41783_() == null || Objects.equals(listed.m_41783_(), stack.m_41783_())));
    }

    /** {"item": id}, {"tag": id} or an array of them. */
    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            throw new JsonSyntaxException("Item cannot be null");
        }
        List<ItemStack> stacks = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray().asList() : List.of(json)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.has("item")) {
                String id = GsonHelper.m_13906_(entry, "item");
                Item item = Items.byId(new ResourceLocation(id));
                if (item == null || item == Items.AIR) {
                    throw new JsonSyntaxException("Unknown item '" + id + "'");
                }
                stacks.add(new ItemStack(item));
            } else if (entry.has("tag")) {
                ResourceLocation id = new ResourceLocation(GsonHelper.m_13906_(entry, "tag"));
                // A tag id missing from ItemTags.ALL throws here. Vanilla makes a tag key for any
                // id without checking that the tag exists.
                tags.add(ItemTags.ALL.stream().filter(tag -> tag.f_203868_().equals(id)).findFirst()
                        .orElseThrow(() -> new JsonSyntaxException("Unknown item tag '" + id + "'")));
            } else {
                throw new JsonSyntaxException("Expected item to have either an 'item' or a 'tag' member");
            }
        }
        return new Ingredient(List.copyOf(stacks), List.copyOf(tags));
    }

    /** Written as the list of accepted item ids (tags spelled out into their items). */
    public void m_43923_(FriendlyByteBuf buffer) {
        // Vanilla writes each accepted stack in full, with count and tag. Here only item ids are
        // written, so an ingredient read back loses any tag rule.
        List<Item> items = new ArrayList<>(stacks.stream().map(ItemStack::m_41720_).toList());
        tags.forEach(tag -> items.addAll(tag.members()));
        buffer.m_130130_(items.size());
        items.forEach(item -> buffer.m_130070_(ForgeRegistries.ITEMS.getKey(item).toString()));
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        ItemLike[] items = new ItemLike[buffer.m_130242_()];
        for (int i = 0; i < items.length; i++) {
            items[i] = Items.byId(new ResourceLocation(buffer.m_130277_()));
        }
        return items.length == 0 ? f_43901_ : m_43929_(items);
    }
}
