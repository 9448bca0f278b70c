/*
 * Shows a copy of the player that reappears at a random spot near them several times while the
 * world is set to night. Each click records the world in darkened and starts a task after 40 ticks
 * that runs every 30. The fifth run despawns the copy after its four moves, or earlier once the
 * player is offline, and restores the saved time only when no other copy in that world is still
 * out.
 */
package me.lantero.gadgetsui.events.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import me.lantero.gadgetsui.custom.Direction;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.custom.NPC;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.reflections.ReflectedSound;
import me.lantero.gadgetsui.reflections.Reflections;
import me.lantero.gadgetsui.utils.SoundUtils;
import me.lantero.gadgetsui.utils.TimerUtils;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Team;

public class Duplicator extends PlayerListener {

	/** A world for each clone out, and each world's time from before its clones. */
	private ArrayList<World> darkened = new ArrayList<>();
	private HashMap<World, Long> times = new HashMap<>();

	@Override
	public Gadget getGadget() {
		return Gadget.DUPLICATOR;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		createNPC(player);
		return true;
	}

	private void createNPC(Player p) {
		Location loc = p.getLocation();
		UUID uuid = p.getUniqueId();
		// Keeps the last quarter of the UUID string: it has 36 characters, 36 / 4 * 3 = 27, so the
		// final 9 characters name the team.
		String name = uuid.toString().substring(uuid.toString().length() / 4 * 3);
		
		final NPC npc = new NPC("NPC", uuid);
		
		final World world = p.getWorld();
		world.strikeLightningEffect(loc);

		// The world time is kept so the last cleanup run in this world can restore it after the
		// clone's last move; a clone that starts while another is out keeps the time saved first.
		if(!darkened.contains(world))
			times.put(world, world.getTime());
		// Added once per copy, so a world with two copies out holds two entries and each cleanup
		// removes only one.
		darkened.add(world);
		// 18000 ticks is midnight in the Minecraft day cycle.
		world.setTime(18000);
		
		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			int i = 0;
			Location tp;
			Team team;
			@Override
			public void run() {
				try {
					// registerNewTeam throws when the name is already registered, as on every run
					// after the first, so the existing team is fetched instead.
					team = p.getScoreboard().registerNewTeam(name);
				} catch(Exception ex) {
					team = p.getScoreboard().getTeam(name);
				}

				// Version 8 servers use the older name tag visibility call, and other versions use
				// the team option.
				if(Reflections.isVersion(8))
					team.setNameTagVisibility(NameTagVisibility.NEVER);
				else
					team.setOption(Team.Option.NAME_TAG_VISIBILITY, Team.OptionStatus.NEVER);
				
				if(i == 4) {
					this.cancel();
					npc.despawn();
					world.strikeLightningEffect(p.getLocation());

					darkened.remove(world);
					if(!darkened.contains(world))
						world.setTime(times.get(world));
					
					team.unregister();
				} else if(p.isOnline()) {
					tp = randomLocation(p.getLocation(), 5, 1);
					SoundUtils.playSound(p.getLocation(), ReflectedSound.ZOMBIE_CURE, SoundUtils.Volume.LOW, SoundUtils.Pitch.MEDIUM);
					npc.despawn();
					npc.spawn(tp);
					npc.show(Direction.AT_LOCATION, p.getLocation());
					npc.setNameTagVisibility(team, false);
					npc.setPlayerListName(" ");
					i++;
				} else {
					// Sets the counter so the cleanup branch runs on the next run, not this one.
					i = 4;
				}
			}
		}, 40, 30);
	}

	/**
	 * Picks x and z offsets with a random sign pair; with radius 5 and min 1, nextInt(5) + 1 gives
	 * 1 to 5 and 1 is drawn again, leaving 2 to 5.
	 */
	private Location randomLocation(Location location, int radius, int min) {
		Random rand = new Random();

		int x, z;
		double y;
		do {
			x = rand.nextInt(radius) + 1;
		} while(x <= min);
		do {
			z = rand.nextInt(radius) + 1;
		} while(z <= min);
		
		switch(rand.nextInt(4) + 1) {
		case 1:
			x *= 1;
			z *= 1;
			break;
		case 2:
			x *= - 1;
			z *= 1;
			break;
		case 3:
			x *= 1;
			z *= - 1;
			break;
		case 4:
			x *= -1;
			z *= -1;
			break;
		}
		y = location.getWorld().getHighestBlockAt((int) Math.floor(location.getX() + x), (int) Math.floor(location.getZ() + z)).getLocation().getY();
		// If the highest block there is more than 3.5 blocks above or below the player, the
		// player's own height is used.
		if(location.getY() - y > 3.5 || y - location.getY() > 3.5) {
			y = location.getY();
		}

		return new Location(location.getWorld(), location.getX() + x, y, location.getZ() + z, location.getYaw(), location.getPitch());
	}


}
