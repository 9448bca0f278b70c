// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {

    int getEntityId();

    UUID getUniqueId();

    EntityType getType();

    World getWorld();

    Location getLocation();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    boolean teleport(Location location);

    boolean isOnGround();

    void setGravity(boolean gravity);

    boolean isDead();

    void remove();
}
