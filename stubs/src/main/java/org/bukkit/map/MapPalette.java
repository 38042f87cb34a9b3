// Stand-in of the Bukkit API (see stubs/): the stand-in's own map palette. Byte 4 * i + s is base
// colour i at shade s (full, 3/4, 1/2, 1/4); bytes 0 to 3 are transparent. The bases put the
// colours the plug-ins' comments name at the bytes they use: 4 green, 12 gray, 16 red,
// 28 dark green, 32 white, 44 dark gray, 48 blue.
package org.bukkit.map;

import java.awt.Color;

public final class MapPalette {

	private static final int[][] BASES = { null, { 0, 170, 0 }, { 255, 255, 85 }, { 170, 170, 170 }, { 255, 0, 0 },
			{ 255, 85, 255 }, { 255, 170, 0 }, { 0, 100, 0 }, { 255, 255, 255 }, { 0, 255, 255 }, { 140, 90, 50 },
			{ 85, 85, 85 }, { 64, 64, 255 }, { 0, 0, 0 }, { 128, 0, 255 }, { 0, 0, 170 } };

	private MapPalette() {
	}

	/** The colour of a byte, or null where it is transparent. */
	public static Color getColor(byte b) {
		int i = (b & 0xff) / 4;
		if (i == 0 || i >= BASES.length)
			return null;
		double shade = 1 - (b & 3) / 4.0;
		return new Color((int) (BASES[i][0] * shade), (int) (BASES[i][1] * shade), (int) (BASES[i][2] * shade));
	}

	/** The byte whose colour is nearest to the one given. */
	public static byte matchColor(int r, int g, int b) {
		int best = 4;
		double distance = Double.MAX_VALUE;
		for (int i = 4; i < BASES.length * 4; i++) {
			Color c = getColor((byte) i);
			double d = Math.pow(c.getRed() - r, 2) + Math.pow(c.getGreen() - g, 2) + Math.pow(c.getBlue() - b, 2);
			if (d < distance) {
				distance = d;
				best = i;
			}
		}
		return (byte) best;
	}
}
