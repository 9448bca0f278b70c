/*
 * Handles using the Thor hammer gadget. The interaction is cancelled, and on no cooldown it
 * strikes visual-only lightning at the block the player targets within range 25, then starts a
 * cooldown. It then swaps the player's helmet for a "Thor" skull and schedules a task one second
 * later that shows flames at head height and puts the saved helmet back.
 */
package me.lantero.gadgetsui.listeners;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class ThorHammer implements Listener {

	private Main plugin = Main.getPlugin(Main.class);
	
	@EventHandler
	public void onHammerClick(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!Utils.equals(p, this.plugin.THOR_HAMMER)) return;
		
		// Cancelled before the cooldown check, so the normal interaction is suppressed even while
		// the gadget is cooling down.
		e.setCancelled(true);
		
		if (Utils.hasCooldown(p)) return;
		
		Block block = Utils.getTargetedBlock(p, 25, true);
		if (block == null) {
			p.sendMessage(Chat.color(this.plugin.getLanguage().getString("no-block-in-range")));
			return;
		}
		
		World world = p.getWorld();
		
		world.strikeLightningEffect(block.getLocation());
		
		Utils.createCooldown(p, 3);
		
		// Saved before the swap so the delayed task can restore it; an empty slot is put back as
		// empty.
		ItemStack head = p.getInventory().getHelmet();
		
		ItemStack skull = new ItemStack(Utils.getMaterial("LEGACY_SKULL_ITEM", "SKULL_ITEM"), 1, (short) 3);
		SkullMeta sm = (SkullMeta) skull.getItemMeta();
		sm.setOwner("Thor");
		skull.setItemMeta(sm);
		p.getInventory().setHelmet(skull);
		
		// Runs after a 20-tick delay and cancels itself on its first run, so it acts exactly once.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				Utils.spawnParticle(p.getLocation().add(0.0, 1.7, 0.0), "FLAME", 0.0, 0.0, 0.0, 0.5, 30);
				p.getInventory().setHelmet(head);
				cancel();
			}
		}.runTaskTimer(this.plugin, 20L, 0L);
	}
	
}
