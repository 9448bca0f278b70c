// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;

public class MinecraftServer {

    private final CraftServer server;

    public MinecraftServer(CraftServer server) {
        this.server = server;
    }

    public CraftServer getServer() {
        return server;
    }
}
