// Stand-in of the Bukkit API (see stubs/): YAML configuration, parsed by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	public void load(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			Object loaded = new Yaml().load(in);
			if (loaded != null && !(loaded instanceof Map))
				throw new IOException(file + " is not a YAML map");
			setValues((Map<?, ?>) loaded);
		} catch (YAMLException e) {
			// Invalid YAML gives an IOException here, where Bukkit's YamlConfiguration throws
			// InvalidConfigurationException.
			throw new IOException(file + " is not valid YAML: " + e.getMessage(), e);
		} finally {
			in.close();
		}
	}
}
