/*
 * Turns the explosive bow into a launcher that needs no drawing: a right click fires one arrow
 * along the look direction and a left click fires three, with offsets 25, 0 and -25 passed to
 * Utils.getDirection. Each arrow leaves flames every 3 ticks while flying. Once it lands or dies
 * it becomes a primed TNT, which is removed 50 ticks later with explosion particles and sound,
 * before its 200-tick fuse ends.
 */
package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class ExplosiveBow implements Listener{
	private Main plugin = Main.getPlugin(Main.class);
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void explosiveBowShoot(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		
		if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.EXPLOSIVE_BOW))
				return;
		e.setCancelled(true);
		if(Utils.hasCooldown(p))
				return;
		
		if(e.getAction()==Action.RIGHT_CLICK_AIR || 
				e.getAction()==Action.RIGHT_CLICK_BLOCK) {
			shootArrowWithOffset(p, 0);
		}
		else if(e.getAction()==Action.LEFT_CLICK_AIR || e.getAction()==Action.LEFT_CLICK_BLOCK) {
			shootArrowWithOffset(p, 25.0);
			shootArrowWithOffset(p, 0.0);
			shootArrowWithOffset(p, -25.0);
		}
		p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ARROW_SHOOT, 0.5f, 1f);			
		Utils.createCooldown(p, 10);
	}
	private void shootArrowWithOffset(final Player p, double offsetX) {
		Vector vec = Utils.getDirection(p, offsetX, 0);
		// The arrow starts one block ahead of the eyes along the look direction, so it does not
		// start inside the shooter; speed 1.8 and spread 0.2 go to spawnArrow.
		final Location loc = p.getLocation().add(0,p.getEyeHeight(),0);
		final Arrow arrow = p.getWorld().spawnArrow(loc.add(loc.getDirection()), vec, 1.8f, 0.2f);
		
		new BukkitRunnable() {
			@Override
			public void run() {
				if(!arrow.isOnGround() && !arrow.isDead()) {
					p.getWorld().spawnParticle(Particle.FLAME, arrow.getLocation(),
							10, 0.1, 0.1, 0.1, 0.08);
				}
				else {
					arrow.remove();
					cancel();
					final TNTPrimed tnt = 
							p.getWorld().spawn(arrow.getLocation(), TNTPrimed.class);
					p.getWorld().playSound(tnt.getLocation(), Sound.ENTITY_TNT_PRIMED, 0.5f, 1.0f);
					tnt.setFuseTicks(200);
					
					// The cancel inside run stops this timer after its first run, 50 ticks after
					// the arrow lands.
					new BukkitRunnable() {
						@Override
						public void run() {
							p.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, tnt.getLocation(), 4, 0.1, 0.1, 0.1, 0.1);
							p.getWorld().playSound(tnt.getLocation(),  Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1f);
							tnt.remove();
							cancel();
						}
					}.runTaskTimer(plugin, 50L, 0);
				}
			}
		}.runTaskTimer(plugin, 0, 3);
	}
}
