// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {

    <T extends Entity> T spawn(Location location, Class<T> type);

    Entity spawnEntity(Location location, EntityType type);

    void strikeLightningEffect(Location location);

    long getTime();

    void setTime(long time);

    void playSound(Location location, Sound sound, float volume, float pitch);

    <T> void playEffect(Location location, Effect effect, T data);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

    <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data);

    /** Entities whose bounding boxes meet the box of the given half sizes around the location. */
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Block getBlockAt(int x, int y, int z);

    /** The block above the highest block that is not air. */
    Block getHighestBlockAt(int x, int z);
}
