// Stand-in of the Bukkit API (see stubs/): a permission as plugin.yml declares it.
package org.bukkit.permissions;

import java.util.Map;

public class Permission {

	private final String name;
	private final String description;
	private final PermissionDefault def;
	private final Map<String, Boolean> children;

	public Permission(String name, String description, PermissionDefault def, Map<String, Boolean> children) {
		this.name = name;
		this.description = description;
		this.def = def;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public PermissionDefault getDefault() {
		return def;
	}

	public Map<String, Boolean> getChildren() {
		return children;
	}
}
