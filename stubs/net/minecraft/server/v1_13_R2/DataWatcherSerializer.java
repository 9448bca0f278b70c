// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

/** The kind of a synced value. */
public class DataWatcherSerializer<T> {
}
