/*
 * Plots how many threads a process has, looking the process up again by its ID for each sample.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.software.os.OSProcess;

public class ProcessThreadsGraph extends MapGraph {

	private OSProcess process;

	public ProcessThreadsGraph(OSProcess process) {
		this.process = process;
	}

	@Override
	public void initGraph() {
		this.setName("Threads");
		this.setTitle(JItemBuilder.getNamePrefix() + "Process threads graph: " + process.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of threads used by this process.");

		// The scale starts at twice the thread count at setup, so 20 threads give a maximum of 40
		// and leave room for growth before automatic scaling raises it.
		this.setMaxValue(process.getThreadCount() * 2);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// A process that has exited is not found again, and nothing is plotted for it.
		OSProcess current = DataManager.os.getProcess(process.getProcessID());
		if (current == null)
			return m;
		process = current;

		// Thread count of the refetched process, plotted as a plain number.
		double value = process.getThreadCount();

		m.put(MapPalette.matchColor(0, 0, 170), value);

		return m;
	}
}
