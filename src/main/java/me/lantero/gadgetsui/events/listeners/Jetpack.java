/*
 * Toggles flight for a player who holds a flight toggle item and wears jetpack boots, and swaps
 * the held item between its ON and OFF forms. flyList is static and shared with the watcher task
 * that each ON toggle starts. Toggling OFF removes the player from it, so that task cancels itself
 * on its next run. toggleFlight is public and static, so a caller can reach it without the boots
 * or cooldown checks made here.
 */
package me.lantero.gadgetsui.events.listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;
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
	
	private static ArrayList<UUID> flyList = new ArrayList<>();
	
	
	@EventHandler
	@Deprecated
	public void jetpackToggle(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(p.getInventory().getItemInHand().getType() == Material.AIR)
			return;
		ItemStack item = p.getInventory().getItemInHand();
		// The held item is matched only by display name against both toggle states, so either form
		// reaches toggleFlight.
		if(!(item.hasItemMeta() && (Gadget.TOGGLE_FLIGHT_ON.getDisplayName().equals(item.getItemMeta().getDisplayName()) || Gadget.TOGGLE_FLIGHT_OFF.getDisplayName().equals(item.getItemMeta().getDisplayName())))) {
			return;
		}
		if(!Utils.equals(p.getInventory().getBoots(), Gadget.JETPACK)) {
			return;
		}
		
		if(Utils.hasCooldown(p)) {
			return;
		}
		toggleFlight(p);
		// The cooldown is started for the JETPACK gadget, not for the toggle item.
		Utils.createCooldown(p, Gadget.JETPACK);
	}
	
	public static void toggleFlight(Player p) {
		SoundUtils.playSound(p, ReflectedSound.NOTE_BLOCK_PLING, SoundUtils.Volume.HIGH, SoundUtils.Pitch.HIGH);
		// getAllowFlight picks the direction, so flight allowed by anything else is also turned
		// off here.
		if(p.getAllowFlight()) {
			p.setAllowFlight(false);
			p.getInventory().setItemInHand(Gadget.TOGGLE_FLIGHT_OFF.getItem());
			p.sendMessage(Chat.color(Chat.getPrefix() + plugin.getLanguage().getString("jetpack-toggle").replace("%toggle%", "&4OFF")));
			if(flyList.contains(p.getUniqueId())){
				flyList.remove(p.getUniqueId());
			}
		} else {
			p.setAllowFlight(true);
			p.getInventory().setItemInHand(Gadget.TOGGLE_FLIGHT_ON.getItem());
			p.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("jetpack-toggle").replace("%toggle%", "&2ON")));
			flyList.add(p.getUniqueId());
			
			// Every 2 ticks. It stops when the player leaves flyList or the server, or takes off
			// the jetpack boots, which also ends flight. Cloud particles show only while the
			// player is actually flying.
			TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
				@Override
				public void run() {
					if(flyList.contains(p.getUniqueId()) && p.isOnline()) {
						if(!Utils.equals(p.getInventory().getBoots(), Gadget.JETPACK)) {
							flyList.remove(p.getUniqueId());
							p.setAllowFlight(false);
							p.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("jetpack-must-wear")));
							this.cancel();
						} else if(p.isFlying()) {
							ParticleUtils.spawnParticle(p.getLocation(), "CLOUD", 0.01, 0, 0.01, 0.03, 3);
						}
					} else {
						// Also clears the entry when the player went offline while still listed.
						flyList.remove(p.getUniqueId());
						this.cancel();
					}
				}
			}, 2, 2);
		}
	}


}
