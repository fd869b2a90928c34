// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.entity.player;

public class Abilities {
    /** Builds instantly and uses no items (creative). */
    public boolean f_35937_;
    /** Takes no damage. */
    public boolean f_35934_;
}
