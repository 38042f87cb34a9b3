/*
 * Handles the list command. Players need the lister.list permission, while other senders skip that
 * check. No argument shows the "default" list, one argument shows the named list, and more than
 * one sends the error message.
 */
package nl.dallezo.plugin.main;

import nl.dallezo.plugin.list.ListHandler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ListerExecutor implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false lets Bukkit show the command's usage text.
		if (!command.getName().equals("list")) {
			return false;
		}
		
		if (sender instanceof Player) {
			if (!((Player) sender).hasPermission("lister.list")) {
				sender.sendMessage(Lister.prefix + Lister.permission + Lister.suffix);
				return true;
			}
		}

		if (args.length == 0) {
			ListHandler.list("default", sender);
		}
		else if (args.length == 1) {
			ListHandler.list(args[0], sender);
		} else {
			sender.sendMessage(Lister.prefix + Lister.error + Lister.suffix);
		}

		// Returning true tells Bukkit the command was handled, so no usage text is shown.
		return true;
	}

}
