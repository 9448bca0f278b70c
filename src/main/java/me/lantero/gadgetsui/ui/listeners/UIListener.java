/*
 * Runs the gadgets menu. Clicks in the window titled with the chat prefix plus Gadgets are denied.
 * A clicked gadget clears every gadget the player holds, then is handed out with a sound and a
 * selection message, and the menu closes. The jetpack is worn as boots and gives the flight-off
 * toggle item instead. Interacting while Utils.equals matches the player to the open-menu gadget
 * opens the menu.
 */
package me.lantero.gadgetsui.ui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class UIListener implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void gadgetsInventoryClick(InventoryClickEvent event) {

		Player player = (Player) event.getWhoClicked();
		if (event.getView().getTitle().equals(Chat.getPrefix() + Chat.color("&bGadgets"))) {
			// Denying the result keeps menu items from being taken or moved.
			event.setResult(Event.Result.DENY);
			for (Gadget gadget : Gadget.values()) {

				// The open-menu item is never treated as a selectable gadget.
				if (!Utils.equals(event.getCurrentItem(), gadget) || gadget == Gadget.OPEN_INV)
					continue;

				// Old gadgets go first, so the new one replaces them rather than joining them.
				removeCurrent(player);

				SoundUtils.playSound(player, ReflectedSound.NOTE_BLOCK_PLING, SoundUtils.Volume.MEDIUM, SoundUtils.Pitch.HIGH);

				if (Utils.equals(gadget.getItem(), Gadget.JETPACK)) {
					player.getInventory().setBoots(Gadget.JETPACK.getItem());
					player.setAllowFlight(false);

					addItem(player, Gadget.TOGGLE_FLIGHT_OFF);
				} else {
					addItem(player, gadget);
				}

				player.closeInventory();

				break;
			}
		}

	}

	@EventHandler
	public void onItemClick(PlayerInteractEvent e) {
		Player player = e.getPlayer();

		if (!Utils.equals(player, Gadget.OPEN_INV))
			return;

		e.setCancelled(true);

		plugin.openUI(player);
	}

	private void addItem(Player player, Gadget item) {
		// A gadget-slot value of 1 to 9 is a hotbar index minus one (5 becomes 4), and 0 means the
		// first free slot. Any other value logs and gives nothing, but the selection message is
		// still sent.
		int slot = plugin.getConfig().getInt("gadget-slot");

		if (slot >= 1 && slot <= 9) {
			player.getInventory().setItem(slot - 1, item.getItem());
		} else if (slot != 0) {
			plugin.logMessage("&4Selected item slot is not a valid slot (1-9), go to config.yml to configure.");
		} else {
			player.getInventory().addItem(item.getItem());
		}

		// Check if it's Toggle Jetpack. If yes, display Jetpack name. Otherwise
		// display item name.
		String displayName = (item.equals(Gadget.TOGGLE_FLIGHT_OFF) ? Gadget.JETPACK.getDisplayName() : item.getDisplayName());
		plugin.sendMessageConfig(player, "gadget-select", new String[] { "%gadget%", displayName });
	}

	private void removeCurrent(Player p) {
		PlayerInventory inv = p.getInventory();
		if (Utils.equals(inv.getBoots(), Gadget.JETPACK))
			inv.setBoots(null);

		for (Gadget gadget : Gadget.values()) {
			// Every slot is checked once per gadget type, so each copy of a gadget is replaced
			// with air wherever it sits, except the open-menu item.
			for (int i = 0; i < inv.getSize(); i++) {

				if (inv.getItem(i) == null || inv.getItem(i).getType() == Material.AIR)
					continue;

				if (!Utils.equals(inv.getItem(i), gadget) || gadget == Gadget.OPEN_INV)
					continue;

				inv.setItem(i, new ItemStack(Material.AIR));
			}
		}
	}

}
