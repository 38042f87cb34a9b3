package nl.dallezo.core.config;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * The configuration read from a config file.
 */
public class JConfig {

	private FileConfiguration config;

	/**
	 * Holds the given object, and every getConfig caller shares it.
	 */
	public JConfig(FileConfiguration config) {
		this.config = config;
	}

	public FileConfiguration getConfig() {
		return config;
	}

}
