/*
 * Graphs the server's JVM heap. initGraph labels the graph in bytes and fixes its scale to
 * Runtime.maxMemory. Each getNewValue call samples Runtime into three series keyed by map palette
 * colours, whose RGB values match the Dark Blue, Dark Aqua and Aqua lore lines.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class ServerRAMGraph extends MapGraph {

	@Override
	public void initGraph() {
		setName("RAM");
		setUnit(UnitUtil.UnitType.BYTE);
		setTitle(JItemBuilder.getNamePrefix() + "Server's RAM usage");
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of free RAM.");
		addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the amount of used RAM.");
		addLore(ChatColor.AQUA + "Aqua", "the total amount of RAM.");
		setMaxValue(Runtime.getRuntime().maxMemory());
	}

	@Override
	public Map<Byte, Double> getNewValue() {
        Runtime runtime = Runtime.getRuntime();
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        
        // Free memory is read once and reused below, so free and used come from the same reading.
        // With a 512 MB heap and 200 MB free, used is 312 MB.
        long free = runtime.freeMemory();
        m.put(MapPalette.matchColor(0, 0, 170), (double) free);
        
        // freeMemory is relative to the currently allocated heap, so used is that heap minus it.
        long used = runtime.totalMemory() - free;
        m.put(MapPalette.matchColor(0, 170, 170), (double) used);
        
        long total = runtime.maxMemory();
        m.put(MapPalette.matchColor(85, 255, 255), (double) total);
        
        return m;
	}
	
}
