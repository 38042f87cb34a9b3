/*
 * Plots the estimated time left on one power source in seconds units and redraws at most every 2.5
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

public class RemainingTimeGraph extends MapGraph {

	private PowerSource ps;

	public RemainingTimeGraph(PowerSource ps) {
		this.ps = ps;
	}

	@Override
	public void initGraph() {
		this.setName("Remaining");
		this.setUnit(UnitUtil.UnitType.SECONDS);
		this.setTitle(JItemBuilder.getNamePrefix() + "Time remaining: " + ps.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the time remaining.");

		// No maximum is set here, so the scale starts at 0 and the first positive estimate sets it
		// to twice that value: 3600 seconds gives 7200.
		this.setUpdateValue(2500);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// Swaps in the entry from DataManager.powersources that has the same name, so the estimate
		// is current.
		for (PowerSource source : DataManager.powersources)
			if (source.getName().equals(ps.getName()))
				ps = source;

		if (ps == null)
			return m;

		// get new value
		double value = ps.getTimeRemaining();

		// Both special values are plotted as 0, which leaves the column empty.
		if (value == -1d || value == -2d) // Unknown time or infinite
			value = 0d;

		// send new value
		m.put(MapPalette.matchColor(0, 0, 170), value);

		return m;
	}
}
