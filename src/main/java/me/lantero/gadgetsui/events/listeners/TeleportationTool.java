/*
 * Teleports the player on top of the block they look at, within 25 blocks, for the teleportation
 * tool gadget. Only right clicks act. When no block is targeted, the no-block-in-range message is
 * sent and false is returned. The landing spot is centred on the block, keeps the player's yaw and
 * pitch, and gets portal particles and the enderman teleport sound both before and after the move.
 */
package me.lantero.gadgetsui.events.listeners;

import java.util.Arrays;
import java.util.HashSet;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class TeleportationTool extends PlayerListener implements Listener {

	@Override
	public Gadget getGadget() {
		return Gadget.TELEPORTATION_TOOL;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();

		// Left clicks return false without any effect.
		if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK)
			return false;

		// This is captured before the teleport, so the departure effects and the kept yaw and
		// pitch both come from the old position.
		Location fromLoc = player.getLocation();
		Block block = Utils.getTargetedBlock(player, 25, true);

		if (block == null) {
			player.sendMessage(Chat.color(plugin.getLanguage().getString("no-block-in-range")));
			return false;
		}

		// A block at (10, 64, -3) gives (10.5, 65, -2.5), the middle of its top face.
		Location toLoc = block.getLocation().add(0.5, 1, 0.5);
		// Against a wall, where the block above is solid too, the player lands in front of it
		// instead: on the last air block looked through.
		if (toLoc.getBlock().getType().isSolid())
			toLoc = player.getLastTwoTargetBlocks(new HashSet<>(Arrays.asList(Material.AIR, Utils.getMaterial("CAVE_AIR", "AIR"))), 25).get(0).getLocation().add(0.5, 0, 0.5);
		toLoc.setYaw(fromLoc.getYaw());
		toLoc.setPitch(fromLoc.getPitch());

		ParticleUtils.spawnParticle(fromLoc, "PORTAL", -0.2, 1, -0.2, .5, 50);
		SoundUtils.playSound(fromLoc, ReflectedSound.ENDERMAN_TELEPORT, SoundUtils.Volume.HIGH,
				SoundUtils.Pitch.MEDIUM);

		player.teleport(toLoc);

		ParticleUtils.spawnParticle(toLoc, "PORTAL", -0.2, 1, -0.2, .5, 50);
		SoundUtils.playSound(toLoc, ReflectedSound.ENDERMAN_TELEPORT, SoundUtils.Volume.HIGH,
				SoundUtils.Pitch.MEDIUM);

		return true;
	}
}
