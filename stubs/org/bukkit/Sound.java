// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit;

public enum Sound {
    BLOCK_LAVA_POP,
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_ARROW_SHOOT,
    ENTITY_ENDERMAN_TELEPORT,
    ENTITY_FIREWORK_ROCKET_BLAST,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_SHEEP_AMBIENT,
    ENTITY_SHEEP_DEATH,
    ENTITY_TNT_PRIMED,
    ENTITY_ZOMBIE_VILLAGER_CURE
}
