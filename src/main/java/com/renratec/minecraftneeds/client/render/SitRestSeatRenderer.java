/*
 * Gives the seat entity a renderer that draws nothing. m_5523_ returns false for every frustum and
 * camera position, and m_7392_ has an empty body, so the entity exists in the world without any
 * visible output.
 */
package com.renratec.minecraftneeds.client.render;

import com.renratec.minecraftneeds.common.entity.SitRestSeatEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public final class SitRestSeatRenderer extends EntityRenderer<SitRestSeatEntity> {
    /**
     * This texture is only returned from m_5478_. Nothing in this class draws with it.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/misc/white.png");

    public SitRestSeatRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public boolean m_5523_(SitRestSeatEntity entity, Frustum camera,
            double camX, double camY, double camZ) {
        return false;
    }

    @Override
    public void m_7392_(SitRestSeatEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight) {
    }

    @Override
    public ResourceLocation m_5478_(SitRestSeatEntity entity) {
        return TEXTURE;
    }
}
