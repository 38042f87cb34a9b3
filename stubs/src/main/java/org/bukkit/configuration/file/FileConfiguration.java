// Stand-in of the Bukkit API (see stubs/): configuration read from a file.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

	public FileConfiguration() {
		super(new LinkedHashMap<Object, Object>());
	}

	protected void setValues(Map<?, ?> values) {
		this.values = values == null ? new LinkedHashMap<Object, Object>() : values;
	}
}
