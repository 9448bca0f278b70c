/*
 * Launches six primed TNT in a ring around the holder of the fountain item and stops that item
 * being placed. Each TNT is only for show: it is removed with an explosion effect long before its
 * fuse runs out.
 */
package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class TNTFountain implements Listener {

  private Main plugin = Main.getPlugin(Main.class);

  @EventHandler
  public void tntExplosionClick(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.TNT_FOUNTAIN)){ return; }
    e.setCancelled(true);
    if(Utils.hasCooldown(p)){ return; }
    // First run is immediate, then every 4 ticks; i goes 1 to 6, giving yaw 60, 120 up to 360 (i=3
    // gives 3*360/6=180), and the task cancels when i reaches 7, so six TNT go out over 20 ticks.
    new BukkitRunnable(){
      int i = 1;
      @Override
      public void run(){
        launchTnt(p, i*360/6);
        i++;
        if(i == 7){ this.cancel(); }
      }
    }.runTaskTimer(plugin, 0L, 4L);
    Utils.createCooldown(p, 10);
  }

  @EventHandler
  public void itemPlace(BlockPlaceEvent e){
    ItemStack item = e.getItemInHand();
    // Matched by display name, so the fountain item cannot be placed as a block.
    if(plugin.TNT_FOUNTAIN.getDisplayName().equals(item.getItemMeta().getDisplayName())){
      e.setCancelled(true);
    }
  }

  private void launchTnt(Player p, double yaw){
    Location loc = new Location(p.getWorld(), p.getLocation().getX(), p.getLocation().getY(), p.getLocation().getZ());
    TNTPrimed tnt = p.getWorld().spawn(loc.add(0, 1.8, 0), TNTPrimed.class);
    // A 20000-tick fuse is far longer than the 100-tick delay below, so removal comes first and no
    // real blast happens.
    tnt.setFuseTicks(20000);
    tnt.setVelocity(Utils.createDirection(yaw, -75));
    p.getWorld().playSound(p.getLocation(), Sound.ENTITY_TNT_PRIMED, 0.5f, 1.0f);
    new BukkitRunnable(){
      @Override
      public void run(){
        tnt.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, tnt.getLocation(), 4, 0.1, 0.1, 0.1, 0.1);
        tnt.getWorld().playSound(tnt.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1.0f);
        tnt.remove();
        this.cancel();
      }
    }.runTaskTimer(plugin, 100L, 0L);
  }

}
