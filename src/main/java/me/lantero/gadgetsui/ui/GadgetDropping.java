/*
 * Cancels any item drop whose stack matches a Gadget constant by material and display name, so
 * gadget items stay in the player's inventory.
 */
package me.lantero.gadgetsui.ui;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class GadgetDropping implements Listener {

    private Main plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onGadgetDrop(PlayerDropItemEvent e) {
        ItemStack item = e.getItemDrop().getItemStack();
        for (Gadget it : Gadget.values()) {
            //If the item equals any gadget
            if (Utils.equals(item, it)) {
                //Cancel the event
                e.setCancelled(true);
                // One cancel covers the whole event, so the remaining gadgets need no check.
                break;
            }
        }
    }
}
