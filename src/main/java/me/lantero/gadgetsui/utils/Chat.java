/*
 * Chat text helpers: color turns & codes into chat colors, getPrefix gives the colored plugin
 * prefix when the config's prefix flag is on, and sendActionBar builds and sends a chat packet
 * through reflection on server classes.
 */
package me.lantero.gadgetsui.utils;

import java.lang.reflect.Constructor;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.Reflections;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Chat {

    private static Main plugin = Main.getPlugin(Main.class);

    public static String color(String str) {
        return ChatColor.translateAlternateColorCodes('&', str);
    }

    /**
     * Wraps the message in a ChatComponentText, builds a PacketPlayOutChat from it with position
     * byte 2, and sends it to the player; any reflection failure is printed and nothing is sent.
     */
    public static void sendActionBar(Player player, String message) {
        try {
            //Get the class
            Class<?> chatComponentTextClass = Reflections.getNMSClass("ChatComponentText");
            //Get the constructor
            Constructor<?> chatComponentTextConstructor = chatComponentTextClass.getConstructor(String.class);
            //Create a new instance with the message
            Object chatBaseComponent = chatComponentTextConstructor.newInstance(message);

            //Get the packet
            Constructor<?> packetConstructor = Reflections.getNMSClass("PacketPlayOutChat").getConstructor(Reflections.getNMSClass("IChatBaseComponent"), byte.class);
            //Get an instance with the message and position
            Object packet = packetConstructor.newInstance(chatBaseComponent, (byte) 2);
            //Send the packet
            Reflections.sendPacket(packet, player);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getPrefix() {
        // An empty string when the flag is off lets callers always prepend the result.
        return plugin.getConfig().getBoolean("prefix") ? Chat.color("&bGadgetsUI &3>> ") : "";
    }
}
