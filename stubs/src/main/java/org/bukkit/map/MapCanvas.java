// Stand-in of the Bukkit API (see stubs/): the 128 by 128 pixels of a map, as palette bytes.
package org.bukkit.map;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.bukkit.ChatColor;

public class MapCanvas {

	/** Transparent pixels show the map's paper. */
	private static final Color PAPER = new Color(230, 220, 190);
	/** Text is drawn in black. */
	private static final byte TEXT = 52;

	private final byte[] pixels = new byte[128 * 128];

	/** Pixels off the map are left out. */
	public void setPixel(int x, int y, byte color) {
		if (x >= 0 && y >= 0 && x < 128 && y < 128)
			pixels[y * 128 + x] = color;
	}

	public byte getPixel(int x, int y) {
		return pixels[y * 128 + x];
	}

	public void drawText(int x, int y, MinecraftFont font, String text) {
		boolean[][] glyphs = font.raster(ChatColor.stripColor(text));
		for (int dx = 0; dx < glyphs.length; dx++)
			for (int dy = 0; dy < glyphs[dx].length; dy++)
				if (glyphs[dx][dy])
					setPixel(x + dx, y + dy, TEXT);
	}

	public BufferedImage toImage() {
		BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 128; x++)
			for (int y = 0; y < 128; y++) {
				Color c = MapPalette.getColor(getPixel(x, y));
				image.setRGB(x, y, (c == null ? PAPER : c).getRGB());
			}
		return image;
	}
}
