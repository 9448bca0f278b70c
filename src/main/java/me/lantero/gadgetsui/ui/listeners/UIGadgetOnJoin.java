/*
 * On join, puts the open-menu gadget in the hotbar slot set by open-ui-slot, counted 1 to 9, so 3
 * becomes index 2; 0 turns this off and any other value only logs an error.
 */
package me.lantero.gadgetsui.ui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class UIGadgetOnJoin implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {

		int slot = plugin.getConfig().getInt("open-ui-slot");

		if (slot >= 1 && slot <= 9) {
			event.getPlayer().getInventory().setItem(slot - 1, Gadget.OPEN_INV.getItem());
		} else if (slot != 0) {
			plugin.logMessage("&4Selected item slot is not a valid slot (1-9), go to config.yml to configure.");
		}

	}

}
