/*
 * Stops a player from dropping any registered gadget: each dropped stack is compared with
 * Utils.equals against every item from plugin.getAllItems(), and a match cancels the drop.
 */
package me.lantero.gadgets.ui;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Item;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class GadgetDropping implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void onGadgetDrop(PlayerDropItemEvent e) {
		ItemStack item = e.getItemDrop().getItemStack();
		
		for (Item it : plugin.getAllItems()) {
			if (Utils.equals(item, it)) {
				e.setCancelled(true);
				// One match is enough, so the scan stops here.
				break;
			}
		}
	}

}
