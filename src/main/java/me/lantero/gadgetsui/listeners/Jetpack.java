package me.lantero.gadgetsui.listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Jetpack implements Listener {

	private static Main plugin = Main.getPlugin(Main.class);
	/**
	 * Players whose flight is on. The particle task for a player keeps running only while their
	 * UUID is here and they are online.
	 */
	private static ArrayList<UUID> flyList = new ArrayList<UUID>();

	@SuppressWarnings("deprecation")
	@EventHandler
	@Deprecated
	public void jetpackToggle(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Ignore clicks with an empty hand
		if (p.getInventory().getItemInHand().getType() == Material.AIR) {
			return;
		}
		ItemStack item = p.getInventory().getItemInHand();
		// Continues only if the item's name matches either toggle item. Jetpack boots are still
		// required.
		if (item.hasItemMeta()
				&& (plugin.TOGGLE_FLIGHT_ON.getDisplayName()
						.equals(item.getItemMeta().getDisplayName())
				|| plugin.TOGGLE_FLIGHT_OFF.getDisplayName()
						.equals(item.getItemMeta().getDisplayName()))) {
			if (!Utils.equals(p.getInventory().getBoots(), plugin.JETPACK)) {
				return;
			}
			if (Utils.hasCooldown(p)) {
				return;
			}
			toggleFlight(p);
			Utils.createCooldown(p, 2);
		}
	}

	@SuppressWarnings("deprecation")
	public static void toggleFlight(final Player p) {
		Utils.playSound(p, ReflectedSound.NOTE_BLOCK_PLING, 0.5f, 2.0f);
		if (p.getAllowFlight()) {
			p.setAllowFlight(false);
			p.getInventory().setItemInHand(
					plugin.TOGGLE_FLIGHT_OFF.getItem());
			p.sendMessage(Chat.color(Chat.getPrefix()
					+ plugin.getLanguage().getString("jetpack-toggle")
							.replaceAll("%toggle%", "&4OFF")));
			// Removing the UUID here is what stops the particle task on its next run.
			if (flyList.contains(p.getUniqueId())) {
				flyList.remove(p.getUniqueId());
			}
		} else {
			p.setAllowFlight(true);
			p.getInventory()
					.setItemInHand(
							plugin.TOGGLE_FLIGHT_ON.getItem());
			p.sendMessage(Chat.getPrefix()
					+ Chat.color(plugin.getLanguage()
							.getString("jetpack-toggle")
							.replaceAll("%toggle%", "&2ON")));
			flyList.add(p.getUniqueId());
			new BukkitRunnable() {
				@Override
				public void run() {
					// Runs every 2 ticks. Clouds appear only while the player is actually flying,
					// not just allowed to fly. A player who left is taken off the list.
					if (flyList.contains(p.getUniqueId()) && p.isOnline()) {
						if (p.isFlying()) {
							// Play the jetpack particle effect
							Utils.spawnParticle(p.getLocation(), "CLOUD",
									0.01, 0, 0.01, 0.03, 3);
						}
					} else {
						flyList.remove(p.getUniqueId());
						cancel();
					}
				}
			}.runTaskTimer(plugin, 2L, 2L);
		}
	}

}
