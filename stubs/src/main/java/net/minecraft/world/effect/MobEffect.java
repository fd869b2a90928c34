// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.effect;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientMobEffectExtensions;
import standin.Loader;

public class MobEffect {
    private final MobEffectCategory category;
    // Set by the client extensions (initializeClient) and by the mod's MobEffectAccessor mixin.
    private Object effectRenderer;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        // On the client the effect's client extensions are asked for while it is being built.
        if (Loader.DIST == Dist.CLIENT) {
            initializeClient(extensions -> this.effectRenderer = extensions);
        }
    }

    public boolean m_19486_() {
        return category == MobEffectCategory.BENEFICIAL;
    }

    /** Whether m_6742_ runs this tick; plain effects have no per-tick work. */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public void m_6742_(LivingEntity livingEntity, int amplifier) {
    }

    /** Called when the effect is added; the stand-in keeps no attribute modifiers. */
    public void m_6385_(LivingEntity livingEntity, AttributeMap attributeMap, int amplifier) {
    }

    public void m_6386_(LivingEntity livingEntity, AttributeMap attributeMap, int amplifier) {
    }

    public void initializeClient(Consumer<IClientMobEffectExtensions> consumer) {
    }

    public Object getEffectRendererInternal() {
        return effectRenderer;
    }
}
