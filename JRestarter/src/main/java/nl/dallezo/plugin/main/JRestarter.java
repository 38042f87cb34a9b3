/*
 * Plugin entry point that keeps every setting and chat message in public static fields, which
 * start with built-in defaults and are read directly by JRExecutor. onEnable creates the data
 * folder if needed, loads config.yml through JConfigLoader and overwrites the statics from it. A
 * string key replaces its default only when present, with '&' turned into the '§' color marker.
 * Numbers, booleans and the reminder list are taken as returned. It then registers the outgoing
 * BungeeCord channel and installs JRExecutor for /restarter, so the command always sees the values
 * as they stand after loading.
 */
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

public class JRestarter extends JavaPlugin {
	
	/**
	 * Passed by JRExecutor's start as the sequence length; onEnable replaces it with the config's
	 * length value.
	 */
	public static int length = 30;
	public static boolean allowImmediate = true;
	
	/**
	 * Wrapped, with suffix, around every reply JRExecutor sends.
	 */
	public static String prefix = ChatColor.WHITE + "" + ChatColor.WHITE + "[JR] " + ChatColor.GRAY;
	public static String suffix = "";
	public static String color1 = ChatColor.WHITE + "" + ChatColor.BOLD;
	public static String color2 = ChatColor.RESET + "" + ChatColor.GRAY;
	/**
	 * Sent by JRExecutor only to a sender who lacks jrestarter.help and is not an operator.
	 */
	public static String permission = ChatColor.RED + "You don't have the permissions to do this.";
	public static String error = "Unknown arguments, please see \"/restart\" for all of the names.";
	public static String notStarted = ChatColor.RED + "The starting sequence hasn't begun yet!";
	public static String alreadyStarted = ChatColor.RED + "The starting sequence has already started!";
	public static String alreadyPaused = ChatColor.RED + "The starting sequence is already paused!";
	public static String alreadyStopped = ChatColor.RED + "The starting sequence has already stopped!";
	public static String alreadyRunning = ChatColor.RED + "The starting sequence is already running!";
	
	public static String reminder = "The server will restart in %time%.";
	public static String restart = "The server will restart now.";
	/**
	 * These four, together with reset, have %time% replaced by JRExecutor with the formatted time
	 * left.
	 */
	public static String started = "The restarting sequence has started at %time%.";
	public static String continued = "The restarting sequence has continued at %time%..";
	public static String stopped = "The restarting sequence has stopped at %time%..";
	public static String paused = "The restarting sequence is paused at %time%..";
	public static String reset = "The restarting sequence is reset to %time%..";
	
	/**
	 * Unit words, each overridable under the matching messages.* key.
	 */
	public static String hours = "hours";
	public static String hour = "hour";
	public static String minutes = "minutes";
	public static String minute = "minute";
	public static String seconds = "seconds";
	public static String second = "second";
	
	/**
	 * Starts empty; onEnable assigns whatever list reminder.reminders yields, which can be null
	 * when the key is absent.
	 */
	public static List<Integer> reminders = new ArrayList<Integer>();
	/**
	 * Passed by JRExecutor to every RestartUtils it builds, as are reminders and bungeeEnabled.
	 */
	public static int countdown = 5;
	
	/**
	 * Of these four settings, JRExecutor passes only bungeeEnabled to RestartUtils.
	 */
	public static boolean bungeeEnabled = false;
	public static String bungeeServer = "";
	public static int bungeeTries = 3;
	public static int bungeeInterval = 10;
	
	/**
	 * Holds the loaded configuration; getConfig() on it supplies every value read in onEnable.
	 */
	private JConfig config;
	
