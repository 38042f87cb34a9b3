// Stand-in of the Bukkit API (see stubs/): the base of a plug-in loaded from a jar.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Holds the server, description, folders and logger that init supplies, and calls onEnable or
 * onDisable only when the enabled state actually changes.
 */
public abstract class JavaPlugin implements Plugin {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private File file;
	private Logger logger;
	private boolean enabled = false;

	/** Called once by the loader before the plug-in is enabled. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, File file) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.file = file;
		this.logger = server.createLogger(description.getName());
	}

	public Server getServer() {
		return server;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public String getName() {
		return description.getName();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	protected File getFile() {
		return file;
	}

	public Logger getLogger() {
		return logger;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (!enabled) {
			onDisable();
			return;
		}
		try {
			onEnable();
		} catch (RuntimeException | Error e) {
			// A plug-in that throws while enabling is left disabled.
			this.enabled = false;
			throw e;
		}
	}

	/** An entry of the plug-in's jar, or null. */
	public InputStream getResource(String name) {
		try {
			JarFile jar = new JarFile(file);
			try {
				JarEntry entry = jar.getJarEntry(name);
				if (entry == null)
					return null;
				InputStream in = jar.getInputStream(entry);
				return new ByteArrayInputStream(in.readAllBytes());
			} finally {
				jar.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	public PluginCommand getCommand(String name) {
		// Looks the name up once, exactly as given; Bukkit's own JavaPlugin lowercases it and,
		// when no command owned by this plug-in matches, tries again with the plug-in's lowercased
		// name and a colon in front.
		PluginCommand command = server.getPluginCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
