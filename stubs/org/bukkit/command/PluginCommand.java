// Stand-in for the Bukkit API of a Minecraft 1.13 server (stubs/): only the members GadgetsUI calls.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** A command that plugin.yml declares; it runs its executor while the plug-in is enabled. */
public class PluginCommand extends Command {

    private final JavaPlugin owner;
    private final String usage;
    private CommandExecutor executor;

    public PluginCommand(String name, String usage, JavaPlugin owner) {
        super(name);
        this.usage = usage;
        this.owner = owner;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!owner.isEnabled()) {
            sender.sendMessage("Cannot run /" + label + ": the plug-in " + owner.getDescription().getName() + " is disabled.");
            return false;
        }
        if (executor != null && executor.onCommand(sender, this, label, args))
            return true;
        sender.sendMessage(usage == null ? "/" + getName() : usage.replace("<command>", label));
        return false;
    }
}
