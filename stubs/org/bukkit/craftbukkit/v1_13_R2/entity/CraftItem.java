// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** A dropped item stack. */
public class CraftItem extends CraftEntity implements Item {

    private final ItemStack item;

    public CraftItem(Location location, ItemStack item) {
        super(EntityType.DROPPED_ITEM, location, 0.25, 0.25, 0.2, 0.04, 0.98, null);
        this.item = item;
    }

    @Override
    public ItemStack getItemStack() {
        return item;
    }

    @Override
    public String toString() {
        return super.toString() + " " + item;
    }
}
