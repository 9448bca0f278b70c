/*
 * Throws the dagger as an invisible armour stand holding it, moved one step along the thrower's
 * look direction each tick. The first other player within half a block of the stand's eye location
 * is hit: both players get a language message, a redstone block effect plays and the stand is
 * removed. On a hit or a lost throw, the dagger returns to the thrower and the thrower's entries
 * in asMap and throwers are cleared together, so clicks on the stand stop being cancelled.
 */
package me.lantero.gadgetsui.events.listeners;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.events.PlayerListener;
import me.lantero.gadgetsui.utils.Chat;
import me.lantero.gadgetsui.utils.TimerUtils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class GoldenDagger extends PlayerListener {

	/**
	 * Both collections are keyed by thrower and are updated together. throwers gates the armour
	 * stand click check, and asMap tells which stand belongs to the thrower.
	 */
	private HashMap<UUID, ArmorStand> asMap = new HashMap<>();
	private ArrayList<UUID> throwers = new ArrayList<>();

	@Override
	public Gadget getGadget() {
		return Gadget.GOLDEN_DAGGER;
	}

	@Override
	public boolean onClick(PlayerInteractEvent event) {
		final Player player = event.getPlayer();
		// The dagger leaves the inventory while thrown. It is returned on a hit, or once the stand
		// is more than 30 blocks away or the thrower is in another world.
		player.getInventory().remove(Gadget.GOLDEN_DAGGER.getItem());
		// Spawns one block ahead of the player's feet along the look direction, with gravity off
		// so only the teleports below move it.
		final ArmorStand as = player.getWorld().spawn(player.getLocation().add(player.getLocation().getDirection()), ArmorStand.class);
		as.setVisible(false);
		as.setGravity(false);
		as.setArms(false);
		as.setBasePlate(false);
		as.setCanPickupItems(false);
		as.setMarker(true);
		as.setItemInHand(Gadget.GOLDEN_DAGGER.getItem());
		as.setRightArmPose(new EulerAngle(6.1, 6.1, 4));

		// The direction is read once when the dagger is thrown, so it flies straight even if the
		// player turns.
		final Vector vec = player.getLocation().getDirection();

		asMap.put(player.getUniqueId(), as);
		throwers.add(player.getUniqueId());

		TimerUtils.scheduleRepeatingTask(new BukkitRunnable() {
			Location loc;
			@Override
			public void run() {
				loc = as.getLocation().add(vec);

				as.teleport(loc);
				as.setVelocity(vec);
				// Each 0.5 is a half size, so the search covers a one-block cube around the
				// stand's eye location.
				for(Entity e : as.getWorld().getNearbyEntities(as.getEyeLocation(), 0.5, 0.5, 0.5)){
					if(e instanceof Player) {
						if(e.equals(player) || e.equals(as)) {
							continue;
						}
						Player target = (Player) e;
						target.getWorld().playEffect(target.getEyeLocation().add(0,-0.5,0), Effect.STEP_SOUND, Material.REDSTONE_BLOCK);
						player.sendMessage(Chat.color(Chat.getPrefix() + plugin.getLanguage().getString("golden-dagger-cut").replace("%player%", target.getDisplayName())));
						target.sendMessage(Chat.color(Chat.getPrefix() + plugin.getLanguage().getString("golden-dagger-cut-by").replace("%player%", player.getDisplayName())));
						as.remove();
						player.getInventory().addItem(Gadget.GOLDEN_DAGGER.getItem());
						asMap.remove(player.getUniqueId());
						throwers.remove(player.getUniqueId());
						this.cancel();
						return;
					}
				}
				// The world is compared first because Location.distance throws for locations in
				// different worlds.
				if(!as.getWorld().equals(player.getWorld()) || as.getLocation().distance(player.getLocation()) > 30) {
					as.remove();
					player.getInventory().addItem(Gadget.GOLDEN_DAGGER.getItem());
					asMap.remove(player.getUniqueId());
					throwers.remove(player.getUniqueId());
					this.cancel();
				}
			}
		}, 0, 1);
		return true;
	}

	@EventHandler
	public void armorStandClick(PlayerInteractAtEntityEvent e) {
		if(!(e.getRightClicked() instanceof ArmorStand)) {
			return;
		}
		ArmorStand as = (ArmorStand) e.getRightClicked();
		Player p = e.getPlayer();
		// Only the thrower's own stand is protected; clicks on any other stand, or by other
		// players, are left alone.
		if(!throwers.contains(p.getUniqueId())) {
			return;
		}
		if(as.equals(asMap.get(p.getUniqueId()))) {
			e.setCancelled(true);
		}
	}
}
