/*
 * Launches a right-clicked player with the launch stick: horizontal speed is kept, vertical speed
 * is set to 2, and an explosion effect plays and both players get a message.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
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
		if(!Utils.equals(p, Gadget.LAUNCH_STICK)) {
			return;
		}
		// Cancelled before the target check, so clicking any entity with the stick does nothing
		// else.
		e.setCancelled(true);
		if(!(e.getRightClicked() instanceof Player)) {
			return;
		}
		Player target = (Player) e.getRightClicked();
		// The cooldown is checked and started only for player targets, so clicks on other entities
		// never touch it.
		if(Utils.hasCooldown(p)) {
			return;
		}
		// For example, a target moving at (0.3, -0.5, 0) ends up at (0.3, 2, 0).
		Vector vec = new Vector(target.getVelocity().getX(), 2, target.getVelocity().getZ());
		target.setVelocity(vec);
		ParticleUtils.spawnParticle(target.getLocation(), "EXPLOSION_LARGE", 0.1, 0.1, 0.1, 0.1, 4);
		SoundUtils.playSound(target.getLocation(), ReflectedSound.EXPLOSION, SoundUtils.Volume.HIGH, SoundUtils.Pitch.MEDIUM);
		target.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("launch-stick-launched-by").replace("%player%", p.getDisplayName())));
		p.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("launch-stick-launch").replace("%player%", target.getDisplayName())));
		Utils.createCooldown(p, Gadget.LAUNCH_STICK);
	}
}
