// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.particle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/** The sprites of one particle type, in the order its particle description lists them. */
public interface SpriteSet {
    /** The sprite for this point of a particle's life. */
    ResourceLocation get(int age, int lifetime);

    ResourceLocation get(RandomSource random);
}
