/*
 * Firing the quake gun plays a blast sound and draws a spark line to the block the player targets
 * within 50 blocks. The shot then starts a 5 second cooldown.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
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
		if (!Utils.equals(p, plugin.QUAKE_GUN)) {
			return;
		}
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		Utils.playSound(p.getLocation(), ReflectedSound.FIREWORK_BLAST, 1f, 1f);
		// The line starts 1.7 above the feet, pushed one block along the look direction.
		Utils.createLine(
				p.getLocation().add(0, 1.7, 0).add(p.getLocation().getDirection()), Utils.getTargetedBlock(
						p, 50, false).getLocation(), "FIREWORKS_SPARK", 2);
		Utils.createCooldown(p, 5);
	}

}
