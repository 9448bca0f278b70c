// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

/**
 * An entity of the world: each tick it falls by its gravity, moves by its velocity, slows by its
 * drag and stops on the ground. Without AI (a mob's NoAI) it does not move by itself.
 */
public class CraftEntity implements LivingEntity {

    private final EntityType type;
    private final UUID uniqueId = UUID.randomUUID();
    private final net.minecraft.server.v1_13_R2.Entity handle;
    private Location location;
    private Vector velocity = new Vector();
    private final double width, height, eyeHeight, gravityAcceleration, drag;
    private boolean gravity = true, ai = true, onGround, dead;

    public CraftEntity(EntityType type, Location location, double width, double height, double eyeHeight, double gravityAcceleration, double drag,
            net.minecraft.server.v1_13_R2.Entity handle) {
        this.type = type;
        this.location = location.clone();
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
        this.gravityAcceleration = gravityAcceleration;
        this.drag = drag;
        this.handle = handle != null ? handle : new net.minecraft.server.v1_13_R2.Entity(getWorld().getHandle(), this);
    }

    public net.minecraft.server.v1_13_R2.Entity getHandle() {
        return handle;
    }

    public void tick() {
        if (dead || !ai || (onGround && velocity.length() == 0))
            return;
        if (gravity)
            velocity.setY(velocity.getY() - gravityAcceleration);
        Location next = location.clone().add(velocity);
        onGround = getWorld().isSolid(next.getBlockX(), next.getBlockY(), next.getBlockZ());
        if (onGround) {
            next = new Location(getWorld(), next.getX(), next.getBlockY() + 1, next.getZ(), next.getYaw(), next.getPitch());
            velocity = new Vector();
        } else {
            velocity.multiply(drag);
        }
        location = next;
    }

    /** Whether the bounding box meets the box between the corners. */
    public boolean overlaps(Location min, Location max) {
        return location.getX() + width / 2 >= min.getX() && location.getX() - width / 2 <= max.getX()
                && location.getY() + height >= min.getY() && location.getY() <= max.getY()
                && location.getZ() + width / 2 >= min.getZ() && location.getZ() - width / 2 <= max.getZ();
    }

    /** Places the entity without a teleport line, as the server internals do. */
    public void setLocation(Location location) {
        this.location = location.clone();
    }

    @Override
    public int getEntityId() {
        return handle.getId();
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    @Override
    public CraftWorld getWorld() {
        return (CraftWorld) location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public double getEyeHeight() {
        return eyeHeight;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, eyeHeight, 0);
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
        onGround = false;
    }

    @Override
    public boolean teleport(Location location) {
        // This always succeeds, even for a removed entity, whereas the server refuses to teleport
        // a dead entity or one with passengers and returns false.
        this.location = location.clone();
        getWorld().log("teleported " + this + " to " + location);
        return true;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    public boolean hasGravity() {
        return gravity;
    }

    @Override
    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public boolean hasAI() {
        return ai;
    }

    @Override
    public void setAI(boolean ai) {
        this.ai = ai;
    }

    /**
     * The setting is not stored here, unlike on the server's mobs.
     */
    @Override
    public void setCanPickupItems(boolean pickup) {
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public void remove() {
        if (dead)
            return;
        dead = true;
        getWorld().removeEntity(this);
        getWorld().log("removed " + this + " at " + location);
    }

    @Override
    public String toString() {
        return type + " #" + getEntityId();
    }
}
