// Stand-in for the Minecraft 1.13 server internals (stubs/) that GadgetsUI reaches by name: only what it calls.
package net.minecraft.server.v1_13_R2;

import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;

import com.mojang.authlib.GameProfile;

public class EntityHuman extends Entity {

    private final GameProfile profile;

    public EntityHuman(WorldServer world, GameProfile profile, CraftEntity bukkitEntity) {
        super(world, bukkitEntity);
        this.profile = profile;
    }

    public GameProfile getProfile() {
        return profile;
    }
}
