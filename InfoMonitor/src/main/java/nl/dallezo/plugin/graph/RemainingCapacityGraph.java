/*
 * Plots the remaining charge of one power source as a percentage and redraws at most every 2.5
 * seconds.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.PowerSource;

public class RemainingCapacityGraph extends MapGraph {

	private PowerSource ps;

	public RemainingCapacityGraph(PowerSource ps) {
		this.ps = ps;
	}

	@Override
	public void initGraph() {
		this.setName("Remaining");
		this.setUnit(UnitUtil.UnitType.PERCENTAGE);
		this.setTitle(JItemBuilder.getNamePrefix() + "Remaining capacity: " + ps.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the remaining capacity.");

		this.setMaxValue(100);
		this.setUpdateValue(2500);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// Swaps in the entry from DataManager.powersources that has the same name, so the reading
		// is current; the last match wins, and if none matches the old object is kept.
		for (PowerSource source : DataManager.powersources)
			if (source.getName().equals(ps.getName()))
				ps = source;

		if (ps == null)
			return m;

		// get new value
		double value = ps.getRemainingCapacity();

		// send new value
		m.put(MapPalette.matchColor(0, 0, 170), value * 100);

		// The map holds one entry: the remaining capacity times 100, so a fraction of 0.42 is
		// plotted as 42.
		return m;
	}
}
