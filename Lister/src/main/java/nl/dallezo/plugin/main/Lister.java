/*
 * Plugin entry point. On enable it makes sure the data folder exists and loads config.yml through
 * JConfigLoader, which uses the bundled config/config.yml as its default. It then overwrites the
 * static message strings and registers every configured group and list with GroupHandler and
 * ListHandler. Last, it binds the list command to ListerExecutor. Those handlers and the executor
 * read the static strings, so the strings hold their final values before any command runs.
 */
package nl.dallezo.plugin.main;

import java.io.IOException;
import java.util.logging.Level;

import nl.dallezo.core.config.JConfig;
import nl.dallezo.core.config.JConfigLoader;
import nl.dallezo.plugin.group.Group;
import nl.dallezo.plugin.group.GroupHandler;
import nl.dallezo.plugin.list.JList;
import nl.dallezo.plugin.list.ListHandler;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Lister extends JavaPlugin {

	private JConfig config;

	/**
	 * Built-in defaults, used whenever the matching config key is absent.
	 */
	public static String prefix = ChatColor.WHITE + "" + ChatColor.BOLD + "[L] " + ChatColor.GRAY;
	public static String suffix = "";

	/**
	 * Added after every player name; ListHandler cuts off the last one by this string's length.
	 */
	public static String separator = ", ";

	public static String permission = ChatColor.RED + "You don't have the permissions to do this.";
	public static String error = ChatColor.RED + "That list doesn't exist.";

	/**
	 * ListHandler replaces %players% and %s%, and also %is/are% when a configured message contains
	 * it.
	 */
	public static String list = ChatColor.GRAY + "There are " + ChatColor.WHITE + ChatColor.BOLD + "%players%" + ChatColor.GRAY + " player%s% online:";
	public static String group = "%group%: %players%";

	@Override
	public void onEnable() {
		if (!getDataFolder().exists()) {
			System.out.println("[Lister] The data folder is missing. Creating it now.");
			getDataFolder().mkdirs();
		}
		try {
			this.config = JConfigLoader.loadConfig(getDataFolder() + "/config.yml", "config/config.yml", this.getFile());
			FileConfiguration c = config.getConfig();

			// Each setting keeps its default when the key is missing; otherwise '&' becomes '§' so
			// the text carries Minecraft formatting codes.
			Lister.prefix = (c.getString("prefix") == null) ? Lister.prefix : c.getString("prefix").replace('&', '§');
			Lister.suffix = (c.getString("suffix") == null) ? Lister.suffix : c.getString("suffix").replace('&', '§');

			Lister.separator = (c.getString("separator") == null) ? Lister.separator : c.getString("separator").replace('&', '§');

			Lister.list = (c.getString("messages.list") == null) ? Lister.list : c.getString("messages.list").replace('&', '§');
			Lister.group = (c.getString("messages.group") == null) ? Lister.group : c.getString("messages.group").replace('&', '§');

			Lister.permission = (c.getString("messages.permission") == null) ? Lister.permission : c.getString("messages.permission").replace('&', '§');
			Lister.error = (c.getString("messages.error") == null) ? Lister.error : c.getString("messages.error").replace('&', '§');

			System.out.println(c.contains("groups"));
			ConfigurationSection groupsSection = c.getConfigurationSection("groups");
			// getKeys(false) returns only direct children, so each key is one group entry holding
			// "group" (the PermissionsEx group) and "text" (its display label).
			for (String key: groupsSection.getKeys(false)) {
				Group group = new Group();
				
				group.setGroup(c.getString("groups." + key + ".group"));
				group.setName(key);
				group.setText(c.getString("groups." + key + ".text"));
				
				GroupHandler.addGroup(group);
			}
			
			ConfigurationSection listsSection = c.getConfigurationSection("lists");
			for (String key: listsSection.getKeys(false)) {
				JList list = new JList();
				
				// Each list is a plain string list of group keys; its order sets which group
				// claims a player first.
				list.setGroup(c.getStringList("lists." + key));
				list.setName(key);
				
				ListHandler.addList(list);
			}
		} catch (IOException e) {
			// Whatever was loaded before the failure stays in place, and the remaining statics
			// keep their defaults.
			getLogger().log(Level.SEVERE, "There was an error while loading the config: " + e.getMessage());
		}

		// Placed outside the try, so the command is bound even when loading the config fails.
		getCommand("list").setExecutor(new ListerExecutor());
	}

	@Override
	public void onDisable() {
	}

}
