package me.lantero.gadgetsui.reflections;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

/**
 * Reaches the server internals (net.minecraft.server) and the CraftBukkit classes of the running
 * version by name.
 */
public class Reflections {

    /**
     * The version package of the running server, such as "v1_13_R2", read from the server class's
     * package (org.bukkit.craftbukkit.v1_13_R2).
     */
    public static String getVersion() {
        return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    }

    private static int getMinorVersion() {
        return Integer.parseInt(getVersion().split("_")[1]);
    }

    /**
     * @param version The minor version, such as 13 for 1.13
     */
    public static boolean isVersion(int version) {
        return getMinorVersion() == version;
    }

    public static boolean isNewerThan(int version) {
        return getMinorVersion() > version;
    }

    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + getVersion() + "." + name);
    }

    public static Class<?> getCraftBukkitClass(String name) throws ClassNotFoundException {
        return Class.forName("org.bukkit.craftbukkit." + getVersion() + "." + name);
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(name, parameterTypes);
    }

    public static Method getMethod(Object object, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        return getMethod(object.getClass(), name, parameterTypes);
    }

    /**
     * The value of a static field, such as an enum constant.
     */
    public static Object getField(Class<?> clazz, String name) throws ReflectiveOperationException {
        return clazz.getField(name).get(null);
    }

    /**
     * Sends the packet to every online player.
     */
    public static void sendPacket(Object packet) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            sendPacket(packet, player);
        }
    }

    public static void sendPacket(Object packet, Player player) {
        try {
            Object handle = getMethod(player, "getHandle").invoke(player);
            Object connection = handle.getClass().getField("playerConnection").get(handle);
            getMethod(connection, "sendPacket", getNMSClass("Packet")).invoke(connection, packet);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes an int into the entity's NBT: the entity saves its data into a compound, the value is
     * set there, and the entity loads the compound back.
     */
    public static void setTag(String name, int value, Entity entity) {
        try {
            Object handle = getMethod(entity, "getHandle").invoke(entity);
            Class<?> compoundClass = getNMSClass("NBTTagCompound");
            Object compound = compoundClass.newInstance();
            getMethod(handle, "c", compoundClass).invoke(handle, compound);
            getMethod(compound, "setInt", String.class, int.class).invoke(compound, name, value);
            getMethod(handle, "f", compoundClass).invoke(handle, compound);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
