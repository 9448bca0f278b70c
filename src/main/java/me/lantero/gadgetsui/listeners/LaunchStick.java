/*
 * Right-clicking a player with the launch stick sets that player's vertical velocity to 2 and
 * keeps their horizontal velocity. It then shows an explosion effect at the target and sends a
 * message to each of the two players. After that the user has a 10 second cooldown.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.util.Vector;

public class LaunchStick implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	@EventHandler
	public void launchStickClick(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.LAUNCH_STICK)) {
			return;
		}
		// The interaction is cancelled even when the clicked entity is not a player.
		e.setCancelled(true);
		if (!(e.getRightClicked() instanceof Player)) {
			return;
		}
		Player target = (Player) e.getRightClicked();
		// The cooldown is only checked once a player target is confirmed, so clicking other
		// entities never starts one.
		if (Utils.hasCooldown(p)) {
			return;
		}
		// Only Y is replaced: a velocity of (0.3, -0.08, 0.1) becomes (0.3, 2, 0.1).
		Vector vec = new Vector(target.getVelocity().getX(), 2, target
				.getVelocity().getZ());
		target.setVelocity(vec);
		Utils.spawnParticle(target.getLocation(), "EXPLOSION_LARGE", 0.1, 0.1,
				0.1, 0.1, 4);
		Utils.playSound(target.getLocation(), ReflectedSound.EXPLOSION, 0.5f,
				1f);
		// Send the target message about the player that launched him
		target.sendMessage(Chat.getPrefix()
				+ Chat.color(plugin
						.getLanguage()
						.getString("launch-stick-launched-by")
						.replaceAll("%player%", p.getDisplayName())));
		// Send the player that used the gadget a message that it was successful
		p.sendMessage(Chat.getPrefix()
				+ Chat.color(plugin.getLanguage()
						.getString("launch-stick-launch")
						.replaceAll("%player%", target.getDisplayName())));
		Utils.createCooldown(p, 10);
	}

}
