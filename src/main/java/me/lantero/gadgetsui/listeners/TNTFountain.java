/*
 * Using the fountain item launches six primed TNT from 1.8 above the player, one every 4 ticks, in
 * evenly spaced yaws and all at pitch -75. Each TNT is removed with explosion effects 100 ticks
 * after its launch. Placing the item as a block is also cancelled.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class TNTFountain implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void tntExplosionClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.TNT_FOUNTAIN)) {
			return;
		}
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		new BukkitRunnable() {
			int i = 1;
			@Override
			public void run () {
				// With i running from 1 to 6, the yaws are 60, 120, 180, 240, 300 and 360.
				launchTnt(p, (i * 360) / 6);
				i++;
				// After the sixth launch i becomes 7 and the task stops, so the fountain lasts
				// about 20 ticks.
				if (i == 7) {
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0L, 4L);
		Utils.createCooldown(p, 10);
	}
	
	@EventHandler
	public void itemPlace(BlockPlaceEvent e) {
		ItemStack item = e.getItemInHand();
		// Only items that have meta are compared with the fountain item.
		if (item.hasItemMeta()) {
			if (Utils.equals(item, plugin.TNT_FOUNTAIN)) {
				e.setCancelled(true);
			}
		}
	}
	
	private void launchTnt(Player p, double yaw) {
		// A new Location copies just the coordinates, so its yaw and pitch are 0.
		final Location loc = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());
		final TNTPrimed tnt = p.getWorld().spawn(loc.add(0, 1.8, 0), TNTPrimed.class);
		// A fuse of 20000 ticks is far beyond the 100 tick removal, so the TNT never explodes by
		// itself.
		tnt.setFuseTicks(20000);
		tnt.setVelocity(Utils.createDirection(yaw, -75));
		Utils.playSound(p.getLocation(), ReflectedSound.TNT_FUSE, 0.5F, 1F);
		// Start a runnable removing the TNT with explosion effects after a delay
		new BukkitRunnable() {
			@Override
			public void run() {
				Utils.spawnParticle(tnt.getLocation(), "EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.1, 4);
				Utils.playSound(tnt.getLocation(), ReflectedSound.EXPLOSION, 0.5F, 1F);
				tnt.remove();
				cancel();
			}
			
		}.runTaskTimer(plugin, 100L, 0L);
	}

}
