/*
 * Builds the plugin's gadget items as fresh single-item stacks, each with a display name from
 * Names and one line of lore, both passed through Chat.color. Each public getter creates a new
 * stack, stores it in a static field, then calls its matching meta method, which reads the item
 * meta back from that field, edits it and returns it for the getter to apply. getItems gathers one
 * stack from every getter into a new list. Because the meta methods read the shared fields, each
 * meta method except the toggle-flight one relies on its getter having already assigned the field.
 */
package me.lantero.gadgets.utils;

import java.util.ArrayList;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class Items {

    /**
     * Each field holds the stack most recently built by its getter; it starts null and is
     * replaced, not reused, on every call.
     */
    private static ItemStack explosiveBow;
    private static ItemStack teleportationTool;
    private static ItemStack flyStick;
    private static ItemStack tntFountain;
    private static ItemStack jetpack;
    private static ItemStack toggleFlight;
    private static ItemStack throwableSword;
    private static ItemStack grapplingHook;
    private static ItemStack duplicator;

    /**
     * Returns ten stacks in a fixed order; the toggle-flight item appears twice, first in its ON
     * form and then OFF, so the list covers both states.
     */
    public static ArrayList<ItemStack> getItems() {
        ArrayList<ItemStack> list = new ArrayList<>();
        list.add(getExplosiveBow());
        list.add(getTeleportationTool());
        list.add(getLaunchStick());
        list.add(getTntFountain());
        list.add(getJetpack());
        list.add(getToggleFlight(true));
        list.add(getToggleFlight(false));
        list.add(getThrowableSword());
        list.add(getGrapplingHook());
        list.add(getDuplicator());
        return list;
    }

    public static ItemStack getExplosiveBow() {
        // The field must be assigned before the meta call on the next line, since
        // getExplosiveBowMeta reads its meta from this field; calling that method first, while the
        // field is still null, would throw a NullPointerException.
        explosiveBow = new ItemStack(Material.BOW, 1);
        explosiveBow.setItemMeta(getExplosiveBowMeta());
        return explosiveBow;
    }

    public static ItemMeta getExplosiveBowMeta() {
        // Works on the meta of the stack stored in the field; the returned meta takes effect only
        // once the caller sets it back onto a stack.
        ItemMeta im = explosiveBow.getItemMeta();
        im.setDisplayName(Chat.color(Names.explosiveBow));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick to shoot an explosive arrow"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getTeleportationTool() {
        teleportationTool = new ItemStack(Material.ENDER_PEARL, 1);
        teleportationTool.setItemMeta(getTeleportationToolMeta());
        return teleportationTool;
    }

    public static ItemMeta getTeleportationToolMeta() {
        ItemMeta im = teleportationTool.getItemMeta();
        im.setDisplayName(Chat.color(Names.teleporterEnderPearl));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick to teleport"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getLaunchStick() {
        flyStick = new ItemStack(Material.STICK, 1);
        flyStick.setItemMeta(getLaunchStickMeta());
        return flyStick;
    }

    public static ItemMeta getLaunchStickMeta() {
        ItemMeta im = flyStick.getItemMeta();
        im.setDisplayName(Chat.color(Names.launchStick));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick a player to launch him"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getTntFountain() {
        tntFountain = new ItemStack(Material.TNT, 1);
        tntFountain.setItemMeta(getTntFountainMeta());
        return tntFountain;
    }

    public static ItemMeta getTntFountainMeta() {
        ItemMeta im = tntFountain.getItemMeta();
        im.setDisplayName(Chat.color(Names.tntExplosion));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick to create a TNT explosion"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getJetpack() {
        jetpack = new ItemStack(Material.LEATHER_CHESTPLATE, 1);
        jetpack.setItemMeta(getJetpackMeta());
        return jetpack;
    }

    public static ItemMeta getJetpackMeta() {
        // The cast holds because the stack is a leather chestplate, whose meta supports a dye
        // color.
        LeatherArmorMeta im = (LeatherArmorMeta) jetpack.getItemMeta();
        im.setDisplayName(Chat.color(Names.jetpack));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aRight click the Slime Ball to toggle flight mode"));
        im.setLore(lore);
        // Dyes the chestplate with red 255, green 71, blue 23.
        im.setColor(Color.fromRGB(255, 71, 23));
        return im;
    }

    public static ItemStack getToggleFlight(boolean enabled) {
        toggleFlight = new ItemStack(Material.SLIME_BALL, 1);
        toggleFlight.setItemMeta(getToggleFlightMeta(enabled));
        return toggleFlight;
    }

    public static ItemMeta getToggleFlightMeta(boolean enabled) {
        // Unlike the other meta methods, this one builds its own stack, so it can be called on its
        // own; getToggleFlight then replaces the field again with the stack it returns.
        toggleFlight = new ItemStack(Material.SLIME_BALL, 1);
        ItemMeta im = toggleFlight.getItemMeta();
        // enabled picks the name: true gives Names.toggleFlightON, false gives
        // Names.toggleFlightOFF.
        if(enabled)
            im.setDisplayName(Chat.color(Names.toggleFlightON));
        else
            im.setDisplayName(Chat.color(Names.toggleFlightOFF));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick with the slime ball to toggle flight mode"));
        im.setLore(lore);
        toggleFlight.setItemMeta(im);
        return im;
    }

    public static ItemStack getThrowableSword() {
        throwableSword = new ItemStack(Material.GOLDEN_SWORD, 1);
        throwableSword.setItemMeta(getThrowableSwordMeta());
        return throwableSword;
    }

    public static ItemMeta getThrowableSwordMeta() {
        ItemMeta im = throwableSword.getItemMeta();
        im.setDisplayName(Chat.color(Names.throwableSword));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick to throw a sword but be careful, you might kill someone"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getGrapplingHook() {
        // Uses the same bow material as the explosive bow, so only the display name and lore tell
        // the two apart.
        grapplingHook = new ItemStack(Material.BOW, 1);
        grapplingHook.setItemMeta(getGrapplingHookMeta());
        return grapplingHook;
    }

    public static ItemMeta getGrapplingHookMeta() {
        ItemMeta im = grapplingHook.getItemMeta();
        im.setDisplayName(Chat.color(Names.grapplingHook));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aClick to grapple to the arrow location"));
        im.setLore(lore);
        return im;
    }

    public static ItemStack getDuplicator() {
        // Shares the stick material with the launch stick, so the two differ only in name and
        // lore.
        duplicator = new ItemStack(Material.STICK, 1);
        duplicator.setItemMeta(getDuplicatorMeta());
        return duplicator;
    }

    public static ItemMeta getDuplicatorMeta() {
        ItemMeta im = duplicator.getItemMeta();
        im.setDisplayName(Chat.color(Names.duplicator));
        ArrayList<String> lore = new ArrayList<>();
        lore.add(Chat.color("&aNever tested it.. If you die: IT IS NOT MY FAULT"));
        im.setLore(lore);
        return im;
    }
}
