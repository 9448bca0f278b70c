// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;

/** An entity's internal side; its place and motion are kept by its Bukkit entity. */
public class Entity {

    private static int entityCount;

    private final int id = ++entityCount;
    protected final WorldServer world;
    protected CraftEntity bukkitEntity;
    private final DataWatcher datawatcher = new DataWatcher();

    public Entity(WorldServer world, CraftEntity bukkitEntity) {
        this.world = world;
        this.bukkitEntity = bukkitEntity;
    }

    public int getId() {
        return id;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }

    public DataWatcher getDataWatcher() {
        return datawatcher;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        bukkitEntity.setLocation(new Location(world.getWorld(), x, y, z, yaw, pitch));
    }

    /** Saves the entity's data into the compound. */
    public void c(NBTTagCompound compound) {
        compound.setInt("NoGravity", bukkitEntity.hasGravity() ? 0 : 1);
        compound.setInt("NoAI", bukkitEntity.hasAI() ? 0 : 1);
    }

    /** Loads the entity's data from the compound. */
    public void f(NBTTagCompound compound) {
        bukkitEntity.setGravity(compound.getInt("NoGravity") == 0);
        bukkitEntity.setAI(compound.getInt("NoAI") == 0);
    }
}
