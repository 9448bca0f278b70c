package me.lantero.gadgetsui.listeners;

import java.util.Arrays;
import java.util.HashSet;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class TeleportationTool implements Listener {

	private Main plugin = Main.getPlugin(Main.class);

	/**
	 * A right click teleports the player onto the top of the block they target within 25 blocks,
	 * centered on it and keeping their facing. Portal particles and a sound play at both ends, and
	 * an 8 second cooldown follows. Left clicks are cancelled but do nothing else.
	 */
	@EventHandler
	public void enderHeartClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.TELEPORTATION_TOOL)) {
			return;
		}
		e.setCancelled(true);
		if (e.getAction() == Action.RIGHT_CLICK_AIR
				|| e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// The cooldown is only checked for right clicks.
			if (Utils.hasCooldown(p)) {
				return;
			}
			Location fromLoc = p.getLocation();
			Block block = Utils.getTargetedBlock(p, 25, true);
			// With no block in range the player gets a message and the cooldown is not started.
			if (block == null) {
				p.sendMessage(Chat.color(plugin.getLanguage().getString(
						"no-block-in-range")));
				return;
			}
			// Adding 0.5 to X and Z centers the player on the block, and adding 1 to Y puts their
			// feet on top.
			Location toLoc = block.getLocation().add(0.5, 1, 0.5);
			// Against a wall, where the block above is solid too, the player lands in front of it
			// instead: on the last air block looked through.
			if (toLoc.getBlock().getType().isSolid()) {
				// Index 0 is the first of the two blocks returned, the one just before the hit
				// block. Y gets no +1 there, since the feet go into that air block itself.
				toLoc = p.getLastTwoTargetBlocks(new HashSet<Material>(Arrays.asList(Material.AIR,
						Utils.getMaterial("CAVE_AIR", "AIR"))), 25).get(0).getLocation().add(0.5, 0, 0.5);
			}
			// Block locations carry yaw and pitch of 0, so copying them from the start point keeps
			// the player's view after teleporting.
			toLoc.setYaw(fromLoc.getYaw());
			toLoc.setPitch(fromLoc.getPitch());
			Utils.spawnParticle(fromLoc, "PORTAL", -0.2, 1, -0.2, 0.5, 50);
			Utils.playSound(fromLoc, ReflectedSound.ENDERMAN_TELEPORT, 0.5f,
					1f);
			p.teleport(toLoc);
			Utils.spawnParticle(toLoc, "PORTAL", -0.2, 1, -0.2, 0.5, 50);
			Utils.playSound(toLoc, ReflectedSound.ENDERMAN_TELEPORT, 0.5f, 1f);
			Utils.createCooldown(p, 8);
		}
	}

}
