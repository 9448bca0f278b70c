// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.TNTPrimed;

/** Lit TNT: when its fuse runs out it explodes (printed; no block breaks here) and is gone. */
public class CraftTNTPrimed extends CraftEntity implements TNTPrimed {

    private int fuseTicks = 80;

    public CraftTNTPrimed(Location location) {
        super(EntityType.PRIMED_TNT, location, 0.98, 0.98, 0.15, 0.04, 0.98, null);
    }

    @Override
    public void setFuseTicks(int ticks) {
        fuseTicks = ticks;
    }

    @Override
    public void tick() {
        super.tick();
        if (!isDead() && --fuseTicks <= 0) {
            getWorld().log(this + " exploded at " + getLocation());
            remove();
        }
    }
}
