// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftArrow;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftItem;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftSheep;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftTNTPrimed;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;

/**
 * A flat world: grass blocks at y 63, dirt below, air above, and the blocks placed since. What
 * happens in it (sounds, particles, effects, spawns, removals, teleports) is printed as world lines.
 */
public class CraftWorld implements World {

    public static final int GROUND = 63;

    private final CraftServer server;
    private final WorldServer handle = new WorldServer(this);
    private final List<CraftEntity> entities = new ArrayList<>();
    private final Map<String, Material> placed = new HashMap<>();
    private long time;

    public CraftWorld(CraftServer server) {
        this.server = server;
    }

    public WorldServer getHandle() {
        return handle;
    }

    public CraftServer getServer() {
        return server;
    }

    public void log(String text) {
        server.log("world", text);
    }

    public Location getSpawnLocation() {
        // The spawn is fixed at 0.5, 64, 0.5 here rather than being a point stored with the world.
        return new Location(this, 0.5, GROUND + 1, 0.5);
    }

    public Material getType(int x, int y, int z) {
        Material type = placed.get(x + "," + y + "," + z);
        if (type != null)
            return type;
        return y == GROUND ? Material.GRASS_BLOCK : y >= 0 && y < GROUND ? Material.DIRT : Material.AIR;
    }

    /** Entities stop on these; air and plants let them through. */
    public boolean isSolid(int x, int y, int z) {
        return getType(x, y, z).isSolid();
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z, getType(x, y, z));
    }

    public void setType(int x, int y, int z, Material type) {
        placed.put(x + "," + y + "," + z, type);
        log("block " + type + " placed at " + getBlockAt(x, y, z).getLocation());
    }

    public List<CraftEntity> getEntities() {
        return new ArrayList<>(entities);
    }

    public CraftEntity getEntity(int id) {
        for (CraftEntity entity : entities) {
            if (entity.getEntityId() == id)
                return entity;
        }
        return null;
    }

    public void addEntity(CraftEntity entity) {
        entities.add(entity);
    }

    public void removeEntity(CraftEntity entity) {
        entities.remove(entity);
    }

    private <T extends CraftEntity> T add(T entity) {
        addEntity(entity);
        log("spawned " + entity + " at " + entity.getLocation());
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> type) {
        if (type == Arrow.class)
            return type.cast(add(new CraftArrow(location)));
        if (type == TNTPrimed.class)
            return type.cast(add(new CraftTNTPrimed(location)));
        if (type == ArmorStand.class)
            return type.cast(add(new CraftArmorStand(location)));
        if (type == Sheep.class)
            return type.cast(add(new CraftSheep(location)));
        // Only arrows, primed TNT, armour stands and sheep can be spawned in this stub; any other
        // class throws, while the server spawns most entity types.
        throw new IllegalArgumentException("Cannot spawn a " + type.getSimpleName());
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type.getEntityClass());
    }

    public CraftItem dropItem(Location location, ItemStack item) {
        return add(new CraftItem(location, item));
    }

    /** Every tick moves the world time on and each entity by its velocity. */
    public void tick() {
        time++;
        for (CraftEntity entity : getEntities())
            entity.tick();
    }

    @Override
    public void strikeLightningEffect(Location location) {
        // The strike is only logged and nothing is returned, whereas the API returns the lightning
        // strike it creates.
        log("lightning at " + location);
    }

    @Override
    public long getTime() {
        return time % 24000;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
        log("time set to " + time);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Volume and pitch are ignored and no player hears anything; the call is only logged.
        log("sound " + sound + " at " + location);
    }

    @Override
    public <T> void playEffect(Location location, Effect effect, T data) {
        log("effect " + effect + " " + data + " at " + location);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra, null);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
        log("particle " + particle + " x" + count + " at " + location + (data == null ? "" : " " + data));
    }

    @Override
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, T data) {
        spawnParticle(particle, new Location(this, x, y, z), count, 0, 0, 0, 0, data);
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        Collection<Entity> nearby = new ArrayList<>();
        for (CraftEntity entity : entities) {
            if (entity.overlaps(location.clone().add(-x, -y, -z), location.clone().add(x, y, z)))
                nearby.add(entity);
        }
        return nearby;
    }

    @Override
    public Block getHighestBlockAt(int x, int z) {
        for (int y = 255; y >= 0; y--) {
            if (getType(x, y, z) != Material.AIR)
                return getBlockAt(x, y + 1, z);
        }
        return getBlockAt(x, 0, z);
    }
}
