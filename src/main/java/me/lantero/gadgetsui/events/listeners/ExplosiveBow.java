/*
 * Shoots one arrow on a right click or three arrows in a spread on a left click, and gives each
 * arrow its own repeating task. While an arrow flies, the task trails flames every 3 ticks. Once
 * the arrow lands or is dead, it is swapped for a primed TNT, and 50 ticks later the TNT is
 * removed with only an explosion effect and sound.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;
import me.lantero.gadgetsui.utils.VectorUtils;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ExplosiveBow extends PlayerListener {

	@Override
	public Gadget getGadget() {
		return Gadget.EXPLOSIVE_BOW;
	}

	@Override
	public boolean onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			shootArrowWithOffset(p, 0);
		} else if(e.getAction() == Action.LEFT_CLICK_AIR || e.getAction() == Action.LEFT_CLICK_BLOCK) {
			// Offsets of 25 and -25 go to VectorUtils.getDirection on either side of the centre
			// shot.
			shootArrowWithOffset(p, 25);
			shootArrowWithOffset(p, 0);
			shootArrowWithOffset(p, -25);
		}
		SoundUtils.playSound(p.getLocation(), ReflectedSound.ARROW_SHOOT, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
		return true;
	}

	private void shootArrowWithOffset(Player p, double offset) {
		Vector vec = VectorUtils.getDirection(p, offset, 0);
		
		Location loc = p.getLocation().add(0, p.getEyeHeight(), 0);
		// The arrow spawns one unit ahead of the eyes along the view direction, and the velocity
		// from VectorUtils is then applied.
		final Arrow arrow = loc.getWorld().spawn(p.getEyeLocation().add(loc.getDirection()), Arrow.class);
		arrow.setVelocity(vec);
		
		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {

			@Override
			public void run() {
				// Checked every 3 ticks, so the TNT can appear up to 3 ticks after the arrow
				// lands.
				if(arrow.isOnGround() || arrow.isDead()) {
					arrow.remove();
					this.cancel();
					final TNTPrimed tnt = p.getWorld().spawn(arrow.getLocation(), TNTPrimed.class);
					SoundUtils.playSound(tnt.getLocation(), ReflectedSound.TNT_FUSE, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
					// The 200-tick fuse is longer than the 50-tick delay below, so the TNT is
					// removed before it can detonate and only the effect plays.
					tnt.setFuseTicks(200);
					TimerUtils.scheduleDelayedTask(new Runnable() {
						@Override
						public void run() {
							ParticleUtils.spawnParticle(tnt.getLocation(), "EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.05, 4);
							SoundUtils.playSound(tnt.getLocation(), ReflectedSound.EXPLOSION, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
							tnt.remove();
						}
					}, 50);
				} else {
					ParticleUtils.spawnParticle(arrow.getLocation(), "FLAME", 0.1, 0, 0.1, 0.08, 10);
				}
			}
		}, 0, 3);
	}

}
