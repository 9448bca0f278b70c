// Stand-in for a Minecraft 1.13 server (stubs/), not the server: a plain host that runs GadgetsUI.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_13_R2.EntityPlayer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

/** A player: what it receives is printed under its name; it flies only where flight is allowed. */
public class CraftPlayer extends CraftEntity implements Player {

    private final CraftServer server;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView view;
    private String playerListName;
    private boolean op, online, allowFlight, flying, sneaking;

    public CraftPlayer(CraftServer server, EntityPlayer handle) {
        super(EntityType.PLAYER, server.getWorld().getSpawnLocation(), 0.6, 1.8, 1.62, 0.08, 0.98, handle);
        this.server = server;
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) super.getHandle();
    }

    public CraftServer getServer() {
        return server;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void tick() {
        if (!flying)
            super.tick();
    }

    @Override
    public String getName() {
        return getHandle().getProfile().getName();
    }

    @Override
    public String getDisplayName() {
        return getName();
    }

    /**
     * The name is only stored here and nothing reads it back, unlike Bukkit, where it changes the
     * player's entry in the tab list.
     */
    public void setPlayerListName(String name) {
        playerListName = name;
    }

    @Override
    public void sendMessage(String message) {
        server.log(getName(), message);
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    @Override
    public boolean hasPermission(String permission) {
        return server.hasPermission(op, permission);
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(inventory, this);
        server.log(getName(), "sees the view \"" + view.getTitle() + "\" of " + inventory.getSize() + " slots");
        return view;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    @Override
    public void closeInventory() {
        if (view != null)
            server.log(getName(), "closes the view");
        view = null;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log(getName(), "hears " + sound + " at " + location);
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        flying &= flight;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean flying) {
        if (flying && !allowFlight)
            throw new IllegalArgumentException("Flight is not allowed for " + getName());
        this.flying = flying;
        // Zeroing the velocity is done only in this stub; Bukkit's setFlying changes only the
        // flight state.
        if (flying)
            setVelocity(new Vector());
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public Scoreboard getScoreboard() {
        return server.getScoreboard();
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        // A null set throws a NullPointerException here, unlike Bukkit, where null means only air
        // is transparent.
        return getLineOfSight(transparent, maxDistance)[0];
    }

    @Override
    public List<Block> getLastTwoTargetBlocks(Set<Material> transparent, int maxDistance) {
        Block[] sight = getLineOfSight(transparent, maxDistance);
        return Arrays.asList(sight[1], sight[0]);
    }

    /**
     * Walks the look from the eyes in small steps: the first block not of the transparent types
     * (or the last block in range), and the block before it.
     */
    public Block[] getLineOfSight(Set<Material> transparent, int maxDistance) {
        Location eyes = getEyeLocation();
        Vector step = eyes.getDirection().multiply(0.05);
        Block block = null, before = null;
        for (double distance = 0; distance <= maxDistance; distance += 0.05, eyes.add(step)) {
            Block next = getWorld().getBlockAt(eyes.getBlockX(), eyes.getBlockY(), eyes.getBlockZ());
            if (block != null && next.getLocation().distance(block.getLocation()) > 0)
                before = block;
            block = next;
            if (!transparent.contains(block.getType()))
                break;
        }
        return new Block[] { block, before };
    }

    @Override
    public String toString() {
        return super.toString() + " " + getName();
    }
}
