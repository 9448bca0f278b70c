// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.Location;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;

public class CraftArrow extends CraftEntity implements Arrow {

    public CraftArrow(Location location) {
        super(EntityType.ARROW, location, 0.5, 0.5, 0.13, 0.05, 0.99, null);
    }
}
