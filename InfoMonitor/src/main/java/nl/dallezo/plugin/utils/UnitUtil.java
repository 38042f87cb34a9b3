/*
 * Formats numbers as readable strings with a unit, and joins arrays or lists into comma-separated
 * text. The int and long overloads of getUnit widen to double and share one formatter. That
 * formatter scales the value into the largest unit it reaches and prints at most three decimals.
 * The String[], Object[] and byte[] joins all end in the String[] loop, while the List version has
 * its own copy of that loop.
 */
package nl.dallezo.plugin.utils;

import java.text.DecimalFormat;
import java.util.List;

public class UnitUtil {

	/**
	 * Chooses the unit family in getUnit. CELCIUS and NUMBER are printed without scaling, and
	 * PERCENTAGE multiplies by 100.
	 */
	public enum UnitType {
		BYTE, PERCENTAGE, SECONDS, SHORT_SECONDS, MILLISECONDS, SHORT_MILLISECONDS, HERTZ, CELCIUS, NUMBER
	}

	public static String getUnit(int value, UnitType t) {
		return getUnit((double) value, t);
	}

	public static String getUnit(long value, UnitType t) {
		return getUnit((double) value, t);
	}

	/**
	 * Negative values skip formatting and return Java's default double text, so -5 comes back as
	 * "-5.0" with no unit. Every other case uses the pattern #.###, which drops trailing zeros and
	 * keeps at most three decimals. For example, 1536 as BYTE becomes 1536 / 1024 = 1.5 and prints
	 * "1.5 KB".
	 */
	public static String getUnit(double value, UnitType t) {
		String s = "";
		if (value < 0)
			return s + value;
		switch (t) {
		case BYTE:
			// Steps are powers of 1024, and the TB branch covers everything from 1024^4 upward.
			if (value < 1024) {
				s += new DecimalFormat("#.###").format(value) + " B";
			} else if (value < 1048576) {
				s += new DecimalFormat("#.###").format(value / 1024) + " KB";
			} else if (value < 1073741824) {
				s += new DecimalFormat("#.###").format(value / 1048576) + " MB";
			} else if (value < 1099511627776.0) {
				s += new DecimalFormat("#.###").format(value / 1073741824) + " GB";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 1099511627776.0) + " TB";
			}
			break;
		case PERCENTAGE:
			// Expects a fraction, so 0.25 prints as "25 %".
			s += new DecimalFormat("#.###").format(value * 100) + " %";
			break;
		case SECONDS:
			// Each step moves to the next unit once the value reaches one whole of it. For
			// example, 5400 is below 86400 but not below 3600, so it prints 5400 / 3600 = "1.5
			// hours".
			if (value < 60) {
				s += new DecimalFormat("#.###").format(value) + " seconds";
			} else if (value < 3600) {
				s += new DecimalFormat("#.###").format(value / 60) + " minutes";
			} else if (value < 86400) {
				s += new DecimalFormat("#.###").format(value / 3600) + " hours";
			} else if (value < 604800) {
				s += new DecimalFormat("#.###").format(value / 86400) + " days";
			} else if (value < 31449600) {
				s += new DecimalFormat("#.###").format(value / 604800) + " weeks";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 31449600) + " years";
			}
			break;
		case SHORT_SECONDS:
			if (value < 60) {
				s += new DecimalFormat("#.###").format(value) + " s";
			} else if (value < 3600) {
				s += new DecimalFormat("#.###").format(value / 60) + " m";
			} else if (value < 86400) {
				s += new DecimalFormat("#.###").format(value / 3600) + " h";
			} else if (value < 604800) {
				s += new DecimalFormat("#.###").format(value / 86400) + " d";
			} else if (value < 31449600) {
				s += new DecimalFormat("#.###").format(value / 604800) + " w";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 31449600) + " y";
			}
			break;
		// Uses the SECONDS thresholds scaled by 1000. The year threshold and divisor are written
		// as long literals because 31449600000 does not fit in an int.
		case MILLISECONDS:
			if (value < 1000) {
				s += new DecimalFormat("#.###").format(value) + " milliseconds";
			} else if (value < 60000) {
				s += new DecimalFormat("#.###").format(value / 1000) + " seconds";
			} else if (value < 3600000) {
				s += new DecimalFormat("#.###").format(value / 60000) + " minutes";
			} else if (value < 86400000) {
				s += new DecimalFormat("#.###").format(value / 3600000) + " hours";
			} else if (value < 604800000) {
				s += new DecimalFormat("#.###").format(value / 86400000) + " days";
			} else if (value < 31449600000L) {
				s += new DecimalFormat("#.###").format(value / 604800000) + " weeks";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 31449600000L) + " years";
			}
			break;
		case SHORT_MILLISECONDS:
			if (value < 1000) {
				s += new DecimalFormat("#.###").format(value) + " ms";
			} else if (value < 60000) {
				s += new DecimalFormat("#.###").format(value / 1000) + " s";
			} else if (value < 3600000) {
				s += new DecimalFormat("#.###").format(value / 60000) + " m";
			} else if (value < 86400000) {
				s += new DecimalFormat("#.###").format(value / 3600000) + " h";
			} else if (value < 604800000) {
				s += new DecimalFormat("#.###").format(value / 86400000) + " d";
			} else if (value < 31449600000L) {
				s += new DecimalFormat("#.###").format(value / 604800000) + " w";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 31449600000L) + " y";
			}
			break;
		case HERTZ:
			// Steps are powers of 1000, so 2500000 gives "2.5 MHz".
			if (value < 1000) {
				s += new DecimalFormat("#.###").format(value) + " Hz";
			} else if (value < 1000000) {
				s += new DecimalFormat("#.###").format(value / 1000) + " KHz";
			} else if (value < 1000000000) {
				s += new DecimalFormat("#.###").format(value / 1000000) + " MHz";
			} else if (value < 1000000000000L) {
				s += new DecimalFormat("#.###").format(value / 1000000000) + " GHz";
			} else if (value > 0) {
				s += new DecimalFormat("#.###").format(value / 1000000000000L) + " THz";
			}
			break;
		case CELCIUS:
			s += new DecimalFormat("#.###").format(value) + "C";
			break;
		case NUMBER:
			s += new DecimalFormat("#.###").format(value);
			break;
		default:
			s += new DecimalFormat("#.###").format(value);
			break;
		}
		return s;
	}

	/**
	 * Joins with ", " between items and nothing after the last, so {"a", "b"} gives "a, b". An
	 * empty array gives an empty string.
	 */
	public static String listToString(String[] array) {
		String s = "";
		for (int i = 0; i < array.length; i++) {
			s += array[i];
			if (!(i == array.length - 1))
				s += ", ";
		}
		return s;
	}

	/**
	 * Same join as the array version, walking the list by position with get(i).
	 */
	public static String listToString(List<String> array) {
		String s = "";
		for (int i = 0; i < array.size(); i++) {
			s += array.get(i);
			if (!(i == array.size() - 1))
				s += ", ";
		}
		return s;
	}

	/**
	 * Only an array whose runtime type is String[] is joined. Any other array, such as an
	 * Integer[], yields an empty string.
	 */
	public static String listToString(Object[] array) {
		if (array instanceof String[]) {
			return listToString((String[]) array);
		}
		return "";
	}

	/**
	 * Each byte becomes its unsigned number, so an address reads 127, 0, 0, 1, and the results
	 * are then joined like a String[].
	 */
	public static String listToString(byte[] array) {
		String[] s = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			s[i] = String.valueOf(array[i] & 0xff);
		}
		return listToString(s);
	}
}
