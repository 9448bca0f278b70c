// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.entity;

import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, CommandSender {

    String getDisplayName();

    boolean isOnline();

    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();

    void closeInventory();

    /** Plays a sound that only this player hears. */
    void playSound(Location location, Sound sound, float volume, float pitch);

    boolean getAllowFlight();

    /** Turning flight off also ends a flight. */
    void setAllowFlight(boolean flight);

    boolean isFlying();

    boolean isSneaking();

    Scoreboard getScoreboard();

    /** The first block along the look from the eyes that is not of the given types, within range. */
    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    /** The block before the target block, and the target block. */
    List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance);
}
