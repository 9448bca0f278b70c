/*
 * Fires a particle line from near the holder's head to the block they look at, with a sound and a
 * cooldown, when the quake gun is used.
 */
package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public class QuakeGun implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  @EventHandler
  public void onClick(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.QUAKE_GUN)){ return; }
    e.setCancelled(true);
    if(Utils.hasCooldown(p)){ return; }
    p.getWorld().playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_BLAST, 2.0f, 1.0f);
    // The target block is searched up to 50 blocks ahead; the start is raised 1.7 above the feet
    // to sit near eye level.
    Utils.createLine(p.getLocation().add(0, 1.7, 0), p.getTargetBlock(null, 50).getLocation(), Particle.FIREWORKS_SPARK, 2.0);
    Utils.createCooldown(p, 5);
  }
}
