// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a raw slot of a view: the top inventory's slots first, then the player's. */
public class InventoryClickEvent extends Event implements Cancellable {

    private final InventoryView view;
    private final int rawSlot;
    private final boolean shiftClick;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(InventoryView view, int rawSlot, boolean shiftClick) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.shiftClick = shiftClick;
    }

    public InventoryView getView() {
        return view;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    /** The stack in the clicked slot; an empty slot gives air. */
    public ItemStack getCurrentItem() {
        ItemStack item = view.getItem(rawSlot);
        return item == null ? new ItemStack(org.bukkit.Material.AIR) : item;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    @Override
    public boolean isCancelled() {
        return result == Result.DENY;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        result = cancelled ? Result.DENY : Result.DEFAULT;
    }
}
