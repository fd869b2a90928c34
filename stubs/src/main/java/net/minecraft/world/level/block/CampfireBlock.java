// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/** A campfire; it is lit when placed. */
public class CampfireBlock extends Block {
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

    public CampfireBlock() {
        super(false, LIT);
        m_49959_(m_49966_().m_61124_(LIT, true));
    }

    public static boolean m_51319_(BlockState state) {
        return state.m_60734_() instanceof CampfireBlock && state.m_61143_(LIT);
    }
}
