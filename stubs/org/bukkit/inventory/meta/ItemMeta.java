// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.inventory.meta;

import java.util.Objects;

import org.bukkit.Material;

public class ItemMeta implements Cloneable {

    private String displayName;

    /** The kind of meta a type of item carries; null for air. */
    public static ItemMeta forType(Material type) {
        switch (type) {
        case AIR:
            return null;
        case LEATHER_BOOTS:
            return new LeatherArmorMeta();
        case PLAYER_HEAD:
            return new SkullMeta();
        default:
            return new ItemMeta();
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException ex) {
            throw new AssertionError(ex);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return Objects.toString(displayName, "").replace('\u00A7', '&');
    }
}
