// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Sheep;

public class CraftSheep extends CraftEntity implements Sheep {

    /**
     * The colour is only stored and printed by toString; this stub has no getColor, unlike
     * Bukkit's Sheep.
     */
    private DyeColor color = DyeColor.WHITE;
    private boolean sheared;

    public CraftSheep(Location location) {
        super(EntityType.SHEEP, location, 0.9, 1.3, 1.235, 0.08, 0.98, null);
    }

    @Override
    public void setColor(DyeColor color) {
        this.color = color;
    }

    public void setSheared(boolean sheared) {
        this.sheared = sheared;
    }

    @Override
    public String toString() {
        return super.toString() + " " + color + (sheared ? " sheared" : "");
    }
}
