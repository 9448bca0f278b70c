/*
 * Makes a short-lived clone of a player who uses the duplicator item: a server-side EntityPlayer
 * with the holder's display name and skin, never added to the world and shown to everyone only
 * through packets. stickClick filters the event and calls createNPC, which flashes lightning, sets
 * the world to midnight and starts a timer that places the clone at a random spot beside the
 * player four times, facing the player, before despawning it. The darkened list and times map are
 * shared by all clones, so overlapping clones in one world restore its time once.
 */
package me.lantero.gadgets.listeners;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;
import me.lantero.gadgets.utils.Utils;

import net.minecraft.server.v1_13_R2.DataWatcherObject;
import net.minecraft.server.v1_13_R2.DataWatcherRegistry;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.MinecraftServer;
import net.minecraft.server.v1_13_R2.Packet;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntity;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_13_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_13_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_13_R2.PlayerInteractManager;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class Duplicator implements Listener{
	private Main plugin = Main.getPlugin(Main.class);
	/** A world for each clone out, and each world's time from before its clones. */
	private ArrayList<World> darkened = new ArrayList<>();
	private HashMap<World, Long> times = new HashMap<>();
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void stickClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		
		if(!Utils.equals(p.getInventory().getItemInMainHand(), plugin.DUPLICATOR))
				return;
		// Cancelling before the cooldown and action checks stops the item's normal use on every
		// click, even one that spawns nothing.
		e.setCancelled(true);
		if(Utils.hasCooldown(p))
				return;
		
		// Only LEFT_CLICK_AIR is ignored; any other action, a left click on a block among them,
		// makes a clone and starts the cooldown.
		if(e.getAction()==Action.LEFT_CLICK_AIR) return;
			
		createNPC(p);
		Utils.createCooldown(p, 15);
	}
	private void createNPC(final Player p) {
		Location loc = p.getLocation();
		MinecraftServer server = ((CraftServer)p.getServer()).getHandle().getServer();
		WorldServer sworld = ((CraftWorld)loc.getWorld()).getHandle();
		
		UUID random = UUID.randomUUID();
		GameProfile profile = new GameProfile(random, p.getDisplayName());
		
		GameProfile playerProfile = ((CraftPlayer)p).getHandle().getProfile();
		
		final EntityPlayer entityPlayer = new EntityPlayer(server, sworld, profile, new PlayerInteractManager(sworld));
		// Copies the player's signed skin texture. A profile without a "textures" property, as in
		// offline mode, leaves the clone with the default skin.
		for(Property property : playerProfile.getProperties().get("textures"))
			profile.getProperties().put("textures", new Property("textures", property.getValue(), property.getSignature()));
		
		@SuppressWarnings("deprecation")
		final Player player = entityPlayer.getBukkitEntity().getPlayer();
		player.setPlayerListName(Chat.color("&a"));
		
		// show all skin layers on the clone
		entityPlayer.getDataWatcher().set
		(new DataWatcherObject<Byte>(13, DataWatcherRegistry.a), (byte)(0x7F));
		
		final World world = p.getWorld();
		world.strikeLightningEffect(loc);
		world.playSound(loc, Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 0.5f, 1f);
		
		// The original time is restored in the final run in this world; a clone that starts while
		// another is out keeps the time saved first.
		if(!darkened.contains(world)) times.put(world, world.getTime());
		// darkened holds one entry per live clone, not one per world. Two clones in a world give
		// [w, w]; the first to finish leaves [w] and skips the restore, the second leaves [] and
		// sets back the time saved when the first began.
		darkened.add(world);
		world.setTime(18000);
		
		// The first run comes 40 ticks (2 s) after the call and the rest every 30 ticks; runs 1 to
		// 4 show the clone, and run 5, at 160 ticks, removes it.
		new BukkitRunnable() {
			int i = 0;
			@Override
			public void run() {
				if(i==4) {
					cancel();
					PacketPlayOutEntityDestroy despawn = 
							new PacketPlayOutEntityDestroy(new int[] {player.getEntityId()});
					sendPacketAll(despawn);
					
					PacketPlayOutPlayerInfo tab = new PacketPlayOutPlayerInfo
							(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, entityPlayer);
					sendPacketAll(tab);
					world.strikeLightningEffect(p.getLocation());
					world.playSound(p.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_IMPACT, 0.5f, 1f);
					darkened.remove(world);
					if(!darkened.contains(world)) world.setTime(times.get(world));
					
					
				}
				else {
					// Each showing destroys the old clone first, then re-adds its tab entry and
					// spawns it again, because the spawn packet takes the entity's position, which
					// teleportToRandomLocation has just changed.
					Location tp = teleportToRandomLocation(p, entityPlayer, 5, 1);
					p.getWorld().playSound(tp, Sound.ENTITY_ZOMBIE_VILLAGER_CURE, 0.5f, 1f);
					
					PacketPlayOutEntityDestroy despawn = new PacketPlayOutEntityDestroy(new int[] {player.getEntityId()});
					sendPacketAll(despawn);
					
					PacketPlayOutPlayerInfo tab = new PacketPlayOutPlayerInfo
							(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, entityPlayer);
					sendPacketAll(tab);
					
					PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(entityPlayer);
					sendPacketAll(spawn);
					
					tp.setDirection(p.getLocation().subtract(tp).toVector());
					float yaw = tp.getYaw();
					float pitch = tp.getPitch();
					
					PacketPlayOutEntityHeadRotation head =
							new PacketPlayOutEntityHeadRotation(entityPlayer, 
									(byte) (tp.getYaw() % 360f * 256f / 360f));
					sendPacketAll(head);
					PacketPlayOutEntity.PacketPlayOutEntityLook look =
							new PacketPlayOutEntity.PacketPlayOutEntityLook(entityPlayer.getId(),
							(byte) (yaw % 360f * 256f / 360f),
							(byte) (pitch % 360f * 256f / 360f), false
							);
					sendPacketAll(look);
					
					i++;
				}
			}
		}.runTaskTimer(plugin, 40L, 30L);
	}
	/**
	 * Each offset is drawn from 1 to radius and redrawn while it is at most min, so radius 5 and
	 * min 1 give 2 to 5 blocks; radius must exceed min or no draw passes. The switch picks one of
	 * four sign pairs, so the clone is never on either axis.
	 */
	private Location teleportToRandomLocation(Player p, EntityPlayer npc, int radius, int min) {
		Location loc = p.getLocation();
		Random rand = new Random();
		
		int x = rand.nextInt(radius) + 1;
		while (x<=min) {
			x = rand.nextInt(radius) + 1;
		}
		int z = rand.nextInt(radius) + 1;
		while (z<=min) {
			z = rand.nextInt(radius) + 1;
		}
		
		switch(rand.nextInt(4)+1) {
		case 1:
			x *= 1;
			z *= 1;
			break;
		case 2:
			x *= -1;
			z *= 1;
			break;
		case 3:
			x *= 1;
			z *= -1;
			break;
		case 4:
			x *= -1;
			z *= -1;
		}
		
		// The clone stands on the highest block of that column unless it is more than 3.5 blocks
		// from the player's height: with the player at y 64, a column top at 66 is used, while one
		// at 70 gives 64.
		double y = p.getWorld().getHighestBlockAt((int)Math.floor(loc.getX()+x),
				(int)Math.floor(loc.getZ()+z)).getLocation().getY();
		if(loc.getY() - y > 3.5 || y - loc.getY() > 3.5) y = loc.getY();
		
		npc.setLocation(loc.getX()+x, y, loc.getZ()+z, loc.getYaw(), loc.getPitch());
		return new Location(p.getWorld(), loc.getX() + x, y, loc.getZ()+z, loc.getYaw(), loc.getPitch());
	}
	private void sendPacketAll(Packet<?> packet) {
		((CraftServer)Bukkit.getServer()).getHandle().sendAll(packet);
	}
}
