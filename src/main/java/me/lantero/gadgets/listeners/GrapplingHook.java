package me.lantero.gadgets.listeners;

import java.util.ArrayList;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class GrapplingHook implements Listener{
	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Holds the arrows fired by this hook, so hookHitEntity ignores all other arrows. Each entry
	 * is removed when its pull ends or the hook lets go.
	 */
	private ArrayList<Arrow> arrows = new ArrayList<>();
	
	@EventHandler
	public void grapplingArrow(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		
		if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.GRAPPLING_HOOK))
				return;
		e.setCancelled(true);
		if(Utils.hasCooldown(p))
				return;
		
		final Location loc = p.getLocation();
		// The arrow spawns one block ahead of the eyes and its velocity is then set directly to
		// 2.5 times the look direction.
		final Arrow arrow = p.getWorld().spawnArrow(p.getEyeLocation().add(loc.getDirection()), loc.getDirection(), 1.0f, 0f);
		arrow.setVelocity(loc.getDirection().multiply(2.5D));
		arrows.add(arrow);
		
		// Each tick after the arrow lands, the player is pulled toward it with a 0.2 upward boost.
		// The pull ends within 3 blocks of the arrow.
		// The hook lets go after the 7 seconds of its cooldown, even if the arrow hit an entity, was
		// picked up or despawned, or the player never got close, and when the player is in another
		// world.
		new BukkitRunnable() {
			int ticks = 7 * 20;
			@Override
			public void run() {
				if(--ticks < 0 || !arrow.getWorld().equals(p.getWorld())) {
					cancel();
					arrow.remove();
					arrows.remove(arrow);
					return;
				}
				if(arrow.isOnGround() && !arrow.isDead()) {
					Vector direction = arrow.getLocation().toVector()
							.subtract(p.getLocation().toVector()).normalize();
					p.setVelocity(direction.multiply(1.2D).add(new Vector(0, 0.2D, 0)));
					Utils.createLine(p.getLocation(), arrow.getLocation(), Color.RED, 1.5);
					if(p.getLocation().distance(arrow.getLocation()) < 3) {
						cancel();
						arrow.remove();
						arrows.remove(arrow);
						// loc was captured when the arrow was fired. Sneaking on arrival launches
						// the player along that original look direction.
						if(p.isSneaking()) p.setVelocity(loc.getDirection().multiply(1.5));
					}
				}
			}
		}.runTaskTimer(plugin, 1L, 1L);
		Utils.createCooldown(p, 7);
	}
	/**
	 * A player hit by a hook arrow stops colliding with entities. Collision is turned back on 6
	 * ticks later.
	 */
	@EventHandler
	public void hookHitEntity(ProjectileHitEvent e) {
		if(e.getHitEntity()==null) return;
		if(!(e.getHitEntity() instanceof Player)) return;
		if(!(e.getEntity() instanceof Arrow)) return;
		final Arrow arrow = (Arrow) e.getEntity();
		if(!arrows.contains(arrow)) return;
		((Player)e.getHitEntity()).spigot().setCollidesWithEntities(false);
		new BukkitRunnable() {
			@Override
			public void run() {
				((Player)e.getHitEntity()).spigot().setCollidesWithEntities(true);
				cancel();
			}
		}.runTaskTimer(plugin, 6, 0);
	}
}
