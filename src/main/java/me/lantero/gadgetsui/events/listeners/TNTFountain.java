/*
 * Throws a ring of six primed TNT around the player for the TNT fountain gadget. onClick starts a
 * repeating task that calls launchTnt once per run with yaws of 60, 120 and so on up to 360. Each
 * TNT is removed after a delay, with explosion particles and sound, before its fuse ends.
 * itemPlace stops the gadget item from being placed as a block.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;
import me.lantero.gadgetsui.utils.Utils;
import me.lantero.gadgetsui.utils.VectorUtils;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class TNTFountain extends PlayerListener implements Listener {

	@Override
	public Gadget getGadget() {
		return Gadget.TNT_FOUNTAIN;
	}

	@Override
	public boolean onClick(PlayerInteractEvent e) {
		final Player player = e.getPlayer();

		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			int i = 1;

			public void run() {
				// Integer arithmetic: i = 1 gives 60 and i = 6 gives 360. After the sixth call i
				// becomes 7 and the task cancels itself, so there are exactly six launches, 4
				// apart.
				launchTnt(player, i * 360 / 6);
				i++;

				if (i == 7) {
					cancel();
				}

			}
		}, 0, 4);

		return true;
	}

	@EventHandler
	public void itemPlace(BlockPlaceEvent e) {
		ItemStack item = e.getItemInHand();
		// Only items with meta are compared to the gadget.
		if (item.hasItemMeta() && Utils.equals(item, Gadget.TNT_FOUNTAIN)) {
			e.setCancelled(true);
		}
	}

	private void launchTnt(Player player, double yaw) {
		// Only the coordinates are copied, so adding 1.8 below leaves the player's own location
		// untouched.
		Location loc = new Location(player.getWorld(), player.getLocation().getX(), player.getLocation().getY(),
				player.getLocation().getZ());

		final TNTPrimed tnt = player.getWorld().spawn(loc.add(0, 1.8, 0), TNTPrimed.class);
		// The fuse is set far beyond the 100 delay below, so the TNT never detonates; the delayed
		// task removes it first.
		tnt.setFuseTicks(20000);
		// All six share the -75 argument, so they differ only in yaw.
		tnt.setVelocity(VectorUtils.createDirection(yaw, -75));

		SoundUtils.playSound(player.getLocation(), ReflectedSound.TNT_FUSE, SoundUtils.Volume.HIGH,
				SoundUtils.Pitch.MEDIUM);

		// The effects use the TNT's position when the task runs, so they appear wherever it has
		// flown to.
		TimerUtils.scheduleDelayedTask(new Runnable() {
			@Override
			public void run() {
				ParticleUtils.spawnParticle(tnt.getLocation(), "EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.1, 4);
				SoundUtils.playSound(tnt.getLocation(), ReflectedSound.EXPLOSION, SoundUtils.Volume.HIGH,
						SoundUtils.Pitch.MEDIUM);
				tnt.remove();
			}
		}, 100);
	}
}
