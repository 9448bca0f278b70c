/*
 * Keeps gadget items with a player when the config flag allow-gadget-dropping is false. Each drop
 * is matched against every Gadget. On a match, the dropped entity is deleted and the item goes
 * back to the player: the jetpack into the boots slot, any other gadget into the inventory. The
 * player then gets the gadget-drop message.
 */
package me.lantero.gadgetsui.ui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class GadgetDropping implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void onGadgetDrop(PlayerDropItemEvent event) {

		// True leaves every drop untouched.
		if (plugin.getConfig().getBoolean("allow-gadget-dropping"))
			return;

		ItemStack item = event.getItemDrop().getItemStack();
		Player player = event.getPlayer();

		for (Gadget gadget : Gadget.values()) {

			if (!Utils.equals(item, gadget))
				continue;

			if (Utils.equals(item, Gadget.JETPACK)) {
				event.getItemDrop().remove();
				player.getInventory().setBoots(Gadget.JETPACK.getItem());
			} else {
				event.getItemDrop().remove();
				player.getInventory().addItem(event.getItemDrop().getItemStack());
			}

			plugin.sendMessageConfig(player, "gadget-drop");

			break;
		}

	}

}
