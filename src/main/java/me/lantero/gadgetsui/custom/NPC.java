/*
 * Builds a fake player entity on the server's internal classes through reflection, and shows or
 * hides it with raw packets. spawn must run first: it creates the game profile with the skin
 * owner's textures, the internal player, its Bukkit view and its metadata, and records the entity
 * id. show and despawn then reuse entityPlayer and id. show adds the profile to the player list,
 * spawns the named entity and turns its head; despawn removes the list entry and destroys the
 * entity. The spawned flag from ReflectedEntity makes repeat spawn or despawn calls do nothing.
 */
package me.lantero.gadgetsui.custom;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.authlib.properties.PropertyMap;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.UUID;

import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.utils.Chat;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Team;

public class NPC extends ReflectedEntity {

    private String name;
    private GameProfile gameProfile;
    private Object entityPlayer;
    /**
     * UUID of an online player whose profile textures become this NPC's skin.
     */
    private UUID skin;
    /**
     * Bukkit view of entityPlayer, set by spawn; setPlayerListName and setNameTagVisibility act on
     * it.
     */
    private Player player;
    private Object dataWatcher;

    public NPC(String name, UUID skin) {
        this.name = name;
        this.skin = skin;
    }

    /**
     * Does nothing if already spawned. The player whose UUID is skin must be online, because the
     * textures are copied from that player's live profile; a profile without textures (offline
     * mode) leaves the default skin. If that player is offline, the exception is caught, no entity
     * is built and the NPC stays unspawned, so a later spawn tries again.
     */
    public void spawn(Location location) {
        if (this.spawned) return;
        try {
            this.location = location;
            // spawned is set before the reflective work, so the catch block resets it to false on
            // any failure.
            this.spawned = true;
            Object nmsServer = Reflections.getMethod(Reflections.getCraftBukkitClass("CraftServer"), "getServer").invoke(Bukkit.getServer());
            Object nmsWorld = Reflections.getMethod(Reflections.getCraftBukkitClass("CraftWorld"), "getHandle").invoke(location.getWorld());
            Object nmsSkin = Reflections.getMethod(Reflections.getCraftBukkitClass("entity.CraftPlayer"), "getHandle").invoke(Bukkit.getPlayer(this.skin));

            // A random UUID keeps the fake profile apart from the skin owner's. Only the textures
            // property is copied over, when the owner's profile has one.
            this.gameProfile = new GameProfile(UUID.randomUUID(), Chat.color(this.name));
            GameProfile skinProfile = (GameProfile) nmsSkin.getClass().getMethod("getProfile").invoke(nmsSkin);
            PropertyMap properties = skinProfile.getProperties();
            for (Property textures : properties.get("textures"))
                this.gameProfile.getProperties().put("textures", new Property("textures", textures.getValue(), textures.getSignature()));

            // Takes the first declared constructor of each class, so the call below depends on it
            // accepting server, world, profile and interact manager in that order.
            Constructor<?> entityPlayerConstructor = Reflections.getNMSClass("EntityPlayer").getDeclaredConstructors()[0];
            Constructor<?> interactManagerConstructor = Reflections.getNMSClass("PlayerInteractManager").getDeclaredConstructors()[0];

            this.entityPlayer = entityPlayerConstructor.newInstance(nmsServer, nmsWorld, this.gameProfile, interactManagerConstructor.newInstance(nmsWorld));
            Reflections.getMethod(this.entityPlayer, "setLocation", double.class, double.class, double.class, float.class, float.class).invoke(this.entityPlayer, location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
            Object entity = this.entityPlayer.getClass().getMethod("getBukkitEntity").invoke(this.entityPlayer);
            this.player = (Player) entity.getClass().getMethod("getPlayer").invoke(entity);

            this.dataWatcher = this.entityPlayer.getClass().getMethod("getDataWatcher").invoke(this.entityPlayer);

            // The metadata index is 13, or 15 where Reflections.isVersion(14) holds, and it is
            // used only in the newer-than-8 branch; version 8 writes index 10 through watch
            // instead. Both paths store the byte 127.
            int data = 13;
            if (Reflections.isVersion(14))
                data = 15;

            //1.8
            if (Reflections.isVersion(8))
                Reflections.getMethod(this.dataWatcher, "watch", int.class, Object.class).invoke(this.dataWatcher, 10, (byte) 127);

            //Newer than 1.8
            if (Reflections.isNewerThan(8)) {
                Constructor<?> dataWatcherObjectConstructor = Reflections.getNMSClass("DataWatcherObject").getConstructor(int.class, Reflections.getNMSClass("DataWatcherSerializer"));
                // The serializer is read from the registry field a and paired with the index to
                // build the key that set expects.
                Object dataWatcherRegistry = Reflections.getField(Reflections.getNMSClass("DataWatcherRegistry"), "a");
                Object dataWatcherObject = dataWatcherObjectConstructor.newInstance(data, dataWatcherRegistry);

                this.dataWatcher.getClass().getMethod("set", Reflections.getNMSClass("DataWatcherObject"), Object.class).invoke(this.dataWatcher, dataWatcherObject, (byte) 127);
            }

            // The entity id is taken from the Bukkit view and later addresses the look and destroy
            // packets.
            this.id = this.player.getEntityId();
        } catch (Exception ex) {
            this.spawned = false;
            ex.printStackTrace();
        }
    }

    public void show(Direction direction, Location look) {
        try {
            Object addPlayerEnum = Reflections.getField(Reflections.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), "ADD_PLAYER");
            // The packet constructor takes an EntityPlayer array, so its class is looked up by the
            // version-specific array name, and a one-element array wraps entityPlayer.
            Constructor<?> packetPlayOutPlayerInfoConstructor = Reflections.getNMSClass("PacketPlayOutPlayerInfo").getConstructor(Reflections.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), Class.forName("[Lnet.minecraft.server." + Reflections.getVersion() + ".EntityPlayer;"));
            Object array = Array.newInstance(Reflections.getNMSClass("EntityPlayer"), 1);
            Array.set(array, 0, this.entityPlayer);
            Object packetPlayOutPlayerInfo = packetPlayOutPlayerInfoConstructor.newInstance(addPlayerEnum, array);
            Reflections.sendPacket(packetPlayOutPlayerInfo);

            Constructor<?> packetPlayOutNamedEntitySpawnConstructor = Reflections.getNMSClass("PacketPlayOutNamedEntitySpawn").getConstructor(Reflections.getNMSClass("EntityHuman"));
            Object packetPlayOutNamedEntitySpawn = packetPlayOutNamedEntitySpawnConstructor.newInstance(this.entityPlayer);
            Reflections.sendPacket(packetPlayOutNamedEntitySpawn);

            Constructor<?> packetPlayOutEntityHeadRotationConstructor = Reflections.getNMSClass("PacketPlayOutEntityHeadRotation").getConstructor(Reflections.getNMSClass("Entity"), byte.class);
            Constructor<?> packetPlayOutEntityLookConstructor = Reflections.getNMSClass("PacketPlayOutEntity$PacketPlayOutEntityLook").getConstructor(int.class, byte.class, byte.class, boolean.class);

            // Angles are sent as bytes of 256 steps per turn: yaw 90 gives 64, and yaw 270 gives
            // 192, which the byte cast wraps to -64, the same heading.
            float yaw = look.getYaw();
            float pitch = look.getPitch();

            // LIKE_LOCATION copies look's yaw to the head only and ignores pitch; a null direction
            // sends nothing beyond the spawn packets.
            if (direction == Direction.LIKE_LOCATION) {
                Object packetPlayOutEntityHeadRotation = packetPlayOutEntityHeadRotationConstructor.newInstance(this.entityPlayer, (byte) (yaw * 256.0F / 360.0F));
                Reflections.sendPacket(packetPlayOutEntityHeadRotation);
            } else if (direction == Direction.AT_LOCATION) {
                // Location.subtract changes look in place, and setDirection rewrites
                // this.location's yaw and pitch, so both the caller's look and the stored location
                // are left altered.
                this.location.setDirection(look.subtract(this.location).toVector());
                yaw = this.location.getYaw();
                pitch = this.location.getPitch();
                // The % 360 keeps yaw inside one turn before scaling; for example, yaw 180 gives
                // 128, stored as -128.
                Object packetPlayOutEntityHeadRotation = packetPlayOutEntityHeadRotationConstructor.newInstance(this.entityPlayer, (byte) (yaw % 360.0F * 256.0F / 360.0F));
                Reflections.sendPacket(packetPlayOutEntityHeadRotation);
                Object packetPlayOutEntityLook = packetPlayOutEntityLookConstructor.newInstance(this.id, (byte) (yaw % 360.0F * 256.0F / 360.0F), (byte) (pitch % 360.0F * 256.0F / 360.0F), false);
                Reflections.sendPacket(packetPlayOutEntityLook);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void despawn() {
        if (!this.spawned) return;
        try {
            this.spawned = false;
            // Removes the player-list entry before destroying the entity, the reverse of the two
            // steps in show.
            Object removePlayerEnum = Reflections.getField(Reflections.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), "REMOVE_PLAYER");
            Constructor<?> packetPlayOutPlayerInfoConstructor = Reflections.getNMSClass("PacketPlayOutPlayerInfo").getConstructor(Reflections.getNMSClass("PacketPlayOutPlayerInfo$EnumPlayerInfoAction"), Class.forName("[Lnet.minecraft.server." + Reflections.getVersion() + ".EntityPlayer;"));
            Object array = Array.newInstance(Reflections.getNMSClass("EntityPlayer"), 1);
            Array.set(array, 0, this.entityPlayer);
            Object packetPlayOutPlayerInfo = packetPlayOutPlayerInfoConstructor.newInstance(removePlayerEnum, array);
            Reflections.sendPacket(packetPlayOutPlayerInfo);

            Object arrayId = Array.newInstance(int.class, 1);
            Array.set(arrayId, 0, this.id);
            Constructor<?> packetPlayOutEntityDestroyConstructor = Reflections.getNMSClass("PacketPlayOutEntityDestroy").getConstructor(Class.forName("[I"));
            Object packetPlayOutEntityDestroy = packetPlayOutEntityDestroyConstructor.newInstance(arrayId);
            Reflections.sendPacket(packetPlayOutEntityDestroy);
            this.location = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPlayerListName(String name) {
        // Before spawn, player is null, so the reflective call below throws and only the stack
        // trace is printed.
        if (name == null)
            name = " ";
        else if (name.isEmpty())
            name = " ";

        try {
            this.player.getClass().getMethod("setPlayerListName", String.class).invoke(this.player, Chat.color(name));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Deprecated
    public void setNameTagVisibility(Team team, boolean visible) {
        // Both branches check membership first, so repeated calls with the same flag leave the
        // team unchanged.
        if (visible) {
            if (team.hasPlayer(this.player))
                team.removePlayer(this.player);
        } else {
            if (!team.hasPlayer(this.player))
                team.addPlayer(this.player);
        }
    }

}
