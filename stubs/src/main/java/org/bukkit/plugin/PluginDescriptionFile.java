// Stand-in of the Bukkit API (see stubs/): what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

public class PluginDescriptionFile {

	private final ConfigurationSection yml;
	private final List<Permission> permissions = new ArrayList<Permission>();

	/** Permission names hold dots, so their entries are read from the map itself. */
	public PluginDescriptionFile(Map<?, ?> yml) {
		// Nothing is checked here, where Bukkit throws InvalidDescriptionException when name, main
		// or version is missing or invalid.
		this.yml = new ConfigurationSection(yml);
		Object section = yml.get("permissions");
		if (section instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) section).entrySet()) {
				Map<?, ?> values = e.getValue() instanceof Map ? (Map<?, ?>) e.getValue() : new LinkedHashMap<Object, Object>();
				Map<String, Boolean> children = new LinkedHashMap<String, Boolean>();
				if (values.get("children") instanceof Map)
					for (Map.Entry<?, ?> c : ((Map<?, ?>) values.get("children")).entrySet())
						children.put(String.valueOf(c.getKey()), Boolean.TRUE.equals(c.getValue()));
				Object def = values.get("default");
				// A permission without a default is the ops' alone, where Bukkit would first use
				// the file's default-permission entry, which this stub ignores.
				permissions.add(new Permission(String.valueOf(e.getKey()), (String) values.get("description"), def == null ? PermissionDefault.OP : PermissionDefault.getByName(def), children));
			}
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getMain() {
		return yml.getString("main");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	public String getDescription() {
		return yml.getString("description");
	}

	public String getWebsite() {
		return yml.getString("website");
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<String>(yml.getStringList("authors"));
		if (yml.getString("author") != null)
			authors.add(0, yml.getString("author"));
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands() {
		Object commands = yml.get("commands");
		Map<String, Map<String, Object>> map = new LinkedHashMap<String, Map<String, Object>>();
		if (commands instanceof Map)
			for (Map.Entry<?, ?> e : ((Map<?, ?>) commands).entrySet())
				map.put(String.valueOf(e.getKey()), e.getValue() instanceof Map ? (Map<String, Object>) e.getValue() : new LinkedHashMap<String, Object>());
		return map;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}
}
