/*
 * Shooting spawns a sheep in front of the player and freezes its AI and gravity. On "8" servers
 * this uses tags only, and on others the API calls too. A per-tick task then moves the sheep
 * forward until it leaves the player's world, gets more than 50 blocks from the player, or dies.
 * At that point it is removed with a death sound.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SheepShooter implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void shootSheep(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.SHEEP_SHOOTER)) {
			return;
		}
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		final Sheep sheep = (Sheep) p.getWorld().spawnEntity(
				p.getLocation().add(p.getLocation().getDirection()).add(0, 1.5, 0), EntityType.SHEEP);
		Reflections.setTag("NoAI", 1, sheep);
		Reflections.setTag("NoGravity", 1, sheep);
		if (!Reflections.getVersion("8")) {
			sheep.setAI(false);
			sheep.setGravity(false);
		}
		Utils.playSound(p.getLocation(), ReflectedSound.SHEEP_AMBIENT, 0.5F, 1F);
		new BukkitRunnable() {
			// The direction is captured once, so the sheep flies straight even if the player
			// turns. As a unit vector it moves the sheep one block per tick, 20 per second.
			Vector vec = p.getLocation().getDirection();
			Location loc;

			@Override
			public void run() {
				loc = sheep.getLocation().add(vec);
				// Teleporting does the actual moving. Setting the velocity as well keeps the
				// entity's motion pointing the same way.
				sheep.teleport(loc);
				sheep.setVelocity(vec);
				// The 50-block limit is measured from the player's current position, not the
				// launch point. A player in another world ends the flight too.
				if (!sheep.getWorld().equals(p.getWorld())
						|| sheep.getLocation().distance(p.getLocation()) > 50
						|| sheep.isDead()) {
					sheep.remove();
					// The sheep's last location is still readable after remove(), so the death
					// sound plays where it vanished.
					Utils.playSound(sheep.getLocation(),
							ReflectedSound.SHEEP_DEATH, 0.5F, 1F);
					cancel();
				}
			}
		}.runTaskTimer(plugin, 0L, 1L);
		Utils.createCooldown(p, 6);
	}

}
