/*
 * Plots a process's resident memory size in byte units, fetching the process again by its ID on
 * each sample.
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

public class ProcessSizeGraph extends MapGraph {

	private OSProcess process;

	public ProcessSizeGraph(OSProcess process) {
		this.process = process;
	}

	@Override
	public void initGraph() {
		this.setName("Size");
		this.setUnit(UnitUtil.UnitType.BYTE);
		this.setTitle(JItemBuilder.getNamePrefix() + "Process size graph: " + process.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the size of the process.");

		// The scale starts at twice the resident size at setup, for example 200 MB for a 100 MB
		// process; automatic scaling can still raise it if a sample goes above it.
		this.setMaxValue(process.getResidentSetSize() * 2);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// A process that has exited is not found again, and nothing is plotted for it.
		OSProcess current = DataManager.os.getProcess(process.getProcessID());
		if (current == null)
			return m;
		process = current;

		// Resident set size of the freshly looked-up process, in bytes.
		long value = process.getResidentSetSize();

		m.put(MapPalette.matchColor(0, 0, 170), (double) value);

		return m;
	}
}
