/*
 * Handles the infomonitor command, for players only. It checks the permission or op status, then
 * whether the DataManager reports it is working, then maps zero or one argument to a menu. Each
 * menu is built with the plugin and the player, and init is called before displayGUI, after the
 * opening message is sent. All messages come from InfoMonitor's static strings, so config values
 * loaded at enable show here.
 */
package nl.dallezo.plugin.main;

import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.menu.DiskList;
import nl.dallezo.plugin.menu.JavaMenu;
import nl.dallezo.plugin.menu.MainMenu;
import nl.dallezo.plugin.menu.ModelMenu;
import nl.dallezo.plugin.menu.NetworkList;
import nl.dallezo.plugin.menu.OSMenu;
import nl.dallezo.plugin.menu.PlayerList;
import nl.dallezo.plugin.menu.PluginList;
import nl.dallezo.plugin.menu.PowerSourceList;
import nl.dallezo.plugin.menu.ProcessList;
import nl.dallezo.plugin.menu.ProcessorMenu;
import nl.dallezo.plugin.menu.ServerMenu;
import nl.dallezo.plugin.menu.SystemRAMMenu;
import nl.dallezo.plugin.menu.USBDeviceList;
import nl.dallezo.plugin.menu.UserMenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class IMExecutor implements CommandExecutor {
	/**
	 * dm is only consulted through isWorking here, while the plugin is passed to every menu.
	 */
	private DataManager dm;
	private Plugin plugin;

	public IMExecutor(DataManager dm, Plugin plugin) {
		this.dm = dm;
		this.plugin = plugin;
	}
	
	/**
	 * The checks run in a fixed order: sender type, permission, readiness, then arguments. The
	 * first one that fails decides the single message sent.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The check uses command.getName(), not the label, so any alias still matches. A console
		// or command-block sender falls through to return false.
		if (command.getName().equalsIgnoreCase("infomonitor") && sender instanceof Player) {
			Player player = (Player) sender;
			// Either the infomonitor.menu permission or op status is enough.
			if (player.hasPermission("infomonitor.menu") || player.isOp()) {
				// Until the DataManager is working, every argument form gets the loading message
				// and no menu opens.
				if(dm.isWorking()) {
					if (args.length == 0) {
						player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
						MainMenu menu = new MainMenu(plugin, player);
						menu.init();
						menu.displayGUI();
					} else if (args.length == 1) {
						String value = args[0];
						if (value.equalsIgnoreCase("plugins")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							PluginList menu = new PluginList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("players")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							PlayerList menu = new PlayerList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("networks")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							NetworkList menu = new NetworkList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("powersources")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							PowerSourceList menu = new PowerSourceList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("devices")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							// Only this menu is handed its data, from the static
							// DataManager.devices field.
							USBDeviceList menu = new USBDeviceList(plugin, player, DataManager.devices);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("disks")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							DiskList menu = new DiskList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("processes")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							ProcessList menu = new ProcessList(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("server")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							ServerMenu menu = new ServerMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("system")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							SystemRAMMenu menu = new SystemRAMMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("model")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							ModelMenu menu = new ModelMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("processor")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							ProcessorMenu menu = new ProcessorMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("os")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							OSMenu menu = new OSMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("java")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							JavaMenu menu = new JavaMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("user")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							UserMenu menu = new UserMenu(plugin, player);
							menu.init();
							menu.displayGUI();
						} else if(value.equalsIgnoreCase("help") || value.equalsIgnoreCase("?")) {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.opening + InfoMonitor.suffix);
							MainMenu menu = new MainMenu(plugin, player);
							menu.setHelpMode(true);
							menu.init();
							menu.displayGUI();
						} else {
							player.sendMessage(InfoMonitor.prefix + InfoMonitor.error + InfoMonitor.suffix);
						}
					} else {
						player.sendMessage(InfoMonitor.prefix + InfoMonitor.error + InfoMonitor.suffix);
					}
				} else {
					player.sendMessage(InfoMonitor.prefix + InfoMonitor.loading + InfoMonitor.suffix);
				}
			} else {
				player.sendMessage(InfoMonitor.prefix + InfoMonitor.permission + InfoMonitor.suffix);
			}
			// Returns true for every player sender, whatever message was sent, so Bukkit never
			// shows the usage text to players.
			return true;
		}
		// False is returned for non-player senders, which makes Bukkit send the command's usage
		// message.
		return false;
	}

}
