package nl.dallezo.plugin.main;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import nl.dallezo.core.config.JConfig;
import nl.dallezo.core.config.JConfigLoader;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. Settings live in public static fields so JRExecutor and the utility classes
 * can read them directly; onEnable overwrites them from config.yml.
 */
public class JRestarter extends JavaPlugin {
	
	/**
	 * Passed on as the countdown length when a sequence starts; its unit is decided by
	 * RestartUtils.
	 */
	public static int length = 30;
	public static boolean allowImmediate = true;
	
	/**
	 * The first WHITE code is repeated, so it has no visible effect of its own.
	 */
	public static String prefix = ChatColor.WHITE + "" + ChatColor.WHITE + "[JR] " + ChatColor.GRAY;
	public static String suffix = "";
	public static String color1 = ChatColor.WHITE + "" + ChatColor.BOLD;
	public static String color2 = ChatColor.RESET + "" + ChatColor.GRAY;
	public static String permission = ChatColor.RED + "You don't have the permissions to do this.";
	public static String error = "Unknown arguments, please see \"/restart\" for all of the names.";
	public static String notStarted = ChatColor.RED + "The starting sequence hasn't begun yet!";
	public static String alreadyStarted = ChatColor.RED + "The starting sequence has already started!";
	public static String alreadyPaused = ChatColor.RED + "The starting sequence is already paused!";
	public static String alreadyStopped = ChatColor.RED + "The starting sequence has already stopped!";
	public static String alreadyRunning = ChatColor.RED + "The starting sequence is already running!";
	
	/**
	 * %time% is replaced with the output of TimeUtils.tickToTime; the unit words below are
	 * presumably used to build that text.
	 */
	public static String reminder = "The server will restart in %time%.";
	public static String restart = "The server will restart now.";
	public static String started = "The restarting sequence has started at %time%.";
	public static String continued = "The restarting sequence has continued at %time%..";
	public static String stopped = "The restarting sequence has stopped at %time%..";
	public static String paused = "The restarting sequence is paused at %time%..";
	public static String reset = "The restarting sequence is reset to %time%..";
	
	public static String hours = "hours";
	public static String hour = "hour";
	public static String minutes = "minutes";
	public static String minute = "minute";
	public static String seconds = "seconds";
	public static String second = "second";
	
	/**
	 * Replaced on load by whatever list the config holds, so it can end up null when the key is
	 * absent.
	 */
	public static List<Integer> reminders = new ArrayList<Integer>();
	public static int countdown = 5;
	
	public static boolean bungeeEnabled = false;
	public static String bungeeServer = "";
	public static int bungeeTries = 3;
	public static int bungeeInterval = 10;
	
	private JConfig config;
	
