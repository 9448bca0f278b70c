/*
 * Throws the sword as an invisible armor stand that flies straight along the thrower's view, one
 * direction vector per tick. The sword leaves the inventory for the flight and is given back when
 * the stand hits another player, gets more than 30 blocks away or is in another world; each ending
 * removes the stand and clears the thrower's entries. asMap and throwers, keyed by thrower UUID,
 * let the click handler recognise a thrower's own stand.
 */
package me.lantero.gadgets.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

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

public class ThrowableSword implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  /**
   * Each thrower's flying stand, used by armorStandClick to match the clicked stand.
   */
  private HashMap<UUID, ArmorStand> asMap = new HashMap<UUID, ArmorStand>();
  private ArrayList<UUID> throwers = new ArrayList<UUID>();

  @EventHandler
  public void throwSword(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.THROWABLE_SWORD)){ return; }
    e.setCancelled(true);
    if(Utils.hasCooldown(p)){ return; }
    // Takes the sword out while it flies; every ending path in the task adds one back.
    p.getInventory().remove(plugin.THROWABLE_SWORD.getItem());
    // Spawned one block ahead of the feet along the view direction, as getDirection returns a unit
    // vector.
    final ArmorStand as = p.getWorld().spawn(p.getLocation().add(p.getLocation().getDirection()), ArmorStand.class);
    as.setVisible(false);
    as.setGravity(false);
    as.setArms(false);
    as.setBasePlate(false);
    as.setInvulnerable(true);
    as.setCanPickupItems(false);
    as.setCollidable(false);
    as.setMarker(true);
    as.setItemInHand(plugin.THROWABLE_SWORD.getItem());
    as.setRightArmPose(new EulerAngle(6.1, 6.1, 4.0));
    // Direction fixed at throw time, so turning afterwards does not steer the sword.
    final Vector vec = p.getLocation().getDirection();
    asMap.put(p.getUniqueId(), as);
    throwers.add(p.getUniqueId());
    new BukkitRunnable(){
      Location loc;
      @Override
      public void run(){
        // Each tick moves the stand one block along vec.
        loc = as.getLocation().add(vec);
        as.teleport(loc);
        as.setVelocity(vec);
        // Checks a box reaching 1 block out on each axis. The thrower is skipped, and return stops
        // at the first other player hit.
        for(Entity e : as.getNearbyEntities(1, 1, 1)){
          if(e instanceof Player){
            if(e.equals(p)){ continue; }
            Player target = (Player) e;
            target.getWorld().playEffect(target.getEyeLocation().add(0, -0.5, 0), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
            p.sendMessage(Chat.color(Chat.prefix()+"&aYou cut "+target.getName()));
            target.sendMessage(Chat.color(Chat.prefix()+"&aYou have been cut by "+p.getDisplayName()));
            as.remove();
            p.getInventory().addItem(plugin.THROWABLE_SWORD.getItem());
            asMap.remove(p.getUniqueId());
            throwers.remove(p.getUniqueId());
            this.cancel();
            return;
          }
        }
        // Measured from the thrower's current position, so the range moves with them. A thrower in
        // another world ends the flight too.
        if(!as.getWorld().equals(p.getWorld()) || as.getLocation().distance(p.getLocation()) > 30.0){
          as.remove();
          p.getInventory().addItem(plugin.THROWABLE_SWORD.getItem());
          asMap.remove(p.getUniqueId());
          throwers.remove(p.getUniqueId());
          this.cancel();
        }
      }
    }.runTaskTimer(plugin, 0, 1);
    Utils.createCooldown(p, 13);
  }

  @EventHandler
  public void armorStandClick(PlayerInteractAtEntityEvent e){
    if(!(e.getRightClicked() instanceof ArmorStand)){ return; }
    ArmorStand as = (ArmorStand) e.getRightClicked();
    Player p = e.getPlayer();
    if(throwers.contains(p.getUniqueId())){
      // Only the thrower's own flying stand has its interaction cancelled; other stands and other
      // players' clicks pass through.
      if(as.equals(asMap.get(p.getUniqueId()))){ e.setCancelled(true); }
    }
  }

}
