// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraftforge.common.brewing;

import net.minecraft.world.item.ItemStack;

/** One brewing-stand recipe: a bottle (input) and an ingredient make an output. */
public interface IBrewingRecipe {
    boolean isInput(ItemStack input);

    boolean isIngredient(ItemStack ingredient);

    /** The brewed stack, or an empty stack when the pair is not this recipe's. */
    ItemStack getOutput(ItemStack input, ItemStack ingredient);
}
