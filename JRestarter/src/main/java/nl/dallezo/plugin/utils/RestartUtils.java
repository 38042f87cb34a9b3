/*
 * Runs a restart countdown as a repeating task that counts ticks only while started and not
 * paused, broadcasting reminders at configured points and every second in the final window. At
 * zero it announces the restart, then shuts down, or first asks the proxy to move players a set
 * number of times. Callers drive it with start, pause, continue_, reset and stop.
 */
package nl.dallezo.plugin.utils;

import java.util.List;

import nl.dallezo.plugin.main.JRestarter;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class RestartUtils extends BukkitRunnable {

	private JavaPlugin plugin;

	private List<Integer> reminders;

	private int countdown;
	private int length;
	private boolean bungee;

	private volatile int time = 0;
	private int heighestReminder = 0;
	/**
	 * Shared by the bungee retry spacing and the once-per-second countdown messages.
	 */
	private int tickCounter = 0;
	private int tries = 0;
	private volatile boolean started = false;
	private volatile boolean paused = false;
	private boolean done = false;
	private boolean sending = false;

	public RestartUtils(JavaPlugin plugin, List<Integer> reminders, int length, int countdown, boolean bungee) {
		this.plugin = plugin;
		this.reminders = reminders;
		this.countdown = countdown;
		// Length arrives in seconds and is kept in ticks, 20 per second, to compare with time.
		this.length = length * 20;
		this.bungee = bungee;

		this.heighestReminder = this.getHeighestReminder();

		// Runs on an async thread after a one-tick delay; each run adds one to time once started.
		this.runTaskTimerAsynchronously(plugin, 1L, 0L);
	}

	public void run() {
		if (!this.started || this.paused)
			return;
		if (this.length - this.time == 0) {
			Bukkit.broadcastMessage(
					JRestarter.prefix + JRestarter.restart + JRestarter.suffix);
			if (this.bungee) {
				ServerUtils.movePlayers(this.plugin);
				this.sending = true;
				this.tries++;
				this.tickCounter = 0;
			} else {
				this.done = true;
			}
		}
		if (this.sending) {
			// Counts the first move as one try, then retries every bungeeInterval runs until
			// bungeeTries is reached.
			if (this.tickCounter == JRestarter.bungeeInterval) {
				ServerUtils.movePlayers(this.plugin);
				this.tickCounter = 0;
				this.tries++;
			}
			if (this.tries >= JRestarter.bungeeTries) {
				this.done = true;
				this.sending = false;
			}
			this.tickCounter++;
		}
		if (this.done) {
			stop();
			ServerUtils.stop();
		}
		if (this.length - this.time == this.countdown * 20) {
			Bukkit.broadcastMessage(
					JRestarter.prefix + JRestarter.reminder.replaceAll("%time%", 
							TimeUtils.tickToTime(this.length - this.time)) + JRestarter.suffix);
			this.tickCounter++;
		} else if (this.length - this.time < this.countdown * 20 && this.length - this.time > 0) {
			// With countdown 10, remaining 200 announces 10 seconds and sets tickCounter to 1;
			// nineteen runs later it reaches 20 at remaining 180, announcing 9 seconds.
			if (this.tickCounter == 20) {
				Bukkit.broadcastMessage(
						JRestarter.prefix + 
						JRestarter.reminder.replaceAll("%time%", 
								TimeUtils.tickToTime(this.length - this.time)) + JRestarter.suffix);
				this.tickCounter = 0;
			}
			this.tickCounter++;
		} else if (this.length - this.time == this.heighestReminder && this.length - this.time > 0) {
			Bukkit.broadcastMessage(
					JRestarter.prefix + JRestarter.reminder
							.replaceAll("%time%", TimeUtils.tickToTime(this.length - this.time)) + JRestarter.suffix);
		}
		// Computed before time advances, so with reminders 60 and 30 at remaining 1201 this yields
		// 1200, matched on the next run.
		this.heighestReminder = getHeighestReminder();
		this.time++;
	}

	public void start() {
		this.started = true;
	}

	public void stop() {
		this.started = false;
		cancel();
	}

	public void pause() {
		this.paused = true;
	}

	public void continue_() {
		this.paused = false;
	}

	public void reset() {
		// Leaves started untouched, so a running countdown restarts from the full length.
		this.time = 0;
		this.paused = false;
	}

	private int getHeighestReminder() {
		int highest = 0;
		for (int index = 0; index < this.reminders.size(); index++) {
			int reminder = this.reminders.get(index);
			if (reminder > highest && reminder <= (this.length - this.time) / 20)
				highest = reminder;
		}
		return highest * 20;
	}

	public int getTimeLeft() {
		return this.length - this.time;
	}

	public boolean hasStarted() {
		return this.started;
	}

	public boolean isPaused() {
		return this.paused;
	}
}
