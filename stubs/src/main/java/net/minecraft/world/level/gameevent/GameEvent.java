// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157794_ = new GameEvent("block_destroy");
    public static final GameEvent f_157806_ = new GameEvent("eat");
    public static final GameEvent f_157816_ = new GameEvent("fluid_pickup");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
