// Stand-in of the Bukkit API (see stubs/): one registered handler. Its executor field is private
// and final, as on a real server.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;

public class RegisteredListener {

	private final Listener listener;
	private final EventExecutor executor;
	private final Plugin plugin;

	public RegisteredListener(Listener listener, EventExecutor executor, Plugin plugin) {
		this.listener = listener;
		this.executor = executor;
		this.plugin = plugin;
	}

	public Listener getListener() {
		return listener;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void callEvent(Event event) throws EventException {
		executor.execute(listener, event);
	}
}
