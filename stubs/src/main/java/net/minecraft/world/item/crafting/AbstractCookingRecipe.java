// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Cooking one input (slot 0) into a result, in some time and for some experience. */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
    protected final Ingredient f_43729_;
    private final RecipeType<?> type;
    private final ResourceLocation id;
    private final String group;
    private final CookingBookCategory category;
    private final ItemStack result;
    private final float experience;
    private final int cookingTime;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, CookingBookCategory category,
            Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.group = group;
        this.category = category;
        this.f_43729_ = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return f_43729_.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registries) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registries) {
        return result;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Unlike the game's getIngredients, which returns a growable list, this list is fixed at
        // one entry, so adding to it throws.
        return NonNullList.m_122783_(Ingredient.f_43901_, f_43729_);
    }

    @Override
    public String m_6076_() {
        return group;
    }

    public CookingBookCategory m_245534_() {
        return category;
    }

    public float m_43750_() {
        return experience;
    }

    public int m_43753_() {
        return cookingTime;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }
}
