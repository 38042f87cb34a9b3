/*
 * Plots the reported link speed of one network interface as a single dark blue series.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.NetworkIF;

public class NetworkSpeedGraph extends MapGraph {

	private NetworkIF network;

	public NetworkSpeedGraph(NetworkIF network) {
		this.network = network;
	}

	@Override
	public void initGraph() {
		this.setName("Speed");
		this.setTitle(JItemBuilder.getNamePrefix() + "Speed graph");

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the speed of the network.");

		// The scale starts at the current speed; automatic scaling stays on, so a higher later
		// reading raises the maximum to twice that reading.
		this.setMaxValue(network.getSpeed());
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		network.updateNetworkStats();

		long value = network.getSpeed();

		m.put(MapPalette.matchColor(0, 0, 170), (double) value);

		return m;
	}
}
