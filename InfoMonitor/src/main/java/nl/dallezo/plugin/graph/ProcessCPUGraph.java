/*
 * Plots one process's CPU usage as a percentage, looking the process up again by its ID on each
 * sample.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.software.os.OSProcess;

public class ProcessCPUGraph extends MapGraph {

	private OSProcess process;

	public ProcessCPUGraph(OSProcess process) {
		this.process = process;
	}

	@Override
	public void initGraph() {
		this.setName("Usage");
		this.setUnit(UnitUtil.UnitType.PERCENTAGE);
		this.setTitle(JItemBuilder.getNamePrefix() + "Process CPU usage graph: " + process.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the usage of the CPU by this process.");

		// Fixed scale of 100; the label shows this value divided by 100.
		this.setMaxValue(100);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// A process that has exited is not found again, and nothing is plotted for it.
		OSProcess current = DataManager.os.getProcess(process.getProcessID());
		if (current == null)
			return m;
		process = current;

		// Kernel plus user CPU time divided by the process uptime gives its average share since it
		// started, not the share in the latest interval: 3000 ms of CPU over 12000 ms of uptime
		// gives 0.25, plotted as 25.
		double value = (double) (process.getKernelTime() + process.getUserTime()) / process.getUpTime();

		m.put(MapPalette.matchColor(0, 0, 170), value * 100);

		return m;
	}
}
