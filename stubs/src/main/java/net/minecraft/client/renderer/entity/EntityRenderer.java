// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Draws one kind of entity; the frame asks m_5523_ first and calls m_7392_ only for entities it should draw. */
public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** Within 128 blocks of the camera (the stand-in's frustum holds everything). */
    public boolean m_5523_(T entity, Frustum camera, double camX, double camY, double camZ) {
        return entity.m_20238_(new Vec3(camX, camY, camZ)) < 128.0D * 128.0D;
    }

    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
