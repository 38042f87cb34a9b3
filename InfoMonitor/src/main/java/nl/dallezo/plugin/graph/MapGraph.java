/*
 * Draws a scrolling bar chart of one or more series on a map canvas and builds the map item passed
 * to the inherited create. Subclasses set the name, title, unit and lore in initGraph, which
 * initMap calls, and return one sample per redraw from getNewValue, keyed by palette colour.
 * renderMap puts each sample in the rightmost column, scales every column against maxValue and
 * shifts the history one column left.
 */
package nl.dallezo.plugin.graph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.dallezo.core.canvas.JMapCanvas;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapView;
import org.bukkit.map.MinecraftFont;

public abstract class MapGraph extends JMapCanvas {

	private String title = "";
	private String name = "";
	private UnitUtil.UnitType unit = UnitUtil.UnitType.NUMBER;
	private Map<String, String> lore = new HashMap<String, String>();
	/**
	 * Sample history keyed by pixel column, from 0 at the left to width - 1 at the right.
	 */
	private Map<Integer, Map<Byte, Double>> lines = new HashMap<Integer, Map<Byte, Double>>();
	private double maxValue = 0;
	private boolean autoMaxValue = true;
	private int updateValue = 1000;
	private int width = 128;
	private int height = 131;
	private long lastTime = 0;

	public abstract void initGraph();

	public abstract Map<Byte, Double> getNewValue();

	@Override
	public void initMap() {
		this.initGraph();
	}

	@Override
	public void renderMap(final MapView mapview, final MapCanvas mapcanvas) {
		// A redraw happens only once more than updateValue milliseconds have passed; lastTime
		// starts at 0, so the first call always draws.
		if (System.currentTimeMillis() - this.lastTime <= updateValue) return;
		this.lastTime = System.currentTimeMillis();

		// Reset all pixels
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				mapcanvas.setPixel(x, y, (byte) 0);

		// draw graph		
		lines.put(width - 1, this.getNewValue());

		// A value above the current maximum sets the maximum to double that value, leaving
		// headroom: from 0, a sample of 30 gives 60, a later 50 leaves it, and 70 gives 140.
		if (autoMaxValue)
			for (Byte b : lines.get(width - 1).keySet()) {
				double value = lines.get(width - 1).get(b);

				if (value > maxValue)
					maxValue = value * 2;
			}

		for (int i = 0; i < width; i++) {
			Map<Byte, Double> line = lines.get(i);

			if (line != null) {
				List<Double> values = new ArrayList<Double>();
				Map<Double, Byte> colors = new HashMap<Double, Byte>();

				for (Byte b : line.keySet()) {
					values.add(line.get(b));
					colors.put(line.get(b), b);
				}

				// Largest values are drawn first, so shorter bars paint over taller ones and the
				// smaller series stay visible.
				Collections.sort(values);
				Collections.reverse(values);

				for (Double amount : values) {
					// Bar height in pixels, counted up from row 127: with maxValue 60 and height
					// 131, a value of 30 gives (int) 65.5 = 65.
					int value = (int) ((amount / maxValue) * height);

					for (int y = 0; y < value; y++)
						mapcanvas.setPixel(i, 127 - y, colors.get(amount));
				}
			}

			// Column i - 1 has already been drawn, so copying column i into it moves the history
			// one pixel left per redraw and drops column 0's old sample.
			if (i != 0)
				lines.put(i - 1, line);
		}

		mapcanvas.drawText(1, 1, MinecraftFont.Font, name);

		// Percentage graphs label maxValue divided by 100; the label is right-aligned against x
		// 127.
		if (unit == UnitUtil.UnitType.PERCENTAGE)
			mapcanvas.drawText(127 - MinecraftFont.Font.getWidth(UnitUtil.getUnit(maxValue / 100, unit)), 1, MinecraftFont.Font, UnitUtil.getUnit(maxValue / 100, unit));
		else
			mapcanvas.drawText(127 - MinecraftFont.Font.getWidth(UnitUtil.getUnit(maxValue, unit)), 1, MinecraftFont.Font, UnitUtil.getUnit(maxValue, unit));

		mapcanvas.drawText(127 - MinecraftFont.Font.getWidth("0"), 127 - MinecraftFont.Font.getHeight(), MinecraftFont.Font, "0");
	}

	public void create(Player p) {
		// Players without infomonitor.graph who are not operators only get the permission message.
		if (!p.hasPermission("infomonitor.graph") && !p.isOp()) {
			p.sendMessage(InfoMonitor.prefix + InfoMonitor.permission + InfoMonitor.suffix);

			return;
		}

		ItemStack i = new JItemBuilder().setMaterial(Material.MAP).getItem();
		ItemMeta im = i.getItemMeta();

		im.setDisplayName(title);

		List<String> loreList = new ArrayList<String>();

		for (String key : lore.keySet())
			loreList.add(key + ChatColor.GRAY + ": " + lore.get(key));

		im.setLore(loreList);
		i.setItemMeta(im);

		// On Bukkit versions starting with 1.7 the player gets the map error message instead of
		// the created message.
		if (Bukkit.getBukkitVersion().startsWith("1.7"))
			p.sendMessage(InfoMonitor.prefix + InfoMonitor.mapError + InfoMonitor.suffix);
		else
			p.sendMessage(InfoMonitor.prefix + InfoMonitor.mapCreated + InfoMonitor.suffix);

		super.create(p, i);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void addLore(String color, String line) {
		lore.put(color, line);
	}

	public double getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}

	public void setMaxValue(long maxValue) {
		this.maxValue = maxValue;
	}

	public void setMaxValue(double value) {
		this.maxValue = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public UnitUtil.UnitType getUnit() {
		return unit;
	}

	public void setUnit(UnitUtil.UnitType unit) {
		this.unit = unit;
	}

	public boolean isAutoMaxValue() {
		return autoMaxValue;
	}

	public void setAutoMaxValue(boolean autoMaxValue) {
		this.autoMaxValue = autoMaxValue;
	}

	public void setUpdateValue(int updateValue) {
		this.updateValue = updateValue;
	}

	public int getUpdateValue() {
		return updateValue;
	}
}
