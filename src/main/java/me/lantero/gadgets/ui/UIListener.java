/*
 * Drives the gadget menu and the item that opens it. A click inside the inventory whose title
 * equals the colored prefix is cancelled, the player's current gadgets are removed, and the gadget
 * whose display name matches the clicked item is given. The jetpack instead goes into the boots
 * slot with flight off, plus the toggle item. Any interaction while holding the open-menu item
 * opens the menu.
 */
package me.lantero.gadgets.ui;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Item;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class UIListener implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void gadgetsInventoryClick(InventoryClickEvent e) {
		try {
			// The menu is known only by its title. getClickedInventory is null for clicks outside
			// the window, and that case ends in the NullPointerException catch.
			if (e.getClickedInventory().getTitle().equalsIgnoreCase(Chat.color(Chat.prefix()))) {
				Player p = (Player) e.getWhoClicked();
				e.setCancelled(true);
				// An empty slot returns after the cancel, so nothing moves and no gadget is
				// removed.
				if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				}
				
				// Removal runs before the name match, so a click on any non-empty menu slot clears
				// the held gadgets even if no branch below matches.
				removeCurrent(p);	

				if (e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.EXPLOSIVE_BOW.getDisplayName())) {
					addItem(p, plugin.EXPLOSIVE_BOW);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.TELEPORTATION_TOOL.getDisplayName())) {
					addItem(p, plugin.TELEPORTATION_TOOL);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.LAUNCH_STICK.getDisplayName())) {
					addItem(p, plugin.LAUNCH_STICK);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.TNT_FOUNTAIN.getDisplayName())) {
					addItem(p, plugin.TNT_FOUNTAIN);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.JETPACK.getDisplayName())) {
					p.getInventory().setBoots(plugin.JETPACK.getItem());
					// The jetpack replaces the worn boots, and flight starts disabled to match the
					// OFF message.
					p.setAllowFlight(false);
					addItem(p, plugin.TOGGLE_FLIGHT_OFF);
					p.sendMessage(Chat.color(Chat.prefix() + "&aJetpack is now &4OFF"));
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.THROWABLE_SWORD.getDisplayName())) {
					addItem(p, plugin.THROWABLE_SWORD);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.GRAPPLING_HOOK.getDisplayName())) {
					addItem(p, plugin.GRAPPLING_HOOK);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName().equals(plugin.DUPLICATOR.getDisplayName())) {
					addItem(p, plugin.DUPLICATOR);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.THOR_HAMMER.getDisplayName())) {
					addItem(p, plugin.THOR_HAMMER);
				} else if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(plugin.QUAKE_GUN.getDisplayName())) {
					addItem(p, plugin.QUAKE_GUN);
				}
				p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 2f);
				p.closeInventory();
			} else if (e.getInventory().getTitle().equalsIgnoreCase(Chat.color(Chat.prefix()))) {
				if (e.isShiftClick()) {
					e.setCancelled(true);
				}
			}

		} catch (IllegalArgumentException ex) {
			// invalid clicks are ignored
		} catch (NullPointerException nex) {
			// clicks outside an inventory or on items without meta are ignored
		}
	}

	@EventHandler
	public void onItemClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		// Any other held item, including an empty hand, leaves the event untouched.
		if (!Utils.equals(p.getInventory().getItemInMainHand(), plugin.OPEN_INV)) {
			return;
		}

		e.setCancelled(true);
		plugin.openUI(p);
	}
 
	private void addItem(Player p, Item item) {
		p.getInventory().addItem(item.getItem());
		// Each %gadget% in the gadget-select message becomes the gadget's display name.
		p.sendMessage(Chat.color(plugin.getLanguage().getString("gadget-select").replaceAll("%gadget%", item.getDisplayName())));
	}

	/**
	 * Scans the whole inventory once per registered gadget and clears every slot whose display
	 * name equals that gadget's name.
	 */
	private void removeCurrent(Player p) {
		PlayerInventory inventory = p.getInventory();
		for (Item item : plugin.getAllItems()) {
			for (int i = 0; i < inventory.getSize(); i++) {
				if (inventory.getItem(i) == null) {
					continue;
				}
				if (inventory.getItem(i).getType() == Material.AIR) {
					continue;
				}
				// Matching uses the display name alone, so any item renamed to a gadget's name is
				// removed too.
				if (inventory.getItem(i).getItemMeta().getDisplayName().equals(item.getDisplayName())) {
					inventory.setItem(i, new ItemStack(Material.AIR));
					// Taking away the jetpack boots also turns flight off, so the player cannot
					// keep flying without them.
					if (item.getDisplayName().equals(plugin.JETPACK.getDisplayName())) {
						if (p.getAllowFlight()) {
							p.setAllowFlight(false);
						}
					}
				}
			}
		}
	}

}
