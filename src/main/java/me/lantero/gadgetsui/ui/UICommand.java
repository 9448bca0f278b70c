/*
 * Handles the plugin command by its first argument: none, ui, inventory, inv or open opens the
 * gadget menu; item gives the menu-opening item; reload, rl or r reloads the language file and
 * main config. Player-only branches go through notPlayer first, and any other argument does
 * nothing.
 */
package me.lantero.gadgetsui.ui;

import me.lantero.gadgetsui.Main;
import me.lantero.gadgetsui.custom.Gadget;
import me.lantero.gadgetsui.utils.Chat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UICommand implements CommandExecutor {

    private Main plugin = Main.getPlugin(Main.class);

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        //Get player
        Player p = null;
        if (sender instanceof Player) {
            p = (Player) sender;
        }
        //Open the UI
        if (args.length == 0 || args[0].equalsIgnoreCase("ui") || args[0].equalsIgnoreCase("inventory") || args[0].equalsIgnoreCase("inv") || args[0].equalsIgnoreCase("open")) {
            // notPlayer has already messaged the sender, and returning here keeps p, which is null
            // for non-players, from being used below.
            if (notPlayer(sender)) return true;
            if (p.hasPermission("gadgets.openui")) {
                plugin.openUI(p);
            } else {
                p.sendMessage(Chat.color(plugin.getLanguage().getString("command-noperm")));
            }
            //Get the item to open UI
        } else if (args[0].equalsIgnoreCase("item")) {
            if (notPlayer(sender)) return true;
            p.getInventory().addItem(Gadget.OPEN_INV.getItem());
            //Reload
        } else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl") || args[0].equalsIgnoreCase("r")) {
            if (sender.hasPermission("gadgets.reload")) {
                // The language file is reloaded before the reload message is read from it, so the
                // message shown comes from the new file.
                plugin.getLanguageConfig().reloadConfig();
                plugin.reloadConfig();
                sender.sendMessage(Chat.getPrefix() + Chat.color(plugin.getLanguage().getString("command-reload")));
            } else {
                sender.sendMessage(Chat.color(plugin.getLanguage().getString("command-noperm")));
            }
        }
        // Returning true in every case keeps Bukkit from printing the usage text, even for unknown
        // arguments.
        return true;
    }

    private boolean notPlayer(CommandSender sender) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(Chat.getPrefix() + Chat.color("&cOnly players may use this command!"));
            return true;
        }
        return false;
    }
}
