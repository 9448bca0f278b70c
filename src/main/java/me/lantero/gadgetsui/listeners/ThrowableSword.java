/*
 * Throws a sword gadget as an invisible marker armor stand holding the item, spawned one block in
 * front of the player and moved every tick along the direction faced at throw time. Flight ends
 * when the stand comes within one block of another player (both are told of the hit) or leaves the
 * thrower's world or gets more than 30 blocks away. Either way the stand is removed, the sword is
 * given back and the tracking entries are dropped. asMap and throwers record the stand in flight
 * per player so armorStandClick can block right-clicks on it.
 */
package me.lantero.gadgetsui.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class ThrowableSword implements Listener {

	private Main plugin = Main.getPlugin(Main.class);
	
	private HashMap<UUID, ArmorStand> asMap = new HashMap<>();
	/**
	 * Players whose sword is in flight; cleared in both end cases of the flight task.
	 */
	private ArrayList<UUID> throwers = new ArrayList<>();
	
	@EventHandler
	public void throwSword(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if (!Utils.equals(p, this.plugin.THROWABLE_SWORD)) return;
		
		e.setCancelled(true);
		
		if (Utils.hasCooldown(p)) return;
		
		// Takes every matching stack out of the inventory, so the sword cannot be used again until
		// it is returned.
		p.getInventory().remove(this.plugin.THROWABLE_SWORD.getItem());
		
		ArmorStand as = p.getWorld().spawn(p.getLocation().add(p.getLocation().getDirection()), ArmorStand.class);
		as.setVisible(false);
		as.setGravity(false);
		as.setArms(false);
		as.setBasePlate(false);
		as.setCanPickupItems(false);
		as.setMarker(true);
		as.setItemInHand(this.plugin.THROWABLE_SWORD.getItem());
		as.setRightArmPose(new EulerAngle(6.1, 6.1, 4.0));
		
		// Captured once, so the path is a straight line that ignores later head turns.
		Vector vec = p.getLocation().getDirection();
		
		asMap.put(p.getUniqueId(), as);
		throwers.add(p.getUniqueId());
		
		new BukkitRunnable() {
			
			Location loc;
			
			@Override
			public void run() {
				// The direction is a unit vector, so each tick moves the stand one block.
				loc = as.getLocation().add(vec);
				as.teleport(loc);
				as.setVelocity(vec);
			
				// Only players count as hits, and the thrower is skipped because the stand starts
				// right next to them.
				for (Entity e : as.getNearbyEntities(1.0, 1.0, 1.0)) {
					if (e instanceof Player) {
						if (e.equals(p)) continue;
						Player target = (Player) e;
						target.getWorld().playEffect(target.getEyeLocation().add(0.0, -0.5, 0.0), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
						p.sendMessage(Chat.color(Chat.getPrefix() + "&aYou cut " + target.getName()));
						target.sendMessage(Chat.color(Chat.getPrefix() + "&aYou have been cut by " + p.getDisplayName()));
						// Cleanup matches the out-of-range case below; return stops checking
						// further entities after the task is cancelled.
						as.remove();
						p.getInventory().addItem(plugin.THROWABLE_SWORD.getItem());
						asMap.remove(p.getUniqueId());
						throwers.remove(p.getUniqueId());
						cancel();
						return;
					}
				}
				// The world check comes first because distance() between locations in different
				// worlds throws.
				if (!as.getWorld().equals(p.getWorld())
						|| as.getLocation().distance(p.getLocation()) > 30) {
					as.remove();
					p.getInventory().addItem(plugin.THROWABLE_SWORD.getItem());
					asMap.remove(p.getUniqueId());
					throwers.remove(p.getUniqueId());
					cancel();
				}
			}
		}.runTaskTimer(this.plugin, 0L, 1L);
		
		Utils.createCooldown(p, 8);
	}
	
	@EventHandler
	public void armorStandClick(PlayerInteractAtEntityEvent e) {
		if (!(e.getRightClicked() instanceof ArmorStand)) return;
		ArmorStand as = (ArmorStand) e.getRightClicked();
		
		Player p = e.getPlayer();
		
		// Only clicks on the stand this player threw are cancelled; other armor stands still
		// react.
		if (throwers.contains(p.getUniqueId()) && as.equals(asMap.get(p.getUniqueId()))) {
			e.setCancelled(true);
		}
	}
}
