// Stand-in of the Bukkit API (see stubs/): a world's border, at its full size.
package org.bukkit;

public class WorldBorder {

	public double getSize() {
		return 60000000;
	}
}
