/*
 * Plays Thor's hammer gadget. It strikes a lightning effect, which deals no damage, on the
 * targeted block within 25 blocks. For 30 ticks it replaces the player's helmet with a player head
 * owned by "Thor". A delayed task then puts back the saved helmet and bursts flame particles at
 * the eyes. Without a target, the no-block-in-range message is sent and nothing else happens.
 */
package me.lantero.gadgetsui.events.listeners;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.ParticleUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ThorHammer extends PlayerListener {

	@Override
	public Gadget getGadget() {
		return Gadget.THOR_HAMMER;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		final Player player = event.getPlayer();

		Block block = Utils.getTargetedBlock(player, 25, true);

		if (block == null) {
			player.sendMessage(Chat.color(plugin.getLanguage().getString("no-block-in-range")));
			return false;
		}

		World world = player.getWorld();
		world.strikeLightningEffect(block.getLocation());

		// The helmet is saved before the swap so the delayed task can restore it.
		final ItemStack head = player.getInventory().getHelmet();
		// Data value 3 selects the player-head variant of the legacy skull item.
		ItemStack skull = new ItemStack(Utils.getMaterial("LEGACY_SKULL_ITEM", "SKULL_ITEM"), 1, (short) 3);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner("Thor");
		skull.setItemMeta(sm);

		player.getInventory().setHelmet(skull);

		// Bukkit delays are in ticks, so 30L is 1.5 seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

			@Override
			public void run() {
				ParticleUtils.spawnParticle(player.getEyeLocation(), "FLAME", 0, 0, 0, .5, 30);
				player.getInventory().setHelmet(head);
			}
		}, 30L);

		return true;
	}
}
