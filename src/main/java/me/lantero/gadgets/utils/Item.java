/*
 * Wraps one gadget item. The constructor builds an unbreakable stack with the given display name
 * and hides the unbreakable tag, then registers the given listener with the plugin if one is
 * passed. The name is also kept in its own field, and other code matches gadgets on it.
 */
package me.lantero.gadgets.utils;

import me.lantero.gadgets.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

	private Main plugin = Main.getPlugin(Main.class);
	private String displayName;
	private ItemStack item;
	private ItemMeta meta;

	public Item(Material type, int amount, String displayName, Listener listener) {
		this.displayName = displayName;
		this.item = new ItemStack(type, amount);
		this.meta = this.item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setUnbreakable(true);
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		this.item.setItemMeta(meta);
		if (listener != null) {
			Bukkit.getPluginManager().registerEvents(listener, plugin);
		}
	}

	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Returns the held stack object itself, not a copy.
	 */
	public ItemStack getItem() {
		return this.item;
	}

	public ItemMeta getMeta() {
		return this.meta;
	}

	/**
	 * The stack gets the new meta at once, but getDisplayName still returns the name given at
	 * construction.
	 */
	public void setMeta(ItemMeta meta) {
		this.meta = meta;
		this.item.setItemMeta(meta);
	}

}
