// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit;

public enum DyeColor {
    WHITE, ORANGE, MAGENTA, LIGHT_BLUE, YELLOW, LIME, PINK, GRAY, LIGHT_GRAY, CYAN, PURPLE, BLUE, BROWN, GREEN, RED, BLACK
}
