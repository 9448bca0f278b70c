/*
 * Handles the plugin command. No argument, or ui, inventory, inv or open, opens the menu; item
 * gives the menu-opening item; reload, rl or r reloads the language config. Each branch checks a
 * permission and otherwise sends the language's command-noperm message.
 */
package me.lantero.gadgets.ui;

import me.lantero.gadgets.Main;
import me.lantero.gadgets.utils.Chat;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UICommand implements CommandExecutor {

	private Main plugin = Main.getPlugin(Main.class);

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = null;
		if (sender instanceof Player) {
			p = (Player) sender;
		}

		if (args.length == 0 || args[0].equalsIgnoreCase("ui") || args[0].equalsIgnoreCase("inventory")
				|| args[0].equalsIgnoreCase("inv") || args[0].equalsIgnoreCase("open")) {
			// p stays null for console senders, so this check must run before p is used.
			if (notPlayer(sender)) {
				return true;
			}
			if (p.hasPermission("gadgets.openui")) {
				plugin.openUI(p);
			} else {
				p.sendMessage(Chat.color(plugin.getLanguage().getString("command-noperm")));
			}
			return true;
		}

		if (args[0].equalsIgnoreCase("item")) {
			if (notPlayer(sender)) {
				return true;
			}
			// The item opens the menu, so it takes the menu's permission.
			if (p.hasPermission("gadgets.openui")) {
				p.getInventory().addItem(plugin.OPEN_INV.getItem());
			} else {
				p.sendMessage(Chat.color(plugin.getLanguage().getString("command-noperm")));
			}
		} else if (args[0].equalsIgnoreCase("reload") || args[0].equalsIgnoreCase("rl")
				|| args[0].equalsIgnoreCase("r")) {
			// Reload needs no player, so the console may run it.
			if (sender.hasPermission("gadgets.reload")) {
				// The confirmation is read and sent before reloadConfig runs.
				sender.sendMessage(Chat.color(plugin.getLanguage().getString("command-reload")));
				plugin.getLangConfig().reloadConfig();
			} else {
				sender.sendMessage(Chat.color(plugin.getLanguage().getString("command-noperm")));
			}
		}

		// Unknown arguments end here with no message; returning true keeps Bukkit from printing
		// the command's usage text.
		return true;
	}

	private boolean notPlayer(CommandSender sender) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Chat.color(Chat.prefix() + "&cOnly players may use this command!"));
			return true;
		}
		return false;
	}

}
