// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftItem;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftSheep;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerShearEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * The stand-in server's console, its start: each line read is done, and what anybody receives
 * is printed. A person acts as a player with "NAME ..." lines; the README lists the verbs.
 */
public class Console {

    private static final String HELP = "Lines: join NAME [op] | quit NAME | NAME /COMMAND | console COMMAND | NAME inv | tick N"
            + " | NAME click SLOT [shift] | NAME hold SLOT | NAME use left|right [block] | NAME drop | NAME look YAW PITCH"
            + " | NAME move X Y Z | NAME sneak on|off | NAME fly on|off | NAME interact OTHER|#ID | NAME place | NAME shear #ID"
            + " | entities | stop";
    /** What a click reaches through: air and plants. */
    private static final HashSet<Material> REACH = new HashSet<>(Arrays.asList(Material.AIR, Material.GRASS, Material.TALL_GRASS));

    private final CraftServer server;
    private boolean stopped;

    /** Starts a server in the folder and loads the plug-in that plugin.yml names. */
    public Console(File folder) throws ReflectiveOperationException {
        server = new CraftServer(folder);
        server.loadPlugin();
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Console console = new Console(new File(args.length > 0 ? args[0] : "target/server"));
        console.server.log("server", "Ready. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !console.stopped; line = in.readLine())
            console.run(line);
        if (!console.stopped)
            console.run("stop");
    }

    public boolean isStopped() {
        return stopped;
    }

    /** Everything printed since the server started. */
    public String getOutput() {
        return String.join("\n", server.getOutput());
    }

    /** Does one console line; gives back the lines it printed. */
    public String run(String line) {
        List<String> output = server.getOutput();
        int start = output.size();
        try {
            handle(line.trim().split("\\s+"), line.trim());
        } catch (IndexOutOfBoundsException ex) {
            server.log("server", "Cannot do \"" + line.trim() + "\": words are missing. " + HELP);
        } catch (RuntimeException ex) {
            server.log("server", "Cannot do \"" + line.trim() + "\": " + ex.getMessage());
        }
        return String.join("\n", output.subList(start, output.size()));
    }

    private void handle(String[] words, String line) {
        switch (words[0]) {
        case "":
            return;
        case "stop":
            server.stop();
            stopped = true;
            return;
        case "join":
            server.join(words[1], words.length > 2 && words[2].equals("op"));
            return;
        case "quit":
            server.quit(player(words[1]));
            return;
        case "tick":
            for (int i = Integer.parseInt(words[1]); i > 0; i--)
                server.tick();
            return;
        case "console":
            server.dispatchCommand(server.getConsoleSender(), line.substring("console".length()));
            return;
        case "entities":
            for (CraftEntity entity : server.getWorld().getEntities())
                server.log("world", entity + " at " + entity.getLocation() + (entity.isOnGround() ? " on the ground" : ""));
            return;
        default:
            CraftPlayer player = player(words[0]);
            String rest = line.substring(words[0].length()).trim();
            if (rest.startsWith("/"))
                server.dispatchCommand(player, rest.substring(1));
            else
                act(player, words);
        }
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayerExact(name);
        if (player == null)
            throw new IllegalArgumentException(name + " is not online. " + HELP);
        return player;
    }

    private void act(CraftPlayer player, String[] words) {
        PlayerInventory inventory = player.getInventory();
        switch (words.length > 1 ? words[1] : "") {
        case "inv":
            printInventory(player);
            return;
        case "hold":
            inventory.setHeldItemSlot(Integer.parseInt(words[2]));
            return;
        case "look":
            Location look = player.getLocation();
            look.setYaw(Float.parseFloat(words[2]));
            look.setPitch(Float.parseFloat(words[3]));
            player.setLocation(look);
            return;
        case "move":
            Location to = player.getLocation();
            player.teleport(new Location(to.getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                    Double.parseDouble(words[4]), to.getYaw(), to.getPitch()));
            return;
        case "sneak":
            player.setSneaking(words[2].equals("on"));
            return;
        case "fly":
            player.setFlying(words[2].equals("on"));
            return;
        case "click":
            click(player, Integer.parseInt(words[2]), words.length > 3 && words[3].equals("shift"));
            return;
        case "use":
            boolean right = words[2].equals("right");
            Block block = null;
            if (words.length > 3 && words[3].equals("block")) {
                block = player.getTargetBlock(REACH, 5);
                if (REACH.contains(block.getType()))
                    throw new IllegalArgumentException("no block within reach");
            }
            Action action = block == null ? (right ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR)
                    : (right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK);
            call(new PlayerInteractEvent(player, action), player.getName() + " " + action);
            return;
        case "drop":
            drop(player);
            return;
        case "place":
            place(player);
            return;
        case "interact":
            Entity target = words[2].startsWith("#") ? entity(words[2]) : player(words[2]);
            call(target instanceof ArmorStand ? new PlayerInteractAtEntityEvent(player, target) : new PlayerInteractEntityEvent(player, target),
                    player.getName() + " interacting with " + target);
            return;
        case "shear":
            Entity sheep = entity(words[2]);
            if (!(sheep instanceof CraftSheep))
                throw new IllegalArgumentException("only sheep can be sheared");
            // A shear that goes through only marks the sheep sheared in this stub, whereas in
            // Minecraft the sheep also drops wool.
            if (call(new PlayerShearEntityEvent(player, sheep), player.getName() + " shearing " + sheep))
                ((CraftSheep) sheep).setSheared(true);
            return;
        default:
            throw new IllegalArgumentException("unknown line. " + HELP);
        }
    }

    private CraftEntity entity(String id) {
        CraftEntity entity = server.getWorld().getEntity(Integer.parseInt(id.substring(1)));
        if (entity == null)
            throw new IllegalArgumentException("no entity " + id);
        return entity;
    }

    /** Fires the event and prints whether it went through; true when it did. */
    private boolean call(Event event, String what) {
        server.getPluginManager().callEvent(event);
        server.log("server", what + (event.isCancelled() ? ": cancelled" : ": done"));
        return !event.isCancelled();
    }

    /** A click that is not denied takes the clicked stack out of the menu into the player's inventory. */
    private void click(CraftPlayer player, int slot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        if (view == null)
            throw new IllegalArgumentException(player.getName() + " has no view open");
        ItemStack item = view.getItem(slot);
        // Shift or not, a click that goes through moves the stack straight into the player's
        // inventory here. In Minecraft, a plain click picks the stack up on the cursor, and only a
        // shift-click moves it across.
        if (call(new InventoryClickEvent(view, slot, shift), player.getName() + " clicking slot " + slot)
                && item != null && slot < view.getTopInventory().getSize() && view.getTopInventory().getItem(slot) == item) {
            view.getTopInventory().setItem(slot, null);
            player.getInventory().addItem(item);
        }
    }

    /** The held stack leaves the hand as a dropped item; a cancelled drop comes back. */
    private void drop(CraftPlayer player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack item = inventory.getItem(inventory.getHeldItemSlot());
        if (item == null)
            throw new IllegalArgumentException(player.getName() + " holds nothing");
        inventory.setItemInHand(null);
        CraftItem drop = server.getWorld().dropItem(player.getEyeLocation().add(0, -0.3, 0), item);
        drop.setVelocity(player.getLocation().getDirection().multiply(0.3));
        if (!call(new PlayerDropItemEvent(player, drop), player.getName() + " dropping " + item)) {
            drop.remove();
            inventory.setItemInHand(item);
        }
    }

    /** The held block goes on the block looked at, unless the place event is cancelled. */
    private void place(CraftPlayer player) {
        ItemStack item = player.getInventory().getItemInHand();
        Block[] sight = player.getLineOfSight(REACH, 5);
        if (!item.getType().isBlock() || item.getType() == Material.AIR || REACH.contains(sight[0].getType()) || sight[1] == null)
            throw new IllegalArgumentException("nothing to place, or no block within reach to place it on");
        Block placed = sight[1];
        if (call(new BlockPlaceEvent(item), player.getName() + " placing " + item)) {
            server.getWorld().setType(placed.getLocation().getBlockX(), placed.getLocation().getBlockY(), placed.getLocation().getBlockZ(), item.getType());
            item.setAmount(item.getAmount() - 1);
            if (item.getAmount() == 0)
                player.getInventory().setItemInHand(null);
        }
    }

    private void printInventory(CraftPlayer player) {
        String name = player.getName() + "'s inventory";
        PlayerInventory inventory = player.getInventory();
        server.log(name, "held slot " + inventory.getHeldItemSlot() + ", helmet " + inventory.getHelmet() + ", boots " + inventory.getBoots()
                + (player.getAllowFlight() ? ", may fly" : "") + (player.isFlying() ? ", flying" : ""));
        printSlots(name, "slot", inventory);
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            server.log(name, "view \"" + view.getTitle().replace('\u00A7', '&') + "\" of " + view.getTopInventory().getSize() + " slots");
            printSlots(name, "view slot", view.getTopInventory());
        }
    }

    private void printSlots(String name, String label, Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null)
                server.log(name, label + " " + slot + ": " + inventory.getItem(slot));
        }
    }
}
