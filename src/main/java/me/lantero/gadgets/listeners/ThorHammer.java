/*
 * Shows a lightning effect, which deals no damage, with a sound on the first block within 25
 * blocks of the holder's line of sight that is not air, grass or tall grass.
 */
package me.lantero.gadgets.listeners;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.util.BlockIterator;

public class ThorHammer implements Listener{

  private Main plugin = Main.getPlugin(Main.class);

  @EventHandler
  public void onHammerClick(PlayerInteractEvent e){
    Player p = e.getPlayer();
    if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.THOR_HAMMER)){ return; }
    e.setCancelled(true);
    if(Utils.hasCooldown(p)){ return; }
    BlockIterator iter = new BlockIterator(p, 25);
    // Taken before the loop so lastBlock is set even if the iterator yields nothing more; the loop
    // skips air, grass and tall grass and stops at the first other block.
    Block lastBlock = iter.next();
    while(iter.hasNext()){
      lastBlock = iter.next();
      if(lastBlock.getType() == Material.AIR || lastBlock.getType() == Material.GRASS || lastBlock.getType() ==  Material.TALL_GRASS){
        continue;
      }
      break;
    }
    // Still a skipped type means nothing else was found within range, so only a message is sent.
    if(lastBlock.getType() == Material.AIR || lastBlock.getType() == Material.GRASS || lastBlock.getType() == Material.TALL_GRASS){
      p.sendMessage(Chat.color(plugin.getLanguage().getString("no-block-in-range")));
      return;
    }
    World w = p.getWorld();
    w.strikeLightningEffect(lastBlock.getLocation());
    w.playSound(lastBlock.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 0.5f, 1.0f);
    Utils.createCooldown(p, 0);
  }

}
