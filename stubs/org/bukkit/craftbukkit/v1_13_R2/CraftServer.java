// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.MinecraftServer;
import net.minecraft.server.v1_13_R2.PlayerConnection;
import net.minecraft.server.v1_13_R2.PlayerInteractManager;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

/**
 * The server: one flat world, the players online, the plug-in that plugin.yml names, its commands,
 * events and tasks. Everything anyone receives is printed as a line naming the receiver.
 */
public class CraftServer implements Server {

    private final File root;
    private final MinecraftServer handle = new MinecraftServer(this);
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Scoreboard scoreboard = new Scoreboard();
    private final CraftWorld world;
    private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<String> output = new ArrayList<>();
    private JavaPlugin plugin;

    private final CommandSender consoleSender = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            log("console", message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
        this.world = new CraftWorld(this);
    }

    /** Prints a line that the receiver got, section signs shown as &. */
    public void log(String receiver, String text) {
        String line = "[" + receiver + "] " + text.replace('\u00A7', '&');
        output.add(line);
        System.out.println(line);
    }

    public List<String> getOutput() {
        return output;
    }

    /** Creates the plug-in that plugin.yml names, registers its commands and enables it. */
    public void loadPlugin() throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
            Map<String, Object> values = command.getValue() == null ? new HashMap<>() : command.getValue();
            PluginCommand pluginCommand = new PluginCommand(command.getKey(), (String) values.get("usage"), plugin);
            commands.put(command.getKey().toLowerCase(), pluginCommand);
            Object aliases = values.get("aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases : Arrays.asList(aliases == null ? new Object[0] : new Object[] { aliases }))
                commands.putIfAbsent(alias.toString().toLowerCase(), pluginCommand);
        }
        log("server", "Loading " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
        pluginManager.enablePlugin(plugin);
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** Permissions that plugin.yml declares have its default; any other is the ops'. */
    public boolean hasPermission(boolean op, String permission) {
        String value = plugin == null ? "op" : plugin.getDescription().getPermissionDefault(permission);
        return value.equals("true") || (value.equals("op") && op) || (value.equals("not op") && !op);
    }

    /** Runs a command line (without its slash) for the sender. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null)
            sender.sendMessage("Unknown command /" + words[0] + ".");
        else
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** A player logs in on the world's spawn: the join event is fired. */
    public CraftPlayer join(String name, boolean op) {
        if (players.containsKey(name))
            throw new IllegalArgumentException(name + " is online already");
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        String textures = Base64.getEncoder().encodeToString(("{\"profileName\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
        profile.getProperties().put("textures", new Property("textures", textures, "unsigned"));
        EntityPlayer entity = new EntityPlayer(handle, world.getHandle(), profile, new PlayerInteractManager(world.getHandle()));
        entity.playerConnection = new PlayerConnection(entity);
        CraftPlayer player = entity.getBukkitEntity();
        player.setOp(op);
        player.setOnline(true);
        players.put(name, player);
        world.addEntity(player);
        log("server", name + " joined the game" + (op ? " (op)" : ""));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(CraftPlayer player) {
        player.setOnline(false);
        players.remove(player.getName());
        player.remove();
        log("server", player.getName() + " left the game");
    }

    /** One server tick: the tasks due, then the world's entities. */
    public void tick() {
        scheduler.tick();
        world.tick();
    }

    public void stop() {
        log("server", "Stopping the server");
        if (plugin != null)
            pluginManager.disablePlugin(plugin);
    }

    /**
     * Names are matched case-sensitively here, so "steve" misses a player who joined as "Steve",
     * whereas the server's exact-name lookup ignores case.
     */
    public CraftPlayer getPlayerExact(String name) {
        return players.get(name);
    }

    public CraftWorld getWorld() {
        return world;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    /** The server internals, as the fake player reaches them. */
    public MinecraftServer getServer() {
        return handle;
    }

    @Override
    public CommandSender getConsoleSender() {
        return consoleSender;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // The owner is dropped here, unlike the server, whose inventory reports it as its holder.
        // The size is not checked either, while the server requires a multiple of 9.
        return new Inventory(size, title);
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public CraftPlayer getPlayer(UUID id) {
        for (CraftPlayer player : players.values()) {
            if (player.getUniqueId().equals(id))
                return player;
        }
        return null;
    }

    @Override
    public Collection<CraftPlayer> getOnlinePlayers() {
        // Each call returns a fresh snapshot copy, whereas the server returns a read-only view of
        // its player list.
        return new ArrayList<>(players.values());
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public File getWorldContainer() {
        return root;
    }
}
