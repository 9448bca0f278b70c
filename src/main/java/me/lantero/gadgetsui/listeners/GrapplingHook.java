package me.lantero.gadgetsui.listeners;

import java.util.ArrayList;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GrapplingHook implements Listener {

	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Holds arrows in flight. An arrow is removed when its player gets within 3 blocks of it, or
	 * when the hook lets go.
	 */
	private ArrayList<Arrow> arrows = new ArrayList<Arrow>();

	@EventHandler
	public void grapplingArrow(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.GRAPPLING_HOOK)) {
			return;
		}
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		// Captured once at launch, one block above the feet. It stays the line start and
		// sneak-boost direction even after the player moves.
		final Location loc = p.getLocation().add(0, 1, 0).clone();
		Utils.playSound(p.getLocation(), ReflectedSound.ARROW_SHOOT, 0.5F, 1F);
		final Arrow arrow = p.getWorld().spawnArrow(
				p.getEyeLocation().add(loc.getDirection()), loc.getDirection(),
				1f, 0f);
		// Replaces the spawn speed of 1 with 2.5 times the look direction.
		arrow.setVelocity(loc.getDirection().multiply(2.5)); // Speed of the
																// arrow
		arrows.add(arrow);
		new BukkitRunnable() {
			// The hook lets go after the 7 seconds of its cooldown, even if the arrow never
			// landed or the player never got close, or when the player is in another world.
			int ticks = 7 * 20;

			@Override
			public void run() {
				if (--ticks < 0 || !arrow.getWorld().equals(p.getWorld())) {
					cancel();
					arrow.remove();
					arrows.remove(arrow);
					return;
				}
				// On every tick while the arrow is stuck, pull the player toward it at speed 1.2,
				// plus 0.2 upward.
				if (arrow.isOnGround() && !arrow.isDead()) {
					Vector direction = arrow.getLocation().toVector()
							.subtract(p.getLocation().toVector()).normalize();
					p.setVelocity(direction.multiply(1.2).add(
							new Vector(0, 0.2, 0)));
					Utils.createLine(loc, arrow.getLocation(), "REDSTONE", 1.5);
					// Within 3 blocks the pull stops. Sneaking at that moment launches the player
					// along the original look direction at 1.5.
					if (p.getLocation().distance(arrow.getLocation()) < 3) {
						cancel();
						arrow.remove();
						arrows.remove(arrow);
						if (p.isSneaking()) {
							p.setVelocity(loc.getDirection().multiply(1.5));
						}
					}
				}
			}
		}.runTaskTimer(plugin, 1L, 1L);
		// There is no action check, so any click fires the hook.
		Utils.createCooldown(p, 7);
	}

}
