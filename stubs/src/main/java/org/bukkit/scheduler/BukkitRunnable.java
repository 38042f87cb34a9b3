// Stand-in of the Bukkit API (see stubs/): a task the server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	private Server server;

	/** A period of 0 runs every tick, as 1 does. */
	public void runTaskTimerAsynchronously(Plugin plugin, long delay, long period) {
		// Bukkit refuses rescheduling; this doesn't.
		server = plugin.getServer();
		server.schedule(this, delay, period);
	}

	public void cancel() {
		if (server != null)
			server.cancel(this);
	}
}
