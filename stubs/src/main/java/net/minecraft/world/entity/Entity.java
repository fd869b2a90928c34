// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/**
 * Position, motion, flags, riding and capabilities. Movement is only what is set: there is no
 * physics beyond applying the motion each tick and reading the blocks at the feet.
 */
public abstract class Entity implements ICapabilityProvider {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private final RandomSource random = RandomSource.m_216327_();
    public int f_19797_;
    public boolean f_19812_;
    public boolean f_19794_;
    public boolean f_19850_ = true;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private boolean silent;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private final List<Runnable> capabilityListeners;
    private boolean capabilitiesValid = true;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(this);
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = new LinkedHashMap<>(event.getCapabilities());
        capabilityListeners = new ArrayList<>(event.getListeners());
    }

    /** Hooks for a subclass's own data: defined at construction, read from and written to the save. */
    protected void m_8097_() {
    }

    protected void m_7378_(CompoundTag compound) {
    }

    protected void m_7380_(CompoundTag compound) {
    }

    public int m_19879_() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource m_217043_() {
        return random;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(x, y, z);
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_5618_(float yBodyRot) {
    }

    public void m_5616_(float yHeadRot) {
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public float m_20206_() {
        return type.height();
    }

    public AABB m_20191_() {
        double half = type.width() / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public double m_20238_(Vec3 point) {
        return m_20182_().m_82557_(point);
    }

    /**
     * partialTick is ignored and the eye always sits at 0.85 of the type's height above the
     * current position, while the game interpolates between ticks and uses the entity's own eye
     * height, which subclasses may change.
     */
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(x, y + m_20206_() * 0.85D, z);
    }

    /**
     * partialTick is ignored here too, where the game interpolates the rotations between ticks.
     */
    public Vec3 m_20252_(float partialTick) {
        return Vec3.m_82498_(xRot, yRot);
    }

    /** The block or miss along the look direction within distance. */
    public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = m_20299_(partialTick);
        Vec3 end = eye.m_82549_(m_20252_(partialTick).m_82490_(distance));
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE,
                hitFluids ? ClipContext.Fluid.ANY : ClipContext.Fluid.NONE, this));
    }

    public boolean m_20096_() {
        // On-ground is worked out each call from whether the block just below the feet is solid,
        // while in the game it is a flag set when movement collides downward.
        BlockPos below = BlockPos.containing(x, y - 0.01D, z);
        return level.m_8055_(below).isSolid();
    }

    public boolean m_20069_() {
        // Only the fluid in the single block at the feet counts, where the game checks the fluid
        // over the whole bounding box.
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public boolean m_20072_() {
        // This gives the same answer as the water check, while the game also counts rain and
        // bubble columns.
        return m_20069_();
    }

    public boolean m_20077_() {
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.LAVA);
    }

    public boolean m_6069_() {
        return sprinting && m_20069_();
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    public void m_20260_(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public boolean m_20067_() {
        return silent;
    }


    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean m_20145_() {
        return false;
    }

    public boolean m_5829_() {
        return false;
    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_213877_() {
        return removed;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public void m_146870_() {
        removed = true;
        m_20153_();
        new ArrayList<>(passengers).forEach(Entity::m_8127_);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    /** Rides vehicle; without force, a vehicle that already has a passenger refuses. */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this || vehicle == this.vehicle || vehicle.m_213877_() || (!force && !vehicle.passengers.isEmpty())) {
            return false;
        }
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        m_6034_(vehicle.x, vehicle.y + vehicle.m_6048_(), vehicle.z);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
            Vec3 dismount = old.m_7688_(this instanceof LivingEntity living ? living : null);
            m_6034_(dismount.f_82479_, dismount.f_82480_, dismount.f_82481_);
        }
    }

    /** Removes the vehicle link without moving (the rider is being removed). */
    public void m_20153_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public double m_6048_() {
        return m_20206_() * 0.75D;
    }

    public Vec3 m_7688_(LivingEntity passenger) {
        return new Vec3(x, y + m_20206_(), z);
    }

    /** One game tick: counts, applies motion, keeps riders on the seat. */
    public void m_8119_() {
        f_19797_++;
        if (vehicle == null && !f_19794_ && deltaMovement.m_82556_() > 0.0D) {
            m_6034_(x + deltaMovement.f_82479_, y + deltaMovement.f_82480_, z + deltaMovement.f_82481_);
        }
        for (Entity passenger : passengers) {
            passenger.m_6034_(x, y + m_6048_(), z);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (!capabilitiesValid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> result = provider.getCapability(capability, side);
            if (result.isPresent()) {
                return result;
            }
        }
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
        capabilitiesValid = false;
        capabilityListeners.forEach(Runnable::run);
    }

    public void reviveCaps() {
        capabilitiesValid = true;
    }

    /** Position, rotation, UUID, the subclass data and every serializable capability under "ForgeCaps". */
    @SuppressWarnings("unchecked")
    public CompoundTag save(CompoundTag tag) {
        // The saved layout differs from the game: here Pos is a compound with X, Y and Z, rotation
        // is two float tags and UUID is a string, while the game writes Pos as a list of doubles,
        // rotation as a Rotation list and UUID as an int array.
        tag.m_128365_("Pos", position(x, y, z));
        tag.putFloat("YRot", yRot);
        tag.putFloat("XRot", xRot);
        tag.m_128359_("UUID", uuid.toString());
        CompoundTag caps = new CompoundTag();
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable<?> serializable) {
                caps.m_128365_(key.toString(), serializable.serializeNBT());
            }
        });
        tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        CompoundTag pos = tag.getCompound("Pos");
        m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), tag.getFloat("YRot"), tag.getFloat("XRot"));
        if (!tag.m_128461_("UUID").isEmpty()) {
            uuid = UUID.fromString(tag.m_128461_("UUID"));
        }
        CompoundTag caps = tag.getCompound("ForgeCaps");
        capabilities.forEach((key, provider) -> {
            if (provider instanceof INBTSerializable serializable && caps.m_128441_(key.toString())) {
                serializable.deserializeNBT(caps.get(key.toString()));
            }
        });
        m_7378_(tag);
    }

    private static CompoundTag position(double x, double y, double z) {
        CompoundTag pos = new CompoundTag();
        pos.m_128347_("X", x);
        pos.m_128347_("Y", y);
        pos.m_128347_("Z", z);
        return pos;
    }
}
