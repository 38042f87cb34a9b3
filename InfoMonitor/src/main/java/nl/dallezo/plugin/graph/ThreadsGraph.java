/*
 * Graphs the thread count reported by DataManager.os as one Dark Blue series; unlike the memory
 * graphs, it sets no unit.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class ThreadsGraph extends MapGraph {

	@Override
	public void initGraph() {
		setName("Threads");
		setTitle(JItemBuilder.getNamePrefix() + "Threads graph");
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of threads.");
		// The scale is twice the count at init, in int arithmetic: 40 threads give a maximum of
		// 80.
		setMaxValue(DataManager.os.getThreadCount() * 2);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();
		
		double threadCount = DataManager.os.getThreadCount();
        m.put(MapPalette.matchColor(0, 0, 170), threadCount);
        
        return m;
	}

}
