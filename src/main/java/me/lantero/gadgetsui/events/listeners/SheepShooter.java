/*
 * Fires a sheep from the player for the sheep shooter gadget. onClick spawns a randomly dyed sheep
 * one block ahead and one block up, and switches off its AI and gravity. It then starts a
 * repeating task that pushes the sheep along the player's look direction until it leaves the
 * world, goes past 50 blocks or dies. sheepList holds the sheep still in flight: the task removes
 * each one when its flight ends, and onShear refuses shearing of any listed sheep.
 */
package me.lantero.gadgetsui.events.listeners;

import java.util.ArrayList;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class SheepShooter extends PlayerListener implements Listener {

	/**
	 * A sheep is added at spawn and removed only when its flight task ends.
	 */
	private ArrayList<Sheep> sheepList = new ArrayList<Sheep>();

	@Override
	public Gadget getGadget() {
		return Gadget.SHEEP_SHOOTER;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		final Player player = event.getPlayer();

		final Sheep sheep = (Sheep) (player.getWorld().spawnEntity(
				player.getLocation().add(player.getLocation().getDirection()).add(0, 1, 0), EntityType.SHEEP));
		// Math.random() is in [0,1), so floor(r * length) gives an index from 0 to length-1; with
		// 16 colours, r = 0.99 gives index 15.
		sheep.setColor(DyeColor.values()[(int) Math.floor(Math.random() * DyeColor.values().length)]);
		sheepList.add(sheep);
		Reflections.setTag("NoAI", 1, sheep);
		Reflections.setTag("NoGravity", 1, sheep);

		// Where isVersion(8) is false, the API setters are applied as well as the NBT tags set
		// above.
		if (!Reflections.isVersion(8)) {
			sheep.setAI(false);
			sheep.setGravity(false);
		}

		SoundUtils.playSound(player.getLocation(), ReflectedSound.SHEEP_AMBIENT, SoundUtils.Volume.HIGH,
				SoundUtils.Pitch.MEDIUM);

		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			// The direction is read once, when the task is created, so the sheep keeps its first
			// heading even if the player turns.
			Vector vec = player.getLocation().getDirection();
			Location loc;

			public void run() {
				// Each run moves the sheep by vec by teleport and also sets vec as its velocity.
				// The world check below comes first, so distance() is never asked across two
				// worlds.
				loc = sheep.getLocation().add(vec);
				sheep.teleport(loc);
				sheep.setVelocity(vec);

				// Flight ends once the sheep is more than 50 blocks from the player, the player is in
				// another world, or the sheep has died.
				if (!sheep.getWorld().equals(player.getWorld()) || sheep.getLocation().distance(player.getLocation()) > 50 || sheep.isDead()) {
					// Taking the sheep out of sheepList here is what lets onShear treat it as an
					// ordinary sheep again.
					sheep.remove();
					SheepShooter.this.sheepList.remove(sheep);
					SoundUtils.playSound(sheep.getLocation(), ReflectedSound.SHEEP_DEATH, SoundUtils.Volume.HIGH,
							SoundUtils.Pitch.MEDIUM);
					cancel();
				}
			}
		}, 0, 1);

		return true;
	}

	/**
	 * Only sheep still in flight are protected; shearing of any other sheep goes ahead.
	 */
	@EventHandler
	public void onShear(PlayerShearEntityEvent event) {
		if (!(event.getEntity() instanceof Sheep)) {
			return;
		}
		Sheep sheep = (Sheep) event.getEntity();
		if (sheepList.contains(sheep)) {
			event.setCancelled(true);
		}
	}
}
