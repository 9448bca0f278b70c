// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit;

public enum Material {
    AIR(64, true),
    CAVE_AIR(64, true),
    GRASS(64, true),
    TALL_GRASS(64, true),
    GRASS_BLOCK(64, true),
    DIRT(64, true),
    TNT(64, true),
    REDSTONE_BLOCK(64, true),
    PLAYER_HEAD(64, true),
    LEGACY_SKULL_ITEM(64, true),
    EMERALD(64, false),
    STICK(64, false),
    SLIME_BALL(64, false),
    ENDER_PEARL(16, false),
    BOW(1, false),
    LEATHER_BOOTS(1, false),
    GOLDEN_SWORD(1, false),
    IRON_AXE(1, false),
    WOODEN_HOE(1, false),
    IRON_HOE(1, false),
    SHEARS(1, false);

    private final int maxStackSize;
    private final boolean block;

    Material(int maxStackSize, boolean block) {
        this.maxStackSize = maxStackSize;
        this.block = block;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean isBlock() {
        return block;
    }

    /** A block that entities stop on: not air nor a plant. */
    public boolean isSolid() {
        return block && this != AIR && this != CAVE_AIR && this != GRASS && this != TALL_GRASS;
    }
}
