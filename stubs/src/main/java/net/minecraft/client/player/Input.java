// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.player;

/** The local player's movement input for one tick, read from the movement keys. */
public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    @Override
    public String toString() {
        return "left " + f_108566_ + " forward " + f_108567_ + " up " + f_108568_ + " down " + f_108569_
                + " left " + f_108570_ + " right " + f_108571_ + " jump " + f_108572_ + " shift " + f_108573_;
    }
}
