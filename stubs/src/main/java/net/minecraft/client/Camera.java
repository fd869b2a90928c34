// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/** Where the frame is seen from: set up from the camera entity each frame, then the angle event may turn or move it. */
public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    private float yRot;
    private float xRot;

    /** At the entity's eyes looking its way; in third person 4 blocks back (in front, looking back, for the front view). */
    public void setup(Entity entity, CameraType type, float partialTick) {
        this.entity = entity;
        setRotation(entity.m_146908_() + (type == CameraType.THIRD_PERSON_FRONT ? 180.0F : 0.0F),
                type == CameraType.THIRD_PERSON_FRONT ? -entity.m_146909_() : entity.m_146909_());
        Vec3 eyes = entity.m_20299_(partialTick);
        m_90581_(type.m_90612_() ? eyes : eyes.m_82549_(Vec3.m_82498_(xRot, yRot).m_82490_(-4.0D)));
    }

    public Entity m_90592_() {
        return entity;
    }

    protected void m_90581_(Vec3 position) {
        this.position = position;
    }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 position() {
        return position;
    }

    public float yRot() {
        return yRot;
    }

    public float xRot() {
        return xRot;
    }
}
