// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

/** Spawns a player entity at its place on the client. */
public class PacketPlayOutNamedEntitySpawn implements Packet {

    private final String text;

    public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
        this.text = "NamedEntitySpawn #" + human.getId() + " " + human.getProfile().getName() + " at " + human.getBukkitEntity().getLocation();
    }

    @Override
    public String toString() {
        return text;
    }
}
