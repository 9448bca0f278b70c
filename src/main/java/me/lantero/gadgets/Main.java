/*
 * Starts and stops the gadgets plugin and holds the shared pieces the listeners use. onEnable
 * prints a banner, checks the remote version, loads language.yml, registers the /gadgets command
 * and the two UI listeners, and only then builds the gadget items, each gadget paired with a new
 * listener object. The public item fields stay null until that step, so the listeners read them
 * from the plugin instance when an event arrives. openUI puts ten of the items into a five-row
 * menu, while getAllItems lists all thirteen, including the open item and the two jetpack toggles.
 */
package me.lantero.gadgets;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import me.lantero.gadgets.listeners.Duplicator;
import me.lantero.gadgets.listeners.ExplosiveBow;
import me.lantero.gadgets.listeners.GrapplingHook;
import me.lantero.gadgets.listeners.Jetpack;
import me.lantero.gadgets.listeners.LaunchStick;
import me.lantero.gadgets.listeners.QuakeGun;
import me.lantero.gadgets.listeners.TNTFountain;
import me.lantero.gadgets.listeners.TeleportationTool;
import me.lantero.gadgets.listeners.ThorHammer;
import me.lantero.gadgets.listeners.ThrowableSword;
import me.lantero.gadgets.ui.GadgetDropping;
import me.lantero.gadgets.ui.UICommand;
import me.lantero.gadgets.ui.UIListener;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Config;
import me.lantero.gadgets.utils.Item;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	/**
	 * Keyed by player UUID; this class only creates the map and hands the same instance out
	 * through getCooldownMap, so every caller shares it.
	 */
	private HashMap<UUID, Integer> cooldownMap = new HashMap<>();
	private CommandSender sender = getServer().getConsoleSender();
	private Config lang;
	
	/**
	 * Assigned in onEnable and read elsewhere as plugin.EXPLOSIVE_BOW and so on, so reading any of
	 * them before onEnable gives null.
	 */
	public Item OPEN_INV;
	public Item EXPLOSIVE_BOW;
	public Item TELEPORTATION_TOOL;
	public Item LAUNCH_STICK;
	public Item TNT_FOUNTAIN;
	public Item JETPACK;
	public Item TOGGLE_FLIGHT_ON;
	public Item TOGGLE_FLIGHT_OFF;
	public Item THROWABLE_SWORD;
	public Item GRAPPLING_HOOK;
	public Item DUPLICATOR;
	public Item THOR_HAMMER;
	public Item QUAKE_GUN;
	
	
	@Override
	public void onEnable() {
		sender.sendMessage(Chat.color("&b-------------------"));
		sender.sendMessage(Chat.color("&b| &aGadgets ENABLED &b|"));
		sender.sendMessage(Chat.color("&b-------------------"));
		
		// The version check runs before the language file and gadgets are set up. It blocks while
		// the remote line is read, for 5 seconds at most per step.
		if(isOutdated()) {
			sender.sendMessage(Chat.color("&4GadgetsUI is outdated!"));
			sender.sendMessage(Chat.color("&6Open this link to download the latest version"));
			sender.sendMessage(Chat.color("&ahttps://www.spigotmc.org/resources/gadgetsui.66358"));
		}
		
		// Must be set before getLanguage or getLangConfig is called, since both go through this
		// field.
		lang = new Config(this, "language.yml");

		sender.sendMessage(cooldownMap.getClass().getName());
		
		// getCommand returns null for a command the plugin description does not declare, so
		// "gadgets" has to be listed there.
		getCommand("gadgets").setExecutor(new UICommand());
		Bukkit.getPluginManager().registerEvents(new UIListener(), this);
		Bukkit.getPluginManager().registerEvents(new GadgetDropping(), this);

		// OPEN_INV and the two flight toggles get null where each gadget gets a listener object,
		// and every gadget listener is a new instance made here.
		OPEN_INV = new Item(Material.EMERALD, 1, 
				Chat.color("&aOpen UI"), null);
		EXPLOSIVE_BOW = new Item(Material.BOW, 1, 
				Chat.color("&aExplosive Bow"), new ExplosiveBow());
		TELEPORTATION_TOOL = new Item(Material.ENDER_PEARL, 1, 
				Chat.color("&aTeleportation Tool"), new TeleportationTool());
		LAUNCH_STICK = new Item(Material.STICK, 1, 
				Chat.color("&aLaunch Stick"), new LaunchStick());
		TNT_FOUNTAIN = new Item(Material.TNT, 1, Chat.color("TNT Fountain"), new TNTFountain());
		JETPACK = new Item(Material.LEATHER_BOOTS, 1, 
				Chat.color("&aJetpack"), new Jetpack());
		// The cast holds because leather boots carry LeatherArmorMeta; the changed meta is written
		// back with setMeta so the colour reaches the item.
		LeatherArmorMeta jetpackMeta = (LeatherArmorMeta) JETPACK.getMeta();
		jetpackMeta.setColor(Color.fromRGB(239, 74, 9));
		JETPACK.setMeta(jetpackMeta);
		TOGGLE_FLIGHT_ON = new Item(Material.SLIME_BALL, 1, 
				Chat.color("&aToggle Jetpack [&2ON&a]"), null);
		TOGGLE_FLIGHT_OFF = new Item(Material.SLIME_BALL, 1, 
				Chat.color("&aToggle Jetpack [&4OFF&a]"), null);
		THROWABLE_SWORD = new Item(Material.GOLDEN_SWORD, 1, 
				Chat.color("&aThrowable Sword"), new ThrowableSword());
		GRAPPLING_HOOK = new Item(Material.BOW, 1, 
				Chat.color("&aGrappling Hook"), new GrapplingHook());
		DUPLICATOR = new Item(Material.STICK, 1, 
				Chat.color("&aDuplicator"), new Duplicator());
		THOR_HAMMER = new Item(Material.IRON_AXE, 1, 
				Chat.color("&aThor's Hammer"), new ThorHammer());
		QUAKE_GUN = new Item(Material.WOODEN_HOE, 1, 
				Chat.color("&aQuake Gun"), new QuakeGun());
	}
	@Override
	public void onDisable() {
		sender.sendMessage(Chat.color("&b--------------------"));
		sender.sendMessage(Chat.color("&b| &4Gadgets DISABLED &b|"));
		sender.sendMessage(Chat.color("&b--------------------"));
	}
	/**
	 * The plugin version is compared case-insensitively with the first response line. An empty
	 * response gives null, which never matches and so reports outdated. An IOException, a host
	 * that does not answer within 5 seconds among them, reports not outdated.
	 */
	public boolean isOutdated() {
		try {
			HttpsURLConnection connection =
					(HttpsURLConnection) new URL("https://api.spigotmc.org/legacy/update.php?resource=66358").openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
				String version = reader.readLine();
				if(getDescription().getVersion().equalsIgnoreCase(version)) {
					return false;
				}
				return true;
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Slots count from 0, left to right, nine per row, so slot 10 is row 2, column 2 (1*9+1).
	 * Slots 10 to 16 fill the inner seven cells of the second row and 19 to 21 the first three
	 * inner cells of the third, leaving the border empty. The inventory has no holder and uses the
	 * chat prefix as its title; it is returned after opening so the caller can keep it.
	 */
	public Inventory openUI(Player p) {
		Inventory inv = getServer().createInventory(null, 9*5,
				Chat.color(Chat.prefix()));
		
		inv.setItem(10, EXPLOSIVE_BOW.getItem());
		inv.setItem(11, TELEPORTATION_TOOL.getItem());
		inv.setItem(12, LAUNCH_STICK.getItem());
		inv.setItem(13, TNT_FOUNTAIN.getItem());
		inv.setItem(14, JETPACK.getItem());
		inv.setItem(15, THROWABLE_SWORD.getItem());
		inv.setItem(16, GRAPPLING_HOOK.getItem());
		inv.setItem(19, DUPLICATOR.getItem());
		inv.setItem(20, THOR_HAMMER.getItem());
		inv.setItem(21, QUAKE_GUN.getItem());
		
		p.openInventory(inv);
		return inv;
	}
	public FileConfiguration getLanguage() {
		return lang.getConfig();
	}
	public Config getLangConfig() {
		return lang;
	}
	public HashMap<UUID, Integer> getCooldownMap() {
		return cooldownMap;
	}
	/**
	 * Builds a new list on each call with thirteen items, in an order that differs from the menu:
	 * the toggles and OPEN_INV sit among the gadgets.
	 */
	public ArrayList<Item> getAllItems() {
		ArrayList<Item> list = new ArrayList<>();
		list.add(EXPLOSIVE_BOW);
		list.add(TELEPORTATION_TOOL);
		list.add(LAUNCH_STICK);
		list.add(TNT_FOUNTAIN);
		list.add(JETPACK);
		list.add(TOGGLE_FLIGHT_ON);
		list.add(TOGGLE_FLIGHT_OFF);
		list.add(THROWABLE_SWORD);
		list.add(GRAPPLING_HOOK);
		list.add(DUPLICATOR);
		list.add(THOR_HAMMER);
		list.add(OPEN_INV);
		list.add(QUAKE_GUN);
		return list;
	}
}
