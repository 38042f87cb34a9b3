// Stand-in of the Bukkit API (see stubs/): a plain font for maps, drawn with the JDK's own
// monospaced font.
package org.bukkit.map;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class MinecraftFont {

	public static final MinecraftFont Font = new MinecraftFont();

	private final Font font = new Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8);
	private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);

	public int getWidth(String text) {
		return metrics.stringWidth(text);
	}

	public int getHeight() {
		return metrics.getAscent() + metrics.getDescent();
	}

	/** Which pixels of a box the size of the text the text covers, by column then row. */
	boolean[][] raster(String text) {
		int width = Math.max(1, getWidth(text)), height = getHeight();
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		g.setFont(font);
		g.drawString(text, 0, metrics.getAscent());
		g.dispose();
		boolean[][] on = new boolean[width][height];
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				on[x][y] = (image.getRGB(x, y) >>> 24) > 0;
		return on;
	}
}
