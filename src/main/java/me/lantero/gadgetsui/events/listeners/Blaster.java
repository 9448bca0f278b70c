/*
 * Draws a flame line from just in front of the player's eyes to the block they target within 40
 * blocks, and ends it with an explosion effect. A repeating task moves a shared position vector
 * one step along the line on each run, so the line grows over time instead of appearing at once.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class Blaster extends PlayerListener implements Listener {

	@Override
	public Gadget getGadget() {
		return Gadget.BLASTER;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Adding 0.5 on each axis moves the end point from the block's corner to its centre.
		Location to = Utils.getTargetedBlock(player, 40, false).getLocation().add(0.5, 0.5, 0.5);
		
		createDelayedLine(player.getEyeLocation(), to, "FLAME", 1.0, 2);
		return true;
	}


	private void createDelayedLine(Location from, final Location to, final String particle, double space, int delay) {
		// The line starts one unit along the view direction so the first particle is not drawn at
		// the eyes.
		from.add(from.getDirection());

		final double distance = from.distance(to);
		
		final Vector vec1 = from.toVector();
		final Vector vec2 = to.toVector();
		
		// One step of length space along the line; with space 1.0 and a distance of 12, runs with
		// covered 0 to 11 draw particles and the 13th run explodes.
		final Vector vector = vec2.subtract(vec1).normalize().multiply(space);
		
		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			double covered = 0;
			Location location = null;
			
			@Override
			public void run() {
				location = new Location(from.getWorld(), vec1.getX(), vec1.getY(), vec1.getZ());
				
				if(covered < distance) {
					ParticleUtils.spawnParticle(location, particle, 0, 0, 0, 0, 1);
					SoundUtils.playSound(location, ReflectedSound.LAVA_POP, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
					
					vec1.add(vector);
					covered += space;
				} else {
					// The explosion point is raised half a block and pulled back one step toward
					// the player.
					location.add(0, 0.5, 0);
					location.add(vector.multiply(-1));
					ParticleUtils.spawnParticle(location, "EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.1, 4);
					ParticleUtils.spawnParticle(location, "LAVA", 1.5, 1, 1.5, 0.1, 40);
					SoundUtils.playSound(location, ReflectedSound.EXPLOSION, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
					cancel();
				}
			}
		}, 0, delay);
	}

}
