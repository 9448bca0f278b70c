// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import java.util.ArrayList;
import java.util.List;

/** Adds players to, or removes them from, the client's player list. */
public class PacketPlayOutPlayerInfo implements Packet {

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }

    private final EnumPlayerInfoAction action;
    private final List<String> names = new ArrayList<>();

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.action = action;
        for (EntityPlayer player : players)
            names.add(player.getProfile().getName() + " " + player.getProfile().getProperties().get("textures").size() + " textures");
    }

    @Override
    public String toString() {
        return "PlayerInfo " + action + " " + names;
    }
}
