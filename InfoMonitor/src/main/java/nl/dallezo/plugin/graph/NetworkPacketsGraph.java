/*
 * Plots the packets received and sent on one network interface as two series, dark blue and dark
 * aqua, each showing how much its counter changed since the previous sample, in plain number
 * units.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.NetworkIF;

public class NetworkPacketsGraph extends MapGraph {

	private NetworkIF network;
	private long lastR = 0;
	private long lastS = 0;

	public NetworkPacketsGraph(NetworkIF network) {
		this.network = network;
	}

	@Override
	public void initGraph() {
		this.setName("Packets");
		this.setTitle(JItemBuilder.getNamePrefix() + "Packets graph: " + network.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the packets received from the network.");
		this.addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the packets sent to the network.");
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		network.updateNetworkStats();

		// Received		
		long value = network.getPacketsRecv();

		// The first reading is taken as the baseline, so the first plotted value is 0 and each
		// later one is the difference from the reading before it.
		if (lastR == 0)
			lastR = value;

		int dif = (int) (value - lastR);
		lastR = value;

		m.put(MapPalette.matchColor(0, 0, 170), (double) dif);

		// Sent
		long sent = network.getPacketsSent();

		if (lastS == 0)
			lastS = sent;

		int sentDif = (int) (sent - lastS);
		lastS = sent;

		m.put(MapPalette.matchColor(0, 170, 170), (double) sentDif);

		return m;
	}
}
