/*
 * A bodiless seat entity that a ServerPlayer rides while NeedsHelper reports sit-rest active. Each
 * tick it re-pins its flags and zero motion. On the server it removes itself when it lacks exactly
 * one ServerPlayer rider, or when that player is dead, riding something else, no longer
 * sit-resting, or recorded with another seat id. It stores no data, cannot be hit or pushed, and
 * ignores damage.
 */
package com.renratec.minecraftneeds.common.entity;

import com.renratec.minecraftneeds.common.needs.NeedsHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class SitRestSeatEntity extends Entity {
    /**
     * Returned by m_6048_ as the rider's vertical offset; DISMOUNT_Y_OFFSET is added to the seat's
     * y in m_7688_.
     */
    private static final double PASSENGER_Y_OFFSET = -0.25D;
    private static final double DISMOUNT_Y_OFFSET = 0.8D;

    public SitRestSeatEntity(EntityType<? extends SitRestSeatEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = false;
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20331_(true);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
    }

    @Override
    public void m_8119_() {
        // Reasserts these flags and zeroes motion before super.m_8119_ on every tick, so the seat
        // cannot drift even if something changed them.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);
        super.m_8119_();

        // Client copies skip the checks; only the server decides when the seat goes away.
        if (this.m_9236_().m_5776_()) {
            return;
        }

        // An empty seat, a non-player rider, or a second rider all make the list size or type
        // check fail, and the seat removes itself.
        if (!(this.m_146895_() instanceof ServerPlayer player) || this.m_20197_().size() != 1) {
            this.m_146870_();
            return;
        }

        // Any single failed condition ends the seat. The id comparison stops a stale seat from
        // lingering when the player's recorded seat is a different entity.
        if (!player.m_6084_()
                || player.m_20202_() != this
                || !NeedsHelper.isSitRestActive(player)
                || NeedsHelper.getSitRestSeatEntityId(player) != this.m_19879_()) {
            // Only dismounts the player if it is still riding this seat, so a player already on
            // another vehicle is left alone.
            if (player.m_20202_() == this) {
                player.m_8127_();
            }
            this.m_146870_();
        }
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // Places the rider 0.8 above the seat; a seat at y 64.0 returns y 64.8 with the same x and
        // z.
        return new Vec3(this.m_20185_(), this.m_20186_() + DISMOUNT_Y_OFFSET, this.m_20189_());
    }

    @Override
    public double m_6048_() {
        return PASSENGER_Y_OFFSET;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Returns false for every source and amount, so the seat takes no damage.
        return false;
    }

    @Override
    public boolean m_20145_() {
        return true;
    }
}
