// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/** Reads the game's cooking recipes: {"ingredient", "result": item id, "experience", "cookingtime"}. */
public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    public static final SimpleCookingSerializer<CookingRecipe> SMELTING = register("smelting", (id, group, category, ingredient, result, experience, time) ->
            new CookingRecipe(RecipeType.f_44108_, id, group, category, ingredient, result, experience, time), 200);
    public static final SimpleCookingSerializer<CookingRecipe> SMOKING = register("smoking", (id, group, category, ingredient, result, experience, time) ->
            new CookingRecipe(RecipeType.f_44110_, id, group, category, ingredient, result, experience, time), 100);
    public static final SimpleCookingSerializer<CookingRecipe> BLASTING = register("blasting", (id, group, category, ingredient, result, experience, time) ->
            new CookingRecipe(RecipeType.f_44109_, id, group, category, ingredient, result, experience, time), 100);
    /**
     * Vanilla's campfire serializer uses a default cooking time of 100 ticks, not 600.
     */
    public static final SimpleCookingSerializer<CampfireCookingRecipe> CAMPFIRE_COOKING = register("campfire_cooking", CampfireCookingRecipe::new, 600);

    private final Factory<T> factory;
    private final int defaultCookingTime;

    private SimpleCookingSerializer(Factory<T> factory, int defaultCookingTime) {
        this.factory = factory;
        this.defaultCookingTime = defaultCookingTime;
    }

    private static <T extends AbstractCookingRecipe> SimpleCookingSerializer<T> register(String name, Factory<T> factory, int defaultCookingTime) {
        return ForgeRegistries.RECIPE_SERIALIZERS.register(new ResourceLocation(name), new SimpleCookingSerializer<>(factory, defaultCookingTime));
    }

    /** Makes the recipe straight from its parts (the game's own recipes are built this way). */
    public T create(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience) {
        return factory.create(id, "", CookingBookCategory.FOOD, ingredient, result, experience, defaultCookingTime);
    }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        CookingBookCategory category = CookingBookCategory.f_243806_.m_262792_(GsonHelper.m_13851_(json, "category", null), CookingBookCategory.MISC);
        // The result is read only as a string item id, with count 1. Forge also accepts an object
        // here.
        ItemStack result = new ItemStack(Items.byId(new ResourceLocation(GsonHelper.m_13906_(json, "result"))));
        return factory.create(id, GsonHelper.m_13851_(json, "group", ""), category, Ingredient.m_43917_(json.get("ingredient")), result,
                GsonHelper.m_13820_(json, "experience", 0.0F), GsonHelper.m_13824_(json, "cookingtime", defaultCookingTime));
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        String group = buffer.m_130277_();
        CookingBookCategory category = buffer.m_130066_(CookingBookCategory.class);
        Ingredient ingredient = Ingredient.m_43940_(buffer);
        ItemStack result = new ItemStack(Items.byId(new ResourceLocation(buffer.m_130277_())), buffer.m_130242_());
        return factory.create(id, group, category, ingredient, result, buffer.readFloat(), buffer.m_130242_());
    }

    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130070_(recipe.m_6076_());
        buffer.m_130068_(recipe.m_245534_());
        recipe.m_7527_().get(0).m_43923_(buffer);
        ItemStack result = recipe.m_8043_(RegistryAccess.EMPTY);
        // Vanilla writes the result with writeItem, which includes its tag. Here only the id and
        // count are written, so the tag is lost.
        buffer.m_130070_(ForgeRegistries.ITEMS.getKey(result.m_41720_()).toString());
        buffer.m_130130_(result.m_41613_());
        buffer.writeFloat(recipe.m_43750_());
        buffer.m_130130_(recipe.m_43753_());
    }

    public interface Factory<T extends AbstractCookingRecipe> {
        T create(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result,
                float experience, int cookingTime);
    }
}
