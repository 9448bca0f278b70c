/*
 * Runs the explosive bow: a right click fires one arrow, and a left click fires a fan of three
 * arrows with yaw offsets of 25, 0 and -25. Each arrow gets its own task that trails flame every 3
 * ticks until the arrow lands or dies. The task then swaps the arrow for primed TNT, and a second
 * task removes the TNT with explosion effects 50 ticks later. A shot sound and a 10 second
 * cooldown follow each click that gets past the cooldown check.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ExplosiveBow implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void explosiveBowShoot(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.EXPLOSIVE_BOW)) {
			return;
		}
		// Cancelling comes before the cooldown check, so the item's normal use is blocked even
		// while the player is cooling down.
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			shootArrowWithOffset(p, 0);
		} else if (e.getAction() == Action.LEFT_CLICK_AIR
				|| e.getAction() == Action.LEFT_CLICK_BLOCK) {
			shootArrowWithOffset(p, 25);
			shootArrowWithOffset(p, 0);
			shootArrowWithOffset(p, -25);
		}
		Utils.playSound(p.getLocation(), ReflectedSound.ARROW_SHOOT, 0.5F, 1F);
		Utils.createCooldown(p, 10);
	}

	// Spawn the arrow with the offset yaw
	private void shootArrowWithOffset(final Player p, double offset) {
		// The arrow starts one block ahead of the player's eyes along their look direction. Its
		// velocity is the offset direction, with speed 1.8 and spread 0.2.
		Vector vec = Utils.getDirection(p, offset, 0);
		Location loc = p.getLocation().add(0, p.getEyeHeight(), 0);
		final Arrow arrow = p.getWorld().spawnArrow(
				loc.add(loc.getDirection()), vec, 1.8f, 0.2f);
		new BukkitRunnable() {
			@Override
			public void run() {
				if (!arrow.isOnGround() && !arrow.isDead()) {
					Utils.spawnParticle(arrow.getLocation(), "FLAME", 0.1, 0,
							0.1, 0.08, 10);
				} else {
					// Remove the arrow, cancel the runnable, spawn a TNT entity
					arrow.remove();
					cancel();
					// The arrow's last location is still read after remove(), so the TNT appears
					// where the arrow stopped.
					final TNTPrimed tnt = p.getWorld().spawn(
							arrow.getLocation(), TNTPrimed.class);
					Utils.playSound(tnt.getLocation(),
							ReflectedSound.TNT_FUSE, 0.5F, 1F);
					// The 200 tick fuse is well past the 50 tick delay below, so the removal task
					// always runs before the TNT could go off.
					tnt.setFuseTicks(200); // Set the fuse ticks to a long time
											// so it doesn't explode prematurely
					// Start another runnable removing the TNT after a delay
					new BukkitRunnable() {
						@Override
						public void run() {
							// Play explosive effects
							Utils.spawnParticle(tnt.getLocation(),
									"EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.1, 4);
							Utils.playSound(tnt.getLocation(),
									ReflectedSound.EXPLOSION, 0.5F, 1F);
							// Remove the TNT entity
							tnt.remove();
							// Cancelling after the first run makes this a one-shot task, 50 ticks
							// after the landing.
							cancel();
						}
					}.runTaskTimer(plugin, 50L, 0L);
				}
			}
		}.runTaskTimer(plugin, 0L, 3L);
	}

}
