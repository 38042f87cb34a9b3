/*
 * Formats a tick count as text of hours, minutes and seconds, using singular words for one and the
 * plugin's configured unit names.
 */
package nl.dallezo.plugin.utils;

import nl.dallezo.plugin.main.JRestarter;

public class TimeUtils {

	private static int sec = 20;
	private static int min;

	static {
		min = sec * 60;
		hour = min * 60;
	}

	/**
	 * Declared after the static block, which still assigns it since it has no initializer of its
	 * own.
	 */
	private static int hour;

	public static String tickToTime(int ticks) {
		String result = "";
		if (ticks >= hour) {
			int amount = ticks / hour;
			if (amount == 1) {
				result = result + "1 " + JRestarter.hour;
			} else {
				result = result + amount + " " + JRestarter.hours;
			}
			if (((double) ticks / hour) % 1.0D == 0.0D)
				return result;
			ticks -= hour * amount;
		}
		// For 3700 ticks this gives 3 minutes, leaves 100 ticks and then adds 5 seconds; leftover
		// ticks under 20 are dropped, so fewer than 20 give an empty string.
		if (ticks >= min) {
			int amount = ticks / min;
			if (result.length() > 0)
				result = result + ", ";
			if (amount == 1) {
				result = result + "1 " + JRestarter.minute;
			} else {
				result = result + amount + " " + JRestarter.minutes;
			}
			if (((double) ticks / min) % 1.0D == 0.0D)
				return result;
			ticks -= min * amount;
		}
		if (ticks >= sec) {
			int amount = ticks / sec;
			if (result.length() > 0)
				result = result + ", ";
			if (amount == 1) {
				result = result + "1 " + JRestarter.second;
			} else {
				result = result + amount + " " + JRestarter.seconds;
			}
			if (((double) ticks / sec) % 1.0D == 0.0D)
				return result;
		}
		return result;
	}
}
