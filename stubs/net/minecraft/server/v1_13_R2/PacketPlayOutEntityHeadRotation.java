// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityHeadRotation implements Packet {

    private final int id;
    private final byte yaw;

    public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw) {
        this.id = entity.getId();
        this.yaw = yaw;
    }

    @Override
    public String toString() {
        return "EntityHeadRotation #" + id + " yaw " + yaw;
    }
}
