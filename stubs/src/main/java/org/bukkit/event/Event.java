// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.event;

public abstract class Event {

	public boolean isAsynchronous() {
		return false;
	}
}
