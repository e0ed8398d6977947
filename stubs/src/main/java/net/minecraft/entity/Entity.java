// Stand-in for Minecraft 1.12.2's Entity: position, rotation, size and box, synced data, NBT.
// Members overridden under both names (entityInit, readEntityFromNBT, writeEntityToNBT): the host calls the runtime
// name and its base calls the readable one, so overrides under either name run.
package net.minecraft.entity;

import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private int entityId = NEXT_ID.getAndIncrement();
    /** world */
    public World field_70170_p;
    /** dataManager */
    public final EntityDataManager field_70180_af;
    /** isDead */
    public boolean field_70128_L;
    /** posX, posY, posZ */
    public double field_70165_t, field_70163_u, field_70161_v;
    /** rotationYaw, rotationPitch */
    public float field_70177_z, field_70125_A;
    /** width, height */
    public float field_70130_N = 0.6f, field_70131_O = 1.8f;
    public boolean noClip;
    private AxisAlignedBB boundingBox;

    public Entity(World world) {
        field_70170_p = world;
        field_70180_af = new EntityDataManager(this);
        setPosition(0, 0, 0);
        // Only entityInit runs here, while Forge's constructor also posts an EntityConstructing
        // event and gathers capabilities.
        func_70088_a();
    }

    protected void func_70088_a() { entityInit(); }

    protected void entityInit() { }

    public World getWorld() { return field_70170_p; }

    public EntityDataManager func_184212_Q() { return field_70180_af; }

    public EntityDataManager getDataManager() { return field_70180_af; }

    public int func_145782_y() { return entityId; }

    public int getEntityId() { return entityId; }

    public void setEntityId(int id) { entityId = id; }

    public double getPosX() { return field_70165_t; }

    public double getPosY() { return field_70163_u; }

    public double getPosZ() { return field_70161_v; }

    public float getRotationYaw() { return field_70177_z; }

    public void setRotationYaw(float yaw) { field_70177_z = yaw; }

    public float getRotationPitch() { return field_70125_A; }

    public float getWidth() { return field_70130_N; }

    public void setWidth(float width) { field_70130_N = width; }

    public float getHeight() { return field_70131_O; }

    public void setHeight(float height) { field_70131_O = height; }

    public float getEyeHeight() { return field_70131_O * 0.85f; }

    public void setDead() { field_70128_L = true; }

    public void setPosition(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        float half = field_70130_N / 2.0f;
        setEntityBoundingBox(new AxisAlignedBB(x - half, y, z - half, x + half, y + field_70131_O, z + half));
    }

    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch) {
        field_70177_z = yaw;
        field_70125_A = pitch;
        setPosition(x, y, z);
    }

    public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch) { setPositionAndRotation(x, y, z, yaw, pitch); }

    protected void setSize(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        // The box is rebuilt centred on the position, while Minecraft's setSize extends the box
        // from its current minimum corner.
        setPosition(field_70165_t, field_70163_u, field_70161_v);
    }

    /** Moves by the amounts; the stand-in world has no blocks to collide with. */
    public void move(MoverType type, double x, double y, double z) {
        setPosition(field_70165_t + x, field_70163_u + y, field_70161_v + z);
    }

    public AxisAlignedBB func_174813_aQ() { return boundingBox; }

    public void setEntityBoundingBox(AxisAlignedBB box) { boundingBox = box; }

    public boolean canBeCollidedWith() { return false; }

    public boolean func_70067_L() { return canBeCollidedWith(); }

    public float func_70111_Y() { return 0.0f; }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    /**
     * partialTicks is ignored here, while Minecraft blends from the previous tick's position
     * unless partialTicks is 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + getEyeHeight(), field_70161_v); }

    /** Yaw 0 looks along +Z, yaw 90 along -X; a positive pitch looks down. */
    public Vec3d func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3d getLook(float partialTicks) { return func_70676_i(partialTicks); }

    /** The block the look hits within the distance: the stand-in world has no blocks, so none. */
    public RayTraceResult func_174822_a(double distance, float partialTicks) { return null; }

    public double getDistanceSq(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    /** A player's right click on this entity. */
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    /**
     * This gives the registry key or else the class's simple name, while Minecraft gives the
     * custom name tag, or else the translated "entity.<name>.name" text.
     */
    public String func_70005_c_() {
        ResourceLocation key = EntityList.getKey(this);
        return key == null ? getClass().getSimpleName() : key.toString();
    }

    public void notifyDataManagerChange(DataParameter<?> key) { }

    /** Called when the entity has left its world (on each side). */
    public void onRemovedFromWorld() { }

    /** Called on the server when a player starts seeing this entity. */
    public void addTrackingPlayer(EntityPlayerMP player) { }

    public void removeTrackingPlayer(EntityPlayerMP player) { }

    /**
     * Position and rotation use separate PosX/PosY/PosZ, Yaw and Pitch keys here, while Minecraft
     * stores "Pos" and "Rotation" lists along with motion, UUID and more, so tags from one do not
     * load in the other.
     */
    public void readFromNBT(NBTTagCompound tag) {
        field_70177_z = tag.getFloat("Yaw");
        field_70125_A = tag.getFloat("Pitch");
        setPosition(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        func_70037_a(tag);
    }

    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        tag.setDouble("PosX", field_70165_t);
        tag.setDouble("PosY", field_70163_u);
        tag.setDouble("PosZ", field_70161_v);
        tag.setFloat("Yaw", field_70177_z);
        tag.setFloat("Pitch", field_70125_A);
        func_70014_b(tag);
        return tag;
    }

    /** Writes the id and the entity, unless it is dead or of no registered kind. */
    public boolean writeToNBTOptional(NBTTagCompound tag) {
        ResourceLocation key = EntityList.getKey(this);
        if (field_70128_L || key == null) return false;
        tag.setString("id", key.toString());
        writeToNBT(tag);
        return true;
    }

    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        ResourceLocation key = EntityList.getKey(this);
        if (key != null) tag.setString("id", key.toString());
        return writeToNBT(tag);
    }

    public void deserializeNBT(NBTTagCompound tag) { readFromNBT(tag); }

    protected void func_70037_a(NBTTagCompound tag) { readEntityFromNBT(tag); }

    protected void readEntityFromNBT(NBTTagCompound tag) { }

    protected void func_70014_b(NBTTagCompound tag) { writeEntityToNBT(tag); }

    protected void writeEntityToNBT(NBTTagCompound tag) { }
}