	@Override
	public void onEnable() {
		if(!getDataFolder().exists()) {
			System.out.println("[JRestarter] The data folder is missing. Creating it now.");
			// The folder is created before loading because the config file is written inside it.
			getDataFolder().mkdirs();
		}
		try {
			// Loads config.yml from the data folder, with the copy bundled in the plugin jar as
			// the source for defaults.
			config = JConfigLoader.loadConfig(getDataFolder() + "/config.yml", "config/config.yml", this.getFile());
			FileConfiguration config2 = config.getConfig();
			// Numeric and boolean keys have no null fallback; a missing key yields 0 or false and
			// replaces the default above.
			length = config.getConfig().getInt("length");
			allowImmediate = config.getConfig().getBoolean("allow_immediate");
			
			// A missing string key keeps the built-in default. '&' becomes '§' so the config can
			// use &-style colour codes; every literal '&' is converted as well.
			prefix = config2.getString("prefix") == null ? prefix : config2.getString("prefix").replace('&', '§');
			suffix = config2.getString("suffix") == null ? suffix : config2.getString("suffix").replace('&', '§');
			color1 = config2.getString("colors.primary") == null ? color1 : config2.getString("colors.primary").replace('&', '§');
			color2 = config2.getString("colors.secondary") == null ? color2 : config2.getString("colors.secondary").replace('&', '§');
			permission = config2.getString("messages.permission") == null ? permission : config2.getString("messages.permission").replace('&', '§');
			error = config2.getString("messages.error") == null ? error : config2.getString("messages.error").replace('&', '§');
			notStarted = config2.getString("messages.not_started") == null ? notStarted : config2.getString("messages.not_started").replace('&', '§');
			alreadyStarted = config2.getString("messages.already_started") == null ? alreadyStarted : config2.getString("messages.already_started").replace('&', '§');
			alreadyPaused = config2.getString("messages.already_paused") == null ? alreadyPaused : config2.getString("messages.already_paused").replace('&', '§');
			alreadyStopped = config2.getString("messages.already_stopped") == null ? alreadyStopped : config2.getString("messages.already_stopped").replace('&', '§');
			alreadyRunning = config2.getString("messages.already_running") == null ? alreadyRunning : config2.getString("messages.already_running").replace('&', '§');
			
			reminder = config2.getString("messages.reminder") == null ? reminder : config2.getString("messages.reminder").replace('&', '§');
			restart = config2.getString("messages.restart") == null ? restart : config2.getString("messages.restart").replace('&', '§');
			started = config2.getString("messages.started") == null ? started : config2.getString("messages.started").replace('&', '§');
			continued = config2.getString("messages.continued") == null ? continued : config2.getString("messages.continued").replace('&', '§');
			stopped = config2.getString("messages.stopped") == null ? stopped : config2.getString("messages.stopped").replace('&', '§');
			paused = config2.getString("messages.paused") == null ? paused : config2.getString("messages.paused").replace('&', '§');
			reset = config2.getString("messages.reset") == null ? reset : config2.getString("messages.reset").replace('&', '§');
			
			hours = config2.getString("messages.hours") == null ? hours : config2.getString("messages.hours").replace('&', '§');
			hour = config2.getString("messages.hour") == null ? hour : config2.getString("messages.hour").replace('&', '§');
			minutes = config2.getString("messages.minutes") == null ? minutes : config2.getString("messages.minutes").replace('&', '§');
			minute = config2.getString("messages.minute") == null ? minute : config2.getString("messages.minute").replace('&', '§');
			seconds = config2.getString("messages.seconds") == null ? seconds : config2.getString("messages.seconds").replace('&', '§');
			second = config2.getString("messages.second") == null ? second : config2.getString("messages.second").replace('&', '§');
			
			// A missing key sets the countdown to 0.
			countdown = config2.getInt("reminder.countdown");
			
			bungeeEnabled = config2.getBoolean("bungeecord.enabled");
			bungeeServer = config2.getString("bungeecord.server") == null ? bungeeServer : config2.getString("bungeecord.server").replace('&', '§');
			bungeeTries = config2.getInt("bungeecord.tries");
			bungeeInterval = config2.getInt("bungeecord.interval");
			// The cast is not checked; non-integer entries only fail later, when an element is
			// read as an Integer.
			@SuppressWarnings("unchecked")
			List<Integer> reminders2 = (List<Integer>) config2.getList("reminder.reminders");
			reminders = reminders2;
		} catch (IOException e) {
			// On an I/O error, any fields already read keep their new values and the rest keep
			// their defaults; the command is still registered below.
			getLogger().log(Level.SEVERE, "There was an error while loading the config: " + e.getMessage());
		}
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// getCommand returns null if "restarter" is not declared in plugin.yml, which would throw
		// here.
		getCommand("restarter").setExecutor(new JRExecutor(this));
		System.out.println("[JRestarter] " + this.getName() + " is enabled. No errors, pfeww!");
	}
	
	@Override
	public void onDisable() {
		System.out.println("[JRestarter] " + this.getName() + " is disabled. No errors, pfeww!");
	}

}
