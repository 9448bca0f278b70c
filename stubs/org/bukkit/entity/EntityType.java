// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), ARROW(Arrow.class), PRIMED_TNT(TNTPrimed.class), ARMOR_STAND(ArmorStand.class),
    SHEEP(Sheep.class), DROPPED_ITEM(Item.class);

    private final Class<? extends Entity> type;

    EntityType(Class<? extends Entity> type) {
        this.type = type;
    }

    public Class<? extends Entity> getEntityClass() {
        return type;
    }
}
