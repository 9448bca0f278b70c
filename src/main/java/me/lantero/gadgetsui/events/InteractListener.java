/*
 * Handles interact events for one gadget per subclass: a matching player's event is cancelled,
 * then the subclass's onClick runs unless a cooldown is active, and a cooldown starts only when
 * onClick returns true.
 */
package me.lantero.gadgetsui.events;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.utils.Utils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;

public abstract class InteractListener implements Listener {

    protected Main plugin = Main.getPlugin(Main.class);

    @EventHandler
    public void onPlayerEvent(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (!Utils.equals(player, getGadget())) return;

        // Cancelling before the cooldown check suppresses the interaction even while the player is
        // on cooldown.
        event.setCancelled(true);

        if (Utils.hasCooldown(player)) return;

        if (onClick(event)) {
            Utils.createCooldown(player, getGadget());
        }
    }

    protected abstract Gadget getGadget();
    protected abstract boolean onClick(PlayerInteractEvent event);
}
