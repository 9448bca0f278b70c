/*
 * Defines each menu item as a constant that builds its ItemStack once, derives a config key from
 * its display name and registers the gadget's listener with the plugin. All of this runs when the
 * enum class is first initialised, so the first use of any Gadget registers every listener at
 * once, and the plugin instance must already be loaded by then. getCooldown reads each gadget's
 * cooldown under cooldowns.<key>.
 */
package me.lantero.gadgetsui.custom;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.events.listeners.Blaster;
import me.lantero.gadgetsui.events.listeners.Duplicator;
import me.lantero.gadgetsui.events.listeners.ExplosiveBow;
import me.lantero.gadgetsui.events.listeners.GoldenDagger;
import me.lantero.gadgetsui.events.listeners.GrapplingHook;
import me.lantero.gadgetsui.events.listeners.Jetpack;
import me.lantero.gadgetsui.events.listeners.LaunchStick;
import me.lantero.gadgetsui.events.listeners.QuakeGun;
import me.lantero.gadgetsui.events.listeners.SheepShooter;
import me.lantero.gadgetsui.events.listeners.TNTFountain;
import me.lantero.gadgetsui.events.listeners.TeleportationTool;
import me.lantero.gadgetsui.events.listeners.ThorHammer;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public enum Gadget {

    /**
     * Constants given a null listener register nothing with the plugin manager.
     */
    OPEN_INV(Material.EMERALD, 1, "Open UI", null),
    EXPLOSIVE_BOW(Material.BOW, 1, "Explosive Bow", new ExplosiveBow()),
    TELEPORTATION_TOOL(Material.ENDER_PEARL, 1, "Teleportation Tool", new TeleportationTool()),
    LAUNCH_STICK(Material.STICK, 1, "Launch Stick", new LaunchStick()),
    TNT_FOUNTAIN(Material.TNT, 1, "TNT Fountain", new TNTFountain()),
    JETPACK(Material.LEATHER_BOOTS, 1, "Jetpack", new Jetpack()),
    TOGGLE_FLIGHT_ON(Material.SLIME_BALL, 1, "Toggle Jetpack [&2ON&a]", null),
    TOGGLE_FLIGHT_OFF(Material.SLIME_BALL, 1, "Toggle Jetpack [&4OFF&a]", null),
    GOLDEN_DAGGER(Utils.getMaterial("GOLDEN_SWORD", "GOLD_SWORD"), 1, "Golden Dagger", new GoldenDagger()),
    GRAPPLING_HOOK(Material.BOW, 1, "Grappling Hook", new GrapplingHook()),
    DUPLICATOR(Material.STICK, 1, "Duplicator", new Duplicator()),
    THOR_HAMMER(Material.IRON_AXE, 1, "Thor's Hammer", new ThorHammer()),
    QUAKE_GUN(Utils.getMaterial("WOODEN_HOE", "WOOD_HOE"), 1, "Quake Gun", new QuakeGun()),
    SHEEP_SHOOTER(Material.SHEARS, 1, "Sheep Shooter", new SheepShooter()),
    BLASTER(Material.IRON_HOE, 1, "Blaster", new Blaster());

    private Main plugin = Main.getPlugin(Main.class);

    private Material type;
    private int amount;
    private String config;
    private String displayName;
    private ItemMeta meta;
    /**
     * One ItemStack per constant, shared by every caller of getItem, so changing it changes the
     * item for all later uses.
     */
    private ItemStack item;

    Gadget(Material type, int amount, String displayName, Listener listener) {
        this.type = type;
        this.amount = amount;
        // Worked example: "Thor's Hammer" lowercases to "thor's hammer", becomes "thor's-hammer",
        // then "thor-hammer"; "Launch Stick" gives "launch-stick".
        this.config = displayName.toLowerCase().replace(" ", "-").replace("'s", "");
        this.displayName = Chat.color("&a" + displayName);
        this.item = new ItemStack(type, amount);
        this.meta = this.item.getItemMeta();
        this.meta.setDisplayName(this.displayName);
        this.item.setItemMeta(this.meta);
        // The reference comparison matches the JETPACK constant because its argument is the same
        // interned literal. The cast holds because that item is leather boots, and the colour
        // lands on the same meta object that this.meta refers to. The key is then overridden to
        // jetpack-toggle.
        if (displayName == "Jetpack") {
            LeatherArmorMeta leatherMeta = (LeatherArmorMeta) meta;
            leatherMeta.setColor(Color.fromRGB(215, 75, 10));
            this.item.setItemMeta(leatherMeta);
            config = "jetpack-toggle";
        }
        if (listener != null)
            Bukkit.getPluginManager().registerEvents(listener, plugin);
    }

    public ItemMeta getMeta() {
        return this.meta;
    }

    /**
     * Replaces the meta on the shared item, so the change shows in every later getItem.
     */
    public void setMeta(ItemMeta meta) {
        this.meta = meta;
        this.item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return this.item;
    }

    public Material getType() {
        return this.type;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getCooldown() {
        try {
            // getInt gives 0 for a missing path with no default; if the live read throws, the same
            // path is read from the defaults instead.
            return plugin.getConfig().getInt("cooldowns." + this.config);
        } catch (Exception ex) {
            return plugin.getConfig().getDefaults().getInt("cooldowns." + this.config);
        }
    }

}
