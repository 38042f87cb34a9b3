// Stand-in of the Bukkit API (see stubs/).
package org.bukkit;

public enum WorldType {
	NORMAL("DEFAULT");

	private final String name;

	WorldType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
