// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.particle;

/** How a particle's quad is drawn (which sheet, blending). */
public class ParticleRenderType {
    public static final ParticleRenderType f_107431_ = new ParticleRenderType("particle_sheet_translucent");
    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
