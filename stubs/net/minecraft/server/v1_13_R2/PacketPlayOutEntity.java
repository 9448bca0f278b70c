// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntity implements Packet {

    protected final int id;

    public PacketPlayOutEntity(int id) {
        this.id = id;
    }

    /** Turns an entity; angles in 256ths of a turn. */
    public static class PacketPlayOutEntityLook extends PacketPlayOutEntity {

        private final byte yaw, pitch;
        private final boolean onGround;

        public PacketPlayOutEntityLook(int id, byte yaw, byte pitch, boolean onGround) {
            super(id);
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
        }

        @Override
        public String toString() {
            return "EntityLook #" + id + " yaw " + yaw + " pitch " + pitch + (onGround ? " on ground" : "");
        }
    }
}
