/*
 * Static helpers that hide numeric ids in text as formatting codes, read them back, and pick
 * random ids.
 */
package nl.dallezo.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class JGUIUtils {

	private static List<Integer> ids = new ArrayList<Integer>();

	public static String getCode() {
		return new StringBuilder().append("§").append("J").append("§").append("V").append("§").append("D").append(ChatColor.RESET).toString();
	}

	public static int generateID() {
		// Yields 0 to 999; it retries recursively while the value is in ids.
		int id = (int) (Math.random() * 1000);
		if (ids.contains(id)) {
			return generateID();
		}
		return id;
	}

	/**
	 * Puts '§' before each digit, e.g. 42 becomes "§4§2", so the client treats the digits as
	 * formatting codes instead of visible text.
	 */
	public static String IDtoString(int id) {
		String s = id + "";
		String n = "";
		for (byte b : s.getBytes()) {
			n += ("§" + (char)b);
		}
		return n;
	}

	/**
	 * Strips every '§', e.g. "§4§2" gives 42; returns -1 when what remains is not an integer.
	 */
	public static int StringtoID(String s) {
		s = s.replaceAll("§", "");
		
		int id;
		try {
			id = Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return -1;
		}
		return id;
	}

}
