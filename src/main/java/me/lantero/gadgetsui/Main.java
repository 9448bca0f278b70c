/*
 * Runs the plugin's lifecycle. On enable it stops early when the config turns it off; otherwise it
 * logs a banner, checks the published version over HTTPS, wires the gadgets command and three
 * listeners, and loads the language and main config files. It also holds state that the rest of
 * the plugin reaches through it: a cooldown map keyed by player UUID, and the language config used
 * by sendMessageConfig. openUI fills a chest-style menu with the shared items from Gadget.
 */
package me.lantero.gadgetsui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.ui.UICommand;
import me.lantero.gadgetsui.ui.listeners.GadgetDropping;
import me.lantero.gadgetsui.ui.listeners.UIGadgetOnJoin;
import me.lantero.gadgetsui.ui.listeners.UIListener;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private CommandSender sender = getServer().getConsoleSender();
    /**
     * Live map handed out by getCooldownMap, so callers add and remove its entries.
     */
    private HashMap<UUID, Integer> cooldownMap;
    private Config lang;
    private Config cfg;

    public Main() {
        this.cooldownMap = new HashMap<>();
    }

    public void onEnable() {
        // The enabled check comes before any registration, so a disabled plugin sets up no command
        // executor, listeners or configs, and lang stays null.
        if (isDisabled()) {
            this.sender.sendMessage(Chat.color("&6GadgetsUI is currently disabled! You can change this through the config located in the plugin's folder."));
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }
        this.sender.sendMessage(Chat.color("&b----------------------"));
        this.sender.sendMessage(Chat.color("&b| &aGadgetsUI ENABLED! &b|"));
        this.sender.sendMessage(Chat.color("&b----------------------"));
        // isOutdated runs on the enabling thread, so a slow update host can hold up startup for up
        // to 10 seconds (5 to connect, 5 to read).
        if (isOutdated()) {
            this.sender.sendMessage(Chat.color("&6GadgetsUI is outdated! Having an outdated version may have some issues."));
            this.sender.sendMessage(Chat.color("&6Open this link and download the latest version of the plugin &4https://www.spigotmc.org/resources/gadgetsui.66358"));
        }
        // getCommand returns null when gadgets is not declared in plugin.yml, so the command must
        // be declared there.
        getCommand("gadgets").setExecutor(new UICommand());
        Bukkit.getPluginManager().registerEvents(new UIListener(), this);
        Bukkit.getPluginManager().registerEvents(new GadgetDropping(), this);
        Bukkit.getPluginManager().registerEvents(new UIGadgetOnJoin(), this);
        // Loaded last; getLanguage and sendMessageConfig read these fields, so they must not be
        // called before onEnable completes.
        this.lang = new Config("language.yml");
        this.cfg = new Config("config.yml");
    }

    public void onDisable() {
        this.sender.sendMessage(Chat.color("&b----------------------"));
        this.sender.sendMessage(Chat.color("&b| &4GadgetsUI DISABLED! &b|"));
        this.sender.sendMessage(Chat.color("&b----------------------"));
    }

    public HashMap<UUID, Integer> getCooldownMap() {
        return this.cooldownMap;
    }

    public FileConfiguration getLanguage() {
        return this.lang.getConfig();
    }

    public Config getLanguageConfig() {
        return this.lang;
    }

    /**
     * Sends the language text under key to the player, prefixed and coloured, with each
     * {from, to} pair of replacements applied.
     */
    public void sendMessageConfig(Player player, String key, String[]... replacements) {
        // getString yields null for a missing key, so the key must be present in the language
        // file.
        String message = getLanguage().getString(key);
        // Pairs apply in order, each to the result of the one before: with {"{n}", "3"} the text
        // "wait {n}s" becomes "wait 3s".
        for (String[] replacement : replacements)
            message = message.replace(replacement[0], replacement[1]);
        player.sendMessage(Chat.getPrefix() + Chat.color(message));
    }

    public void logMessage(String message) {
        this.sender.sendMessage(Chat.color(message));
    }

    public void openUI(Player p) {
        // 45 slots make five rows of nine; slots 10 to 16 fill columns two to eight of the second
        // row, and 19 to 23 fill columns two to six of the third.
        Inventory inv = getServer().createInventory(null, 45, Chat.getPrefix() + Chat.color("&bGadgets"));
        inv.setItem(10, Gadget.EXPLOSIVE_BOW.getItem());
        inv.setItem(11, Gadget.TELEPORTATION_TOOL.getItem());
        inv.setItem(12, Gadget.LAUNCH_STICK.getItem());
        inv.setItem(13, Gadget.TNT_FOUNTAIN.getItem());
        inv.setItem(14, Gadget.JETPACK.getItem());
        inv.setItem(15, Gadget.GOLDEN_DAGGER.getItem());
        inv.setItem(16, Gadget.GRAPPLING_HOOK.getItem());
        inv.setItem(19, Gadget.DUPLICATOR.getItem());
        inv.setItem(20, Gadget.THOR_HAMMER.getItem());
        inv.setItem(21, Gadget.QUAKE_GUN.getItem());
        inv.setItem(22, Gadget.SHEEP_SHOOTER.getItem());
        inv.setItem(23 , Gadget.BLASTER.getItem());
        p.openInventory(inv);
    }

    private boolean isDisabled() {
        // getBoolean gives false for a key that is absent and has no default, which counts as
        // disabled.
        return !getConfig().getBoolean("enabled");
    }

    /**
     * Compares the first line of the published version with the plugin.yml version, ignoring case.
     * An empty reply reads as null, which never matches, so it reports outdated. Any exception,
     * a host that does not answer within 5 seconds among them, reports up to date.
     */
    public boolean isOutdated() {
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=66358").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String version = reader.readLine();
                if (this.getDescription().getVersion().equalsIgnoreCase(version))
                    return false;
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public boolean isLegacy() {
        // True whenever Reflections.isVersion matches neither 13 nor 14, so every other server
        // version counts as legacy.
        return !Reflections.isVersion(13) && !Reflections.isVersion(14);
    }

}
