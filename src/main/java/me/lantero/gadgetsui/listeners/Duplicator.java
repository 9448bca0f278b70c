package me.lantero.gadgetsui.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.reflections.NPC;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Team;

/**
 * Listener for the duplicator gadget. It shows an NPC copy of the player that jumps to four random
 * spots around them.
 */
public class Duplicator implements Listener {

	private Main plugin = Main.getPlugin(Main.class);
	/** A world for each clone out, and each world's time from before its clones. */
	private ArrayList<World> darkened = new ArrayList<World>();
	private HashMap<World, Long> times = new HashMap<World, Long>();

	@EventHandler
	public void stickClick(PlayerInteractEvent e) {
		final Player p = e.getPlayer();
		if (!Utils.equals(p, plugin.DUPLICATOR)) {
			return;
		}
		// The event is cancelled before the cooldown check, so the item's normal use is blocked
		// even while on cooldown.
		e.setCancelled(true);
		if (Utils.hasCooldown(p)) {
			return;
		}
		// Only left-clicks on air are ignored. Right-clicks, left-clicks on blocks and physical
		// actions all trigger the gadget.
		if (e.getAction() == Action.LEFT_CLICK_AIR) {
			return;
		}
		createNPC(p);
		Utils.createCooldown(p, 15);
	}

	@Deprecated
	private void createNPC(final Player p) {
		final Location loc = p.getLocation();
		UUID uuid = p.getUniqueId();
		// The team name is the last quarter of the UUID string. A UUID string has 36 characters,
		// and 36 / 4 * 3 = 27, so the name is the last 9 characters.
		final String name = uuid.toString().substring(
				uuid.toString().length() / 4 * 3);
		final NPC npc = new NPC("NPC", uuid);
		final World world = p.getWorld();
		world.strikeLightningEffect(loc);
		// The world time is saved so the last run in this world can restore it; a clone that
		// starts while another is out keeps the time saved first. The change to 18000 applies to
		// the whole world, not just this player.
		if (!darkened.contains(world)) {
			times.put(world, world.getTime());
		}
		darkened.add(world);
		world.setTime(18000);
		new BukkitRunnable() {
			int i = 0;
			Location tp;
			Team team;

			@Override
			public void run() {
				try {
					// This runs on every pass. Only the first pass creates the team; later passes
					// throw because the name exists and fall back to getTeam.
					team = p.getScoreboard().registerNewTeam(name);
				} catch (Exception ex) {
					team = p.getScoreboard().getTeam(name);
				}
				if (Reflections.getVersion("8")) {
					team.setNameTagVisibility(NameTagVisibility.NEVER);
				} else {
					team.setOption(Team.Option.NAME_TAG_VISIBILITY,
							Team.OptionStatus.NEVER);
				}
				// The first run is after 40 ticks, then one every 30 ticks. Runs with i = 0..3
				// move the NPC, and the fifth run ends the effect at tick 160.
				if (i == 4) {
					cancel();
					npc.despawn();
					world.strikeLightningEffect(p.getLocation());
					darkened.remove(world);
					if (!darkened.contains(world)) {
						world.setTime(times.get(world));
					}
					team.unregister();
				} else {
					tp = randomLocation(p.getLocation(), 5, 1);
					Utils.playSound(p.getLocation(), ReflectedSound.ZOMBIE_CURE,
							0.5f, 1f);
					// Despawning first keeps only one copy of the NPC visible.
					npc.despawn();
					npc.spawn(tp);
					npc.show(NPC.NPCDirection.AT_LOCATION, p.getLocation());
					npc.setNameTagVisibility(team, false);
					npc.setPlayerListName(" ");
					i++;
				}
			}
		}.runTaskTimer(plugin, 40L, 30L);
	}

	// Grab a new random location for the duplicator
	private Location randomLocation(Location location, int radius, int min) {
		// Requires radius > min, otherwise the loops below never exit. With radius 5 and min 1,
		// each offset is drawn from 2..5.
		Random rand = new Random();
		// Pick random X/Z offsets above the minimum
		int x = rand.nextInt(radius) + 1;
		while (x <= min) {
			x = rand.nextInt(radius) + 1;
		}
		int z = rand.nextInt(radius) + 1;
		while (z <= min) {
			z = rand.nextInt(radius) + 1;
		}
		// Randomly make the location's X/Z negative
		int s = rand.nextInt(4) + 1;
		switch (s) {
		case 1:
			// Nothing
			x = x * 1;
			z = z * 1;
			break;
		case 2:
			// Negative X
			x = x * -1;
			z = z * 1;
			break;
		case 3:
			// Negative Z
			x = x * 1;
			z = z * -1;
			break;
		case 4:
			// Negative X/Z
			x = x * -1;
			z = z * -1;
		}
		// Make sure the new location's Y is near the player's
		double y = location.getWorld()
				.getHighestBlockAt((int) Math.floor(location.getX() + x),
						(int) Math.floor(location.getZ() + z)).getLocation().getY();
		// Example: the player is at Y 64 and the highest block is at 70. The gap is 6 > 3.5, so Y
		// stays 64.
		if (location.getY() - y > 3.5 || y - location.getY() > 3.5) {
			y = location.getY(); // If the Y is too far away, make it the Y of
									// the player
		}
		return new Location(location.getWorld(), location.getX() + x, y,
				location.getZ() + z, location.getYaw(), location.getPitch());
	}

}
