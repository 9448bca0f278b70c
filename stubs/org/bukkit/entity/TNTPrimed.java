// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.entity;

public interface TNTPrimed extends Entity {

    void setFuseTicks(int ticks);
}
