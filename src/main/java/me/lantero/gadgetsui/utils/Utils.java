package me.lantero.gadgetsui.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Utils {

    private static Main plugin = Main.getPlugin(Main.class);

    /**
     * Get the material from string (for legacy support)
     *
     * @param material The material you want to get for 1.13+
     * @param legacy   The material you want to get for legacy versions
     * @return The material
     */
    public static Material getMaterial(String material, String legacy) {
        //If version is below 1.13
        if (plugin.isLegacy()) {
            //Get material for <1.13
            return Material.valueOf(legacy);
        } else {
            //Get material for 1.13+
            return Material.valueOf(material);
        }
    }

    /**
     * Get the targeted block for the player
     *
     * @param p The player you want to get targeted block from
     * @param range The range of the targeted block
     * @param ignoreAir If true, the method will return null when block is AIR or grass
     * @return The targeted block by player
     */
    public static Block getTargetedBlock(Player p, int range, boolean ignoreAir) {
        // The view passes through air, cave air, grass and tall grass. The block returned is the
        // first other block, or the last block in range when only these are in the way.
        HashSet<Material> materials = new HashSet<>();
        materials.add(Material.AIR);
        materials.add(Utils.getMaterial("CAVE_AIR", "AIR"));
        materials.add(Utils.getMaterial("GRASS", "LONG_GRASS"));
        materials.add(Utils.getMaterial("TALL_GRASS", "LONG_GRASS"));
        Block block = p.getTargetBlock(materials, range);
        if (ignoreAir) {
            // Returns null only when the block reached is air, cave air, grass or tall grass.
            if (isAnnoying(block)) {
                return null;
            }
        }
        return block;
    }

    /**
     * @param block The block you want to check
     * @return If block type is an annoying block type
     */
    private static boolean isAnnoying(Block block) {
        return block.getType() == Material.AIR || block.getType() == Utils.getMaterial("CAVE_AIR", "AIR") || block.getType() == Utils.getMaterial("GRASS", "LONG_GRASS") || block.getType() == Utils.getMaterial("TALL_GRASS", "LONG_GRASS");
    }

    /**
     * @param p The player you want to check gadget
     * @param gadget The gadget you want to check
     * @return If the player is holding the gadget in their hand
     */
    public static boolean equals(Player p, Gadget gadget) {
        //The item in player's hand
        ItemStack itemStack = p.getInventory().getItemInHand();
        //If the item is null, return false
        if (itemStack == null) return false;
            //If the item is AIR, return false
        else if (itemStack.getType() == Material.AIR) return false;
            //If the material is not equals to gadget material, return false
        else if (!itemStack.getType().equals(gadget.getType())) return false;
            //If the item's displayname doesn't equal gadget's displayname, return false
        else if (!gadget.getDisplayName().equals(itemStack.getItemMeta().getDisplayName())) return false;
            //Else return true
        else return true;
    }

    /**
     * @param itemStack The item you want to check
     * @param gadget The gadget you want to check
     * @return If the item is the gadget
     */
    public static boolean equals(ItemStack itemStack, Gadget gadget) {
        //If the item is null, return false
        if (itemStack == null) return false;
            //If the item is AIR, return false
        else if (itemStack.getType() == Material.AIR) return false;
            //If the material is not equals to gadget material, return false
        else if (!itemStack.getType().equals(gadget.getType())) return false;
            //If the item's displayname doesn't equal gadget's displayname, return false
        else if (!gadget.getDisplayName().equals(itemStack.getItemMeta().getDisplayName())) return false;
            //Else return true
        else return true;
    }

    /**
     * @param player The player who has executed the method
     * @return If the player has a cooldown in their gadget or not
     */
    public static boolean hasCooldown(Player player) {
        //HashMap that contains all cooldowns
        HashMap<UUID, Integer> map = plugin.getCooldownMap();
        //If the map contains the player, in other words if player has cooldown
        if (map.containsKey(player.getUniqueId())) {
            //The cooldown integer
            int cooldown = map.get(player.getUniqueId());
            //If cooldown is higher than 0
            if (cooldown > 0) {
                //Send message to the player
                player.sendMessage(Chat.color(plugin.getLanguage().getString("gadget-cooldown").replace("%cooldown%", cooldown + "")));
                // Sending the cooldown message is part of this check, so each call that returns
                // true also messages the player. A missing entry or a value of 0 or less counts as
                // no cooldown.
                return true;
            }
        }
        return false;
    }

    /**
     * Create a cooldown for a gadget
     * @param player The player to create cooldown for
     * @param gadget The gadget of the cooldown
     */
    public static void createCooldown(Player player, Gadget gadget) {
        //Put the cooldown integer in the map with the given player
        plugin.getCooldownMap().put(player.getUniqueId(), gadget.getCooldown());
        //Create a new BukkitRunnable
        new BukkitRunnable() {

            //Map to get cooldown
            HashMap<UUID, Integer> map = plugin.getCooldownMap();
            //Cooldown integer
            int cooldown;

            // The stored value is in seconds and drops by 1 every 20 ticks, starting one second
            // after creation. A cooldown of 3 reads 2, 1, 0 and then stops. The task stops only
            // when the value reaches exactly 0 or the player goes offline, so the gadget cooldown
            // must be at least 1. A finished entry stays in the map at 0, and an offline player's
            // entry is removed.
            @Override
            public void run() {
                //Get cooldown to that integer
                cooldown = map.get(player.getUniqueId());
                //Decrease it by 1
                cooldown--;
                //Put the cooldown to the hashmap
                map.put(player.getUniqueId(), cooldown);
                //If cooldown is 0
                if (cooldown == 0) {
                    //Cancel the task
                    cancel();
                }
                //If player is offline
                if (!player.isOnline()) {
                    //Remove player's cooldown
                    map.remove(player.getUniqueId());
                    //Cancel the task
                    cancel();

                }
            }
        }.runTaskTimer(plugin, 20, 20);
    }
}
