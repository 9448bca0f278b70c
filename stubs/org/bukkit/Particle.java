// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit;

public enum Particle {
    CLOUD, EXPLOSION_LARGE, FIREWORKS_SPARK, FLAME, LAVA, PORTAL, REDSTONE, SMOKE_LARGE, SMOKE_NORMAL;

    public static class DustOptions {

        private final Color color;
        private final float size;

        public DustOptions(Color color, float size) {
            this.color = color;
            this.size = size;
        }

        @Override
        public String toString() {
            return "dust " + color + " size " + size;
        }
    }
}
