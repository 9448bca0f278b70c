// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/** An armour stand; it moves only when teleported. */
public class CraftArmorStand extends CraftEntity implements ArmorStand {

    private boolean visible = true, marker;
    private ItemStack itemInHand;

    public CraftArmorStand(Location location) {
        super(EntityType.ARMOR_STAND, location, 0.5, 1.975, 1.7775, 0.04, 0.98, null);
    }

    /**
     * Unlike a server armour stand with gravity, which falls, this one never moves on a tick. Its
     * arms, base plate and arm pose setters are ignored.
     */
    @Override
    public void tick() {
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void setArms(boolean arms) {
    }

    @Override
    public void setBasePlate(boolean basePlate) {
    }

    @Override
    public void setMarker(boolean marker) {
        this.marker = marker;
    }

    @Override
    public void setItemInHand(ItemStack item) {
        itemInHand = item == null ? null : item.clone();
    }

    @Override
    public void setRightArmPose(EulerAngle pose) {
    }

    @Override
    public String toString() {
        return super.toString() + (visible ? "" : " invisible") + (marker ? " marker" : "") + (itemInHand == null ? "" : " holding " + itemInHand);
    }
}
