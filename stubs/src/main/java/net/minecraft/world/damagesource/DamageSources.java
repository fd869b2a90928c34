// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269064_() {
        return new DamageSource(null);
    }

    public DamageSource m_269483_() {
        return new DamageSource(null);
    }

    public DamageSource m_269075_(Player attacker) {
        return new DamageSource(attacker);
    }
}
