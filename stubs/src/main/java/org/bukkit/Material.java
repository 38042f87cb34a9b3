// Stand-in of the Bukkit API (see stubs/): the materials the plug-ins name.
package org.bukkit;

public enum Material {
	AIR, BOOK, CHEST, MAP, NETHER_STAR, PAPER, STAINED_GLASS_PANE
}
