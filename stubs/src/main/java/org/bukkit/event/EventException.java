// Stand-in of the Bukkit API (see stubs/).
package org.bukkit.event;

public class EventException extends Exception {

	private static final long serialVersionUID = 1L;

	public EventException(Throwable cause) {
		super(cause);
	}
}
