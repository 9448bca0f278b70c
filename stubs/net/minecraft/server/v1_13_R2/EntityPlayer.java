// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;

import com.mojang.authlib.GameProfile;

/** A player; one that nobody plays (a fake player) has no connection. */
public class EntityPlayer extends EntityHuman {

    public PlayerConnection playerConnection;
    public final PlayerInteractManager playerInteractManager;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) {
        super(world, profile, null);
        this.playerInteractManager = interactManager;
        this.bukkitEntity = new CraftPlayer(server.getServer(), this);
    }

    @Override
    public CraftPlayer getBukkitEntity() {
        return (CraftPlayer) bukkitEntity;
    }
}
