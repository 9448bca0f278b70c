// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import java.util.Arrays;

public class PacketPlayOutEntityDestroy implements Packet {

    private final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "EntityDestroy " + Arrays.toString(ids);
    }
}
