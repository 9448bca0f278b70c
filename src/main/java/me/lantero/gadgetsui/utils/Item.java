/*
 * Wraps an ItemStack with a colour-translated display name and keeps the stored meta and the stack
 * in step. Building one registers the given listener with the plugin, when one is passed, and adds
 * the item to the plugin's item list, so construction alone makes it a known gadget.
 */
package me.lantero.gadgetsui.utils;

import me.lantero.gadgetsui.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

	private Main plugin = Main.getPlugin(Main.class);
	private Material type;
	private int amount;
	private String displayName;
	private ItemMeta meta;
	private ItemStack item;
	
	public Item(Material type, int amount, String displayName, Listener listener) {
		this.type = type;
		this.amount = amount;
		this.displayName = Chat.color(displayName);
		this.item = new ItemStack(type, amount);
		this.meta = item.getItemMeta();
		this.meta.setDisplayName(this.displayName);
		this.item.setItemMeta(this.meta);
		
		if (listener != null) {
			Bukkit.getPluginManager().registerEvents(listener, this.plugin);
		}
		
		plugin.getItemList().add(this);
	}

	public ItemMeta getMeta() {
		return meta;
	}

	/**
	 * Also writes the meta onto the stack, so later getItem calls reflect the change.
	 */
	public void setMeta(ItemMeta meta) {
		this.meta = meta;
		this.item.setItemMeta(meta);
	}

	public ItemStack getItem() {
		return item;
	}

	public Material getType() {
		return type;
	}

	public String getDisplayName() {
		return displayName;
	}
	
	
}
