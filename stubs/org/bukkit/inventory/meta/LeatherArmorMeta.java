// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

public class LeatherArmorMeta extends ItemMeta {

    private Color color;

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return (super.toString() + (color == null ? "" : " " + color)).trim();
    }
}
