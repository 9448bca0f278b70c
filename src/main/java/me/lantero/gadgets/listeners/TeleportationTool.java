package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.BlockIterator;

public class TeleportationTool implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  @EventHandler
  public void enderHeartClick(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.TELEPORTATION_TOOL)){ return; }
    // Left-clicks are cancelled too, even though only right-clicks teleport.
    e.setCancelled(true);
    if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK){
      if(Utils.hasCooldown(p)){ return; }
      Location fromLoc = p.getLocation();
      BlockIterator iter = new BlockIterator(p, 25);
      // The first block is taken before the loop, so lastBlock is set even if the iterator has no
      // more blocks. previousBlock is the one looked through before it.
      Block lastBlock = iter.next();
      Block previousBlock = lastBlock;
      // Skips air, cave air and grass and stops at the first other block.
      while(iter.hasNext()){
        previousBlock = lastBlock;
        lastBlock = iter.next();
        if(lastBlock.getType() == Material.AIR || lastBlock.getType() == Material.CAVE_AIR || lastBlock.getType() == Material.GRASS || lastBlock.getType() == Material.TALL_GRASS){
          continue;
        }
        break;
      }
      // This repeats the test because the loop can end by running out of range instead of at a
      // solid block.
      if(lastBlock.getType() == Material.AIR || lastBlock.getType() == Material.CAVE_AIR || lastBlock.getType() == Material.GRASS || lastBlock.getType() == Material.TALL_GRASS){
        p.sendMessage(Chat.color(plugin.getLanguage().getString("no-block-in-range")));
        return;
      }
      // Adding (0.5, 1, 0.5) to the block corner gives the centre of its top face, so the player
      // stands on it. Against a wall, where the block above is solid too, the player lands in
      // front of it instead, on the block looked through before it.
      Location toLoc = lastBlock.getLocation().add(0.5, 1.0, 0.5);
      if(toLoc.getBlock().getType().isSolid()){
        toLoc = previousBlock.getLocation().add(0.5, 0.0, 0.5);
      }
      // Keeps the player's facing, since a block location carries no yaw or pitch of its own.
      toLoc.setYaw(fromLoc.getYaw());
      toLoc.setPitch(fromLoc.getPitch());
      fromLoc.getWorld().spawnParticle(Particle.PORTAL, fromLoc, 50, -0.2, 1.0, -0.2, 0.5);
      fromLoc.getWorld().playSound(fromLoc, Sound.ENTITY_ENDERMAN_TELEPORT, 0.5f, 1.0f);
      p.teleport(toLoc);
      toLoc.getWorld().spawnParticle(Particle.PORTAL, toLoc, 50, -0.2, 1.0, -0.2, 0.5);
      toLoc.getWorld().playSound(toLoc, Sound.ENTITY_ENDERMAN_TELEPORT, 0.5f, 1.0f);
      Utils.createCooldown(p, 8);
    }
  }

}