	@Override
	public void onEnable() {
		if(!getDataFolder().exists()) {
			System.out.println("[JRestarter] The data folder is missing. Creating it now.");
			// Creates the folder and any missing parents before config.yml is resolved inside it.
			getDataFolder().mkdirs();
		}
		try {
			// Receives the path inside the data folder, the resource path config/config.yml and
			// the plugin's jar file.
			config = JConfigLoader.loadConfig(getDataFolder() + "/config.yml", "config/config.yml", this.getFile());
			FileConfiguration fileConfig = config.getConfig();
			// Numeric and boolean keys are assigned without a null check, so whatever the config
			// returns replaces the default here.
			length = fileConfig.getInt("length");
			allowImmediate = fileConfig.getBoolean("allow_immediate");
			
			// When the key is missing the default stays; otherwise every '&' becomes '§', so
			// "&cHi" is stored as "§cHi" and shows in red.
			prefix = fileConfig.getString("prefix") == null ? prefix : fileConfig.getString("prefix").replace('&', '§');
			suffix = fileConfig.getString("suffix") == null ? suffix : fileConfig.getString("suffix").replace('&', '§');
			color1 = fileConfig.getString("colors.primary") == null ? color1 : fileConfig.getString("colors.primary").replace('&', '§');
			color2 = fileConfig.getString("colors.secondary") == null ? color2 : fileConfig.getString("colors.secondary").replace('&', '§');
			permission = fileConfig.getString("messages.permission") == null ? permission : fileConfig.getString("messages.permission").replace('&', '§');
			error = fileConfig.getString("messages.error") == null ? error : fileConfig.getString("messages.error").replace('&', '§');
			notStarted = fileConfig.getString("messages.not_started") == null ? notStarted : fileConfig.getString("messages.not_started").replace('&', '§');
			alreadyStarted = fileConfig.getString("messages.already_started") == null ? alreadyStarted : fileConfig.getString("messages.already_started").replace('&', '§');
			alreadyPaused = fileConfig.getString("messages.already_paused") == null ? alreadyPaused : fileConfig.getString("messages.already_paused").replace('&', '§');
			alreadyStopped = fileConfig.getString("messages.already_stopped") == null ? alreadyStopped : fileConfig.getString("messages.already_stopped").replace('&', '§');
			alreadyRunning = fileConfig.getString("messages.already_running") == null ? alreadyRunning : fileConfig.getString("messages.already_running").replace('&', '§');
			
			reminder = fileConfig.getString("messages.reminder") == null ? reminder : fileConfig.getString("messages.reminder").replace('&', '§');
			restart = fileConfig.getString("messages.restart") == null ? restart : fileConfig.getString("messages.restart").replace('&', '§');
			started = fileConfig.getString("messages.started") == null ? started : fileConfig.getString("messages.started").replace('&', '§');
			continued = fileConfig.getString("messages.continued") == null ? continued : fileConfig.getString("messages.continued").replace('&', '§');
			stopped = fileConfig.getString("messages.stopped") == null ? stopped : fileConfig.getString("messages.stopped").replace('&', '§');
			paused = fileConfig.getString("messages.paused") == null ? paused : fileConfig.getString("messages.paused").replace('&', '§');
			reset = fileConfig.getString("messages.reset") == null ? reset : fileConfig.getString("messages.reset").replace('&', '§');
			
			hours = fileConfig.getString("messages.hours") == null ? hours : fileConfig.getString("messages.hours").replace('&', '§');
			hour = fileConfig.getString("messages.hour") == null ? hour : fileConfig.getString("messages.hour").replace('&', '§');
			minutes = fileConfig.getString("messages.minutes") == null ? minutes : fileConfig.getString("messages.minutes").replace('&', '§');
			minute = fileConfig.getString("messages.minute") == null ? minute : fileConfig.getString("messages.minute").replace('&', '§');
			seconds = fileConfig.getString("messages.seconds") == null ? seconds : fileConfig.getString("messages.seconds").replace('&', '§');
			second = fileConfig.getString("messages.second") == null ? second : fileConfig.getString("messages.second").replace('&', '§');
			
			// Read from the reminder section, not from the top level like length.
			countdown = fileConfig.getInt("reminder.countdown");
			
			bungeeEnabled = fileConfig.getBoolean("bungeecord.enabled");
			bungeeServer = fileConfig.getString("bungeecord.server") == null ? bungeeServer : fileConfig.getString("bungeecord.server").replace('&', '§');
			bungeeTries = fileConfig.getInt("bungeecord.tries");
			bungeeInterval = fileConfig.getInt("bungeecord.interval");
			// The cast is unchecked, so the element types of the list are not verified here.
			@SuppressWarnings("unchecked")
			List<Integer> reminders2 = (List<Integer>) fileConfig.getList("reminder.reminders");
			reminders = reminders2;
		} catch (IOException e) {
			// The error is logged and enabling goes on: settings not yet assigned keep their
			// defaults, and the channel and command are still registered.
			getLogger().log(Level.SEVERE, "There was an error while loading the config: " + e.getMessage());
		}
		// Registering the outgoing BungeeCord channel is required before this plugin can send
		// plugin messages on it.
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		// The executor is installed only after loading, so /restarter never runs with the defaults
		// unless loading failed; getCommand returns null if restarter is not declared in
		// plugin.yml.
		getCommand("restarter").setExecutor(new JRExecutor(this));
		System.out.println("[JRestarter] " + this.getName() + " is enabled. No errors, pfeww!");
	}
	
	@Override
	public void onDisable() {
		System.out.println("[JRestarter] " + this.getName() + " is disabled. No errors, pfeww!");
	}

}
