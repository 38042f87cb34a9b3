package nl.dallezo.plugin.utils;

import nl.dallezo.plugin.main.JRestarter;

public class TimeUtils {

	private static int sec = 20;
	private static int min;

	static {
		min = sec * 60;
		hour = min * 60;
	}

	private static int hour;

	/**
	 * Formats ticks as hours, minutes and seconds, skipping empty units and leftover sub-second
	 * ticks; 73 seconds (1460 ticks) gives "1 minute, 13 seconds".
	 */
	public static String tickToTime(int ticks) {
		String result = "";
		if (ticks >= hour) {
			int temp = ticks / hour;
			if (temp == 1) {
				result = String.valueOf(result) + "1 " + JRestarter.hour;
			} else {
				result = String.valueOf(result) + temp + " " + JRestarter.hours;
			}
			// Stops early when the remainder would be zero so no trailing unit is added.
			if (((double) ticks / hour) % 1.0D == 0.0D)
				return result;
			ticks -= hour * temp;
		}
		if (ticks >= min) {
			int temp = ticks / min;
			if (result.length() > 0)
				result = String.valueOf(result) + ", ";
			if (temp == 1) {
				result = String.valueOf(result) + "1 " + JRestarter.minute;
			} else {
				result = String.valueOf(result) + temp + " " + JRestarter.minutes;
			}
			if (((double) ticks / min) % 1.0D == 0.0D)
				return result;
			ticks -= min * temp;
		}
		if (ticks >= sec) {
			int temp = ticks / sec;
			if (result.length() > 0)
				result = String.valueOf(result) + ", ";
			if (temp == 1) {
				result = String.valueOf(result) + "1 " + JRestarter.second;
			} else {
				result = String.valueOf(result) + temp + " " + JRestarter.seconds;
			}
			if (((double) ticks / sec) % 1.0D == 0.0D)
				return result;
		}
		return result;
	}
}
