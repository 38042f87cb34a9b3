// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.entity;

public enum EntityType {
	PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, COW, PIG, SHEEP
}
