/*
 * Runs the quake gun gadget as its own Bukkit listener. Every interact for which Utils.equals
 * matches the player to the quake gun is cancelled. Unless a cooldown is running, it then plays a
 * firework blast and draws a spark line from just in front of the player's eyes to the targeted
 * block, and starts the cooldown.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class QuakeGun implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void onClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (!Utils.equals(p, Gadget.QUAKE_GUN))
			return;

		// The event is cancelled before the cooldown check, so a click during the cooldown is
		// still swallowed.
		e.setCancelled(true);

		if (Utils.hasCooldown(p))
			return;

		SoundUtils.playSound(p.getLocation(), ReflectedSound.FIREWORK_BLAST, SoundUtils.Volume.HIGH,
				SoundUtils.Pitch.MEDIUM);

		// The line starts 1.7 blocks above the feet, pushed one block along the look direction,
		// and ends at the block found within 50 blocks.
		ParticleUtils.createLine(p.getLocation().add(0, 1.7, 0).add(p.getLocation().getDirection()),
				Utils.getTargetedBlock(p, 50, false).getLocation(), "FIREWORKS_SPARK", 2);

		// The cooldown starts only after the effects, so a blocked click neither fires nor
		// restarts it.
		Utils.createCooldown(p, Gadget.QUAKE_GUN);
	}
}
