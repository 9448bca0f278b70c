// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

/** A player's connection: it keeps every packet the player received and prints it. */
public class PlayerConnection {

    public final EntityPlayer player;
    public final List<Packet> received = new ArrayList<>();

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    public void sendPacket(Packet packet) {
        received.add(packet);
        player.getBukkitEntity().getServer().log(player.getProfile().getName(), "packet " + packet);
    }
}
