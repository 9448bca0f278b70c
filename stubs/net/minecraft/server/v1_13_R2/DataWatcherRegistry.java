// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

public class DataWatcherRegistry {

    /** Byte values. */
    public static final DataWatcherSerializer<Byte> a = new DataWatcherSerializer<>();
}
