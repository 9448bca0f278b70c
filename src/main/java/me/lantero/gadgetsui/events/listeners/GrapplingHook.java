/*
 * Fires an arrow at 2.5 times the look direction. Once it lands, the player is pulled toward it
 * every tick and a red particle line joins the start point to the arrow. The pull stops within 3
 * blocks, and sneaking at that moment adds a push along the look direction of the shot.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GrapplingHook extends PlayerListener implements Listener {

	@Override
	public Gadget getGadget() {
		return Gadget.GRAPPLING_HOOK;
	}

	@Override
	public boolean onClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();

		final Location loc = p.getLocation().add(0, 1, 0);

		SoundUtils.playSound(p.getLocation(), ReflectedSound.ARROW_SHOOT, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
		final Arrow arrow = loc.getWorld().spawn(p.getEyeLocation().add(loc.getDirection()), Arrow.class);
		arrow.setVelocity(loc.getDirection().multiply(2.5));
		
		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			// The hook lets go when its cooldown ends, even if the player never got close, or when
			// the player is in another world.
			int ticks = getGadget().getCooldown() * 20;
			@Override
			public void run() {
				if(--ticks < 0 || !arrow.getWorld().equals(p.getWorld())) {
					this.cancel();
					arrow.remove();
					return;
				}
				if(arrow.isOnGround() || arrow.isDead()) {
					Vector direction = arrow.getLocation().toVector().subtract(p.getLocation().toVector()).normalize();
					// The unit direction is scaled to 1.2 and given an extra 0.2 upward.
					p.setVelocity(direction.multiply(1.2).add(new Vector(0, 0.2, 0)));
					ParticleUtils.createColoredLine(loc, arrow.getLocation(), 255, 0, 0, 1.5);
					if(p.getLocation().distance(arrow.getLocation()) < 3) {
						this.cancel();
						arrow.remove();
						if(p.isSneaking()) {
							// loc was taken at the click, so the push uses the look direction from
							// the shot, not the current one.
							p.setVelocity(loc.getDirection().multiply(1.5));
						}
					}
				}
			}
		}, 1, 1);
		return true;
	}


}
