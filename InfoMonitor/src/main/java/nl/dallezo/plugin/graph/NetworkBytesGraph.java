/*
 * Plots the bytes received and sent on one network interface as two series, dark blue and dark
 * aqua, in byte units. Each sample refreshes the interface counters and reports how much each
 * counter changed since the previous sample.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.NetworkIF;

public class NetworkBytesGraph extends MapGraph {

	private NetworkIF network;
	private long lastR = 0;
	private long lastS = 0;

	public NetworkBytesGraph(NetworkIF network) {
		this.network = network;
	}

	@Override
	public void initGraph() {
		this.setName("Bytes");
		this.setUnit(UnitUtil.UnitType.BYTE);
		this.setTitle(JItemBuilder.getNamePrefix() + "Bytes graph: " + network.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the bytes received from the network.");
		this.addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the bytes sent to the network.");
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		network.updateNetworkStats();

		// Received		
		long value = network.getBytesRecv();

		// The first reading becomes its own baseline, so the first sample plots 0 instead of the
		// whole running total: readings of 5000 and then 5600 plot 0 and then 600.
		if (lastR == 0)
			lastR = value;

		long dif = value - lastR;
		lastR = value;

		m.put(MapPalette.matchColor(0, 0, 170), (double) dif);

		// Sent
		long sent = network.getBytesSent();

		if (lastS == 0)
			lastS = sent;

		long sentDif = sent - lastS;
		lastS = sent;

		m.put(MapPalette.matchColor(0, 170, 170), (double) sentDif);

		return m;
	}
}
