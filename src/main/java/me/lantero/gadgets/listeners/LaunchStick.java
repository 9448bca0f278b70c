/*
 * Throws a right-clicked player upward when the clicker holds the launch stick, with an explosion
 * effect, messages to both players and a cooldown on the clicker.
 */
package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.util.Vector;

public class LaunchStick implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  @EventHandler
  public void launchStickClick(PlayerInteractEntityEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.LAUNCH_STICK)){ return; }
    // Cancelled before the target check, so using the stick on any entity, not just a player, does
    // nothing else.
    e.setCancelled(true);
    if(!(e.getRightClicked() instanceof Player)){ return; }
    Player target = (Player) e.getRightClicked();
    // Checked only after a player target is confirmed, so clicks on other entities never start the
    // cooldown.
    if(Utils.hasCooldown(p)){
      return;
    }
    // Horizontal speed is kept and only the vertical part becomes 2.0, so a running target keeps
    // its course while rising.
    Vector vec = new Vector(target.getVelocity().getX(), 2.0D, target.getVelocity().getZ());
    target.setVelocity(vec);
    target.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, target.getLocation(), 4, 0.1, 0.1, 0.1, 0.1);
    target.getWorld().playSound(target.getLocation(), Sound.ENTITY_GENERIC_EXPLODE, 0.5f, 1.0f);
    target.sendMessage(Chat.color(Chat.prefix()+plugin.getLanguage().getString("launch-stick-launched-by").replaceAll("%player%", p.getDisplayName())));
    p.sendMessage(Chat.color(Chat.prefix()+plugin.getLanguage().getString("launch-stick-launch").replaceAll("%player%", target.getDisplayName())));
    Utils.createCooldown(p, 10);
  }
}
