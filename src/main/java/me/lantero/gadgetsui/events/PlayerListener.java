/*
 * Base for gadget listeners: an interact event continues only when Utils.equals matches the player
 * with the subclass's gadget, is then cancelled, and reaches onClick unless the player has a
 * cooldown, and a true result starts that gadget's cooldown.
 */
package me.lantero.gadgetsui.events;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public abstract class PlayerListener implements Listener {
	
	public Main plugin = Main.getPlugin(Main.class);
	
	public abstract Gadget getGadget();

	public abstract boolean onClick(final PlayerInteractEvent event);
	
	@EventHandler
	public void onPlayerEvent(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		
		if(!Utils.equals(player, getGadget())) {
			return;
		}
		
		event.setCancelled(true);
		
		if(Utils.hasCooldown(player)) {
			return;
		}
		
		// A subclass returns false to skip the cooldown for a click it did nothing with.
		if(onClick(event)) {
			Utils.createCooldown(player, getGadget());
		}
		
	}
	
}
