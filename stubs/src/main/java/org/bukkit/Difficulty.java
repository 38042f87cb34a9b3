// Stand-in of the Bukkit API (see stubs/).
package org.bukkit;

public enum Difficulty {
	PEACEFUL, EASY, NORMAL, HARD
}
