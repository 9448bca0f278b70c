// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.entity;

import org.bukkit.Location;

public interface LivingEntity extends Entity {

    double getEyeHeight();

    Location getEyeLocation();

    void setAI(boolean ai);

    void setCanPickupItems(boolean pickup);
}
