package nl.dallezo.core.config;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * A loaded config file and the configuration read from it.
 */
public class JConfig {

	private File file;
	private FileConfiguration config;

	public JConfig(File file, FileConfiguration config) {
		this.file = file;
		this.config = config;
	}

	public File getFile() {
		return file;
	}

	public FileConfiguration getConfig() {
		return config;
	}

}
