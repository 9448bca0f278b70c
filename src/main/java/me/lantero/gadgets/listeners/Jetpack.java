/*
 * Lets a player wearing the jetpack boots switch flight on and off by using a toggle item in the
 * main hand. Each toggle flips allowFlight, swaps the held item between its ON and OFF versions
 * and sends the configured message with the state filled in. While flight is on, the player's UUID
 * sits in flyList, and a repeating task started at switch-on reads it to draw clouds.
 */
package me.lantero.gadgets.listeners;

import java.util.ArrayList;
import java.util.UUID;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Jetpack implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  /**
   * UUIDs of players whose flight this listener turned on; the cloud task polls it each run and
   * stops once the UUID is missing.
   */
  private ArrayList<UUID> flyList = new ArrayList<UUID>();

  @EventHandler
  public void jetpackToggle(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(p.getInventory().getItemInMainHand().getType() == Material.AIR){ return; }
    ItemStack item = p.getInventory().getItemInMainHand();
    // The toggle item is recognised by display name alone, so holding either the ON or the OFF
    // version works.
    if(!(plugin.TOGGLE_FLIGHT_ON.getDisplayName().equals(item.getItemMeta().getDisplayName()) || plugin.TOGGLE_FLIGHT_OFF.getDisplayName().equals(item.getItemMeta().getDisplayName()))){ return; }
    if(!Utils.equals(p.getInventory().getBoots(), plugin.JETPACK)){ return; }
    if(Utils.hasCooldown(p)){ return; }
    p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING, 0.5f, 2.0f);
    // The branch follows the player's current allowFlight, not which toggle version is held.
    if(p.getAllowFlight()){
      p.setAllowFlight(false);
      p.getInventory().setItemInMainHand(plugin.TOGGLE_FLIGHT_OFF.getItem());
      p.sendMessage(Chat.color(plugin.getLanguage().getString("jetpack-toggle").replaceAll("%toggle%", "&4OFF")));
      if(flyList.contains(p.getUniqueId())){
        flyList.remove(p.getUniqueId());
      }
    }else{
      p.setAllowFlight(true);
      p.getInventory().setItemInMainHand(plugin.TOGGLE_FLIGHT_ON.getItem());
      p.sendMessage(Chat.color(plugin.getLanguage().getString("jetpack-toggle").replaceAll("%toggle%", "&2ON")));
      flyList.add(p.getUniqueId());
      // Runs every 2 ticks and shows clouds only while the player is actually flying. It cancels
      // itself once toggling off removes the UUID, or once the player has left, whose UUID it
      // removes.
      new BukkitRunnable(){
        World w = p.getWorld();
        @Override
        public void run(){
          if(flyList.contains(p.getUniqueId()) && p.isOnline()){
            if(p.isFlying()){
              w.spawnParticle(Particle.CLOUD, p.getLocation(), 3, 0.01, 0.0, 0.01, 0.03);
            }
          }else{
            flyList.remove(p.getUniqueId());
            this.cancel();
          }
        }
      }.runTaskTimer(plugin, 2, 2);

    }
    // Reached on both branches, so each successful toggle starts the cooldown checked above.
    Utils.createCooldown(p, 2);
  }

}
