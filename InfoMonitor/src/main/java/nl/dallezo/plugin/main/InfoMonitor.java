/*
 * Plugin entry point. onEnable makes the data folder, loads config.yml to overwrite the static
 * message and colour strings, and copies the jar's lib entries into a lib folder on first run. It
 * then sets item name prefixes, starts the DataManager and registers IMExecutor. The static
 * strings are shared with IMExecutor and keep their defaults when a setting is absent or loading
 * fails, and onDisable stops the DataManager started here.
 */
package nl.dallezo.plugin.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import nl.dallezo.core.config.JConfig;
import nl.dallezo.core.config.JConfigLoader;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class InfoMonitor extends JavaPlugin {
	
	private DataManager dm;
	private JConfig config;
	
	/**
	 * These defaults stay in use until onEnable replaces them from the config. color1 and color2
	 * become the item name and lore prefixes.
	 */
	public static String prefix = ChatColor.WHITE + "" + ChatColor.WHITE + "[IM] " + ChatColor.GRAY;
	public static String suffix = "";
	public static String loading = "The plugin is still loading. Please wait a few seconds before trying again.";
	public static String opening = "Opening the menu. Take your time to look around.";
	public static String closing = "Thank you for using InfoMonitor.";
	public static String error = "Unknown arguments, please see \"/im\" help for all of the names.";
	public static String permission = "You don't have the permissions to do this.";
	public static String color1 = ChatColor.WHITE + "" + ChatColor.WHITE;
	public static String color2 = ChatColor.RESET + "" + ChatColor.GRAY;
	public static String mapCreated = "Created the graph, you'll receive it soon.";
	public static String mapError = "Graphs are not guaranteed to work in 1.7.";
	
	/**
	 * Set from graphs_allowed in the config; nothing in this class reads it back.
	 */
	public static boolean graphsAllowed = true;
	
	@Override
	public void onEnable() {
		if(!this.getDataFolder().exists()) {
			System.out.println("[InfoMonitor] The data folder is missing. Creating it now.");
			this.getDataFolder().mkdirs();
		}
		
		try {
			config = JConfigLoader.loadConfig(this.getDataFolder() + "/config.yml", "config/config.yml", this.getFile());
			// These locals shadow the static fields, which is why the assignments below qualify
			// them with InfoMonitor.
			String prefix = config.getConfig().getString("prefix");
			String suffix = config.getConfig().getString("suffix");
			String loading = config.getConfig().getString("messages.loading");
			String opening = config.getConfig().getString("messages.opening");
			String closing = config.getConfig().getString("messages.closing");
			String error = config.getConfig().getString("messages.error");
			String permission = config.getConfig().getString("messages.permission");
			String mapCreated = config.getConfig().getString("messages.graph_created");
			String mapError = config.getConfig().getString("messages.graph_error");
			String color1 = config.getConfig().getString("colors.primary");
			String color2 = config.getConfig().getString("colors.secondary");
			
			graphsAllowed = config.getConfig().getBoolean("graphs_allowed");
			
			// Each absent key keeps its default and sets this flag, so many missing keys still
			// produce one log line.
			boolean missingSettings = false;
			
			// & becomes the section sign, the character Minecraft uses for formatting codes, so a
			// configured "&7[IM] " becomes "§7[IM] ".
			if(prefix != null) InfoMonitor.prefix = prefix.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(suffix != null) InfoMonitor.suffix = suffix.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(loading != null) InfoMonitor.loading = loading.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(opening != null) InfoMonitor.opening = opening.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(closing != null) InfoMonitor.closing = closing.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(error != null) InfoMonitor.error = error.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(permission != null) InfoMonitor.permission = permission.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(mapCreated != null) InfoMonitor.mapCreated = mapCreated.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(mapError != null) InfoMonitor.mapError = mapError.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(color1 != null) InfoMonitor.color1 = color1.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(color2 != null) InfoMonitor.color2 = color2.replace('&', '\u00a7');
			else missingSettings = true;
			
			if(missingSettings) this.getServer().getLogger().log(Level.SEVERE, "[InfoMonitor] There are missing settings in the config. Please update it!");
		} catch (Exception e) {
			System.out.println("[InfoMonitor] There was an error while loading the config: " + e.getMessage());
		}
		
		// The copy runs only when the lib folder is absent, so an existing folder is left alone
		// even if empty. Deleting it forces a fresh copy on the next enable.
		File f = new File(getDataFolder(), "lib");
		if (!f.exists()) {
			f.mkdirs();
			System.out.println("[InfoMonitor] The lib folder is missing. Copying the libraries now.");

			try {
				String path = "lib";
				File jarFile = this.getFile();
	        	if(jarFile.exists()) {
	        		final JarFile jar = new JarFile(jarFile);
	        		final Enumeration<JarEntry> entries = jar.entries();
	        		while(entries.hasMoreElements()) {
	            		final JarEntry entry = entries.nextElement();
	            		final String name = entry.getName();
	            		if(!name.startsWith(path + "/")) continue;
	            		// Only entries under lib/ get this far, and this skips the lib/ directory
	            		// entry itself: "lib/" has length 4, not over 4, while "lib/a.jar" passes.
	            		if(name.length() > (path.length() + 1)) {
	            			System.out.println("[InfoMonitor] Copying the library: " + name);
	            			InputStream in = null;
							OutputStream out = null;
					        try {
					        	in = this.getResource(name);
					        	// The file takes only the last path segment, so lib/x/y.jar lands
					        	// as lib/y.jar in the data folder.
					        	File copy = new File(f, name.substring(name.lastIndexOf("/") + 1, name.length()));
					        	copy.createNewFile();
					        	out = new FileOutputStream(copy);
					            byte[] buffer = new byte[1024];
					            int length;
					            // read returns -1 at end of stream, which ends the loop; chunks of
					            // up to 1024 bytes are written as they are read.
					            while ((length = in.read(buffer)) > 0) {
					                out.write(buffer, 0, length);
					            }
					        } catch(Exception e) {
					        	// The failing library is logged with its exception class and
					        	// message.
					        	System.out.println("[InfoMonitor] There was an error while copying the library: " + name + " [" + e.getClass().getName() + ": " + e.getMessage() + "]");
					        } finally {
					            // Closed whether the copy worked or not; an error moves on to the next library.
					            if (in != null) in.close();
					            if (out != null) out.close();
					        }
	            		}
	        		}
					jar.close();
	        	}
			} catch (IOException e) {
				System.out.println("[InfoMonitor] There was an error while copying the libraries.");
			}
		}
		
		// This runs after the config block so that configured colours reach item names. It reads
		// the static fields, since the locals are out of scope.
		JItemBuilder.setNamePrefix(color1);
		JItemBuilder.setLorePrefix(color2);
		
		// The DataManager is started before the executor is registered, and the executor receives
		// it to check isWorking.
		dm = new DataManager();
		dm.start();
		
		this.getCommand("infomonitor").setExecutor(new IMExecutor(dm, this));
		
		System.out.println("[InfoMonitor] " + this.getName() + " is enabled. All has gone well!");
	}
	
	@Override
	public void onDisable() {		
		dm.stop();
		
		System.out.println("[InfoMonitor] " + this.getName() + " is disabled. No errors whatsoever!");
	}

}
