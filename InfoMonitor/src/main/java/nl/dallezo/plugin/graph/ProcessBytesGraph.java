package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.software.os.OSProcess;

/**
 * Graphs how many bytes one OS process read and wrote since the previous sample.
 */
public class ProcessBytesGraph extends MapGraph {

	private OSProcess process;
	private long lastR = 0;
	private long lastW = 0;

	public ProcessBytesGraph(OSProcess process) {
		this.process = process;
	}

	@Override
	public void initGraph() {
		this.setName("Bytes");
		this.setUnit(UnitUtil.UnitType.BYTE);
		this.setTitle(JItemBuilder.getNamePrefix() + "Process bytes graph: " + process.getName());

		this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the bytes read by the process.");
		this.addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the bytes written by the process.");
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// The process is fetched again by its ID on every sample, so the counters read below come
		// from the new lookup; one that has exited is not found, and nothing is plotted for it.
		OSProcess current = DataManager.os.getProcess(process.getProcessID());
		if (current == null)
			return m;
		process = current;

		// Read
		long value = process.getBytesRead();

		// A zero previous total means nothing has been sampled yet, so the first call seeds it and
		// plots 0.
		if (lastR == 0)
			lastR = value;

		// For example, totals of 10240 and then 14336 plot 4096.
		long dif = value - lastR;
		lastR = value;

		m.put(MapPalette.matchColor(0, 0, 170), (double) dif);

		// Written
		long written = process.getBytesWritten();

		if (lastW == 0)
			lastW = written;

		long writtenDif = written - lastW;
		lastW = written;

		m.put(MapPalette.matchColor(0, 170, 170), (double) writtenDif);

		return m;
	}
}
