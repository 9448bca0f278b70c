/*
 * Holds the state every reflected entity shares: spawned guards against a double spawn or despawn,
 * and the subclass's spawn fills in location and id. forceDespawn sends only the destroy packet by
 * id, with no player-list removal.
 */
package me.lantero.gadgetsui.custom;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.Reflections;

import org.bukkit.Location;

public abstract class ReflectedEntity {

    public Main plugin = Main.getPlugin(Main.class);
    public boolean spawned;
    public Location location;
    public int id;

    public abstract void spawn(Location location);
    public abstract void show(Direction direction, Location look);
    public abstract void despawn();

    /**
     * Clears spawned first and location last, so on an exception location keeps its old value.
     */
    public void forceDespawn() {
        if (!this.spawned) return;
        try {
            this.spawned = false;
            Object arrayId = Array.newInstance(int.class, 1);
            Array.set(arrayId, 0, this.id);
            Constructor<?> packetPlayOutEntityDestroyConstructor = Reflections.getNMSClass("PacketPlayOutEntityDestroy").getConstructor(Class.forName("[I"));
            Object packetPlayOutEntityDestroy = packetPlayOutEntityDestroyConstructor.newInstance(arrayId);
            Reflections.sendPacket(packetPlayOutEntityDestroy);
            this.location = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
