// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

    private final Action action;

    public PlayerInteractEvent(Player player, Action action) {
        super(player);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
