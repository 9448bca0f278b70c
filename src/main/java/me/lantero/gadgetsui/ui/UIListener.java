package me.lantero.gadgetsui.ui;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class UIListener implements Listener {

    private Main plugin = Main.getPlugin(Main.class);

    /*
     * Gadgets menu click
     */
    @EventHandler
    public void gadgetsInventoryClick(InventoryClickEvent e) {
        // The menu is recognised by title alone: any view whose title equals the colored prefix,
        // ignoring case, is handled here. Exceptions are printed and go no further.
        try {
            //If the inventory title equals the UI title
            if (e.getView().getTitle().equalsIgnoreCase(Chat.color(Chat.getPrefix()))) {
                // The click is denied before the empty-slot check, so clicks on empty menu slots
                // can't move items either.
                Player p = (Player) e.getWhoClicked();
                //Cancel the event
                e.setResult(Event.Result.DENY);
                // A click on a gadget removes the old gadget before the new one is given; other
                // clicks change nothing. Gadgets are matched by display name, so two gadgets sharing
                // a name would both be given. The jetpack is worn as boots, with flight off to match
                // the TOGGLE_FLIGHT_OFF item.
                if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) {
                    return;
                }
                //For every gadget
                for (Gadget item : Gadget.values()) {
                    //If the item name equals the clicked item name
                    if (item.getDisplayName().equals(e.getCurrentItem().getItemMeta().getDisplayName())) {
                        //Remove the current gadget
                        removeCurrent(p);
                        //Play sound
                        SoundUtils.playSound(p, ReflectedSound.NOTE_BLOCK_PLING, SoundUtils.Volume.HIGH, SoundUtils.Pitch.HIGH);
                        //If the item is jetpack
                        if (Utils.equals(item.getItem(), Gadget.JETPACK)) {
                            //Set the jetpack in player's boots
                            p.getInventory().setBoots(Gadget.JETPACK.getItem());
                            //Disable flight to re-set flying
                            p.setAllowFlight(false);
                            //Add the flight toggle item
                            addItem(p, Gadget.TOGGLE_FLIGHT_OFF);
                        } else {
                            //Add the new gadget
                            addItem(p, item);
                        }
                    }
                }
                //Close the inventory for player
                p.closeInventory();
                //If the inventory title equals UI title and it's a shift click
            } else if (e.getView().getTitle().equalsIgnoreCase(Chat.color(Chat.getPrefix()))) {
                if (e.isShiftClick()) {
                    e.setResult(Event.Result.DENY);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * Opening UI with items
     */
    @EventHandler
    public void onItemClick(PlayerInteractEvent e) {
        //Get the player
        Player p = e.getPlayer();
        //If the item isn't open inv item or player isn't clicking it
        if (!Utils.equals(p, Gadget.OPEN_INV)) {
            // Any interaction with the open item in hand opens the menu, and the event is
            // cancelled so the item's normal use doesn't happen.
            return;
        }
        //Cancel the event
        e.setCancelled(true);
        //Open the UI
        plugin.openUI(p);
    }

    //Give the item in player inventory to use it
    private void addItem(Player p, Gadget item) {
        //Add the gadget
        p.getInventory().addItem(item.getItem());
        // Choosing the jetpack hands out the flight toggle item, so the message names the jetpack
        // instead.
        String displayName = item.equals(Gadget.TOGGLE_FLIGHT_OFF) ? Gadget.JETPACK.getDisplayName() : item.getDisplayName();
        //Send message
        p.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("gadget-select").replace("%gadget%", displayName)));
    }

    //Remove the current gadgets from player's inventory
    private void removeCurrent(Player p) {
        //Get the inventory
        PlayerInventory inv = p.getInventory();
        //If the boots equal the jetpack, remove the jetpack
        if (Utils.equals(inv.getBoots(), Gadget.JETPACK)) {
            // The jetpack sits in the boots slot, so it is cleared before the slot scan. The scan
            // clears every stack matching any Gadget constant but OPEN_INV, checking each gadget
            // against each slot.
            inv.setBoots(null);
        }
        //For every gadget
        for (Gadget item : Gadget.values()) {
            //For every slot in the inventory
            for (int i = 0; i < inv.getSize(); i++) {
                //If the item isn't null and isn't air
                if (inv.getItem(i) != null && inv.getItem(i).getType() != Material.AIR) {
                    //If the item in that slot equals the current gadget
                    if (Utils.equals(inv.getItem(i), item) && item != Gadget.OPEN_INV) {
                        //Replace it with air
                        inv.setItem(i, new ItemStack(Material.AIR));
                    }
                }
            }
        }
    }
}
