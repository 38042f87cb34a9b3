/*
 * Graphs swap use from DataManager's static swapused and swaptotal fields rather than measuring
 * anything itself. initGraph sets byte units and the scale, and getNewValue returns two series
 * keyed by palette colours matching the Dark Blue and Dark Aqua lore lines.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class SwapFilesGraph extends MapGraph {

	@Override
	public void initGraph() {
		setName("Swap");
		setUnit(UnitUtil.UnitType.BYTE);
		setTitle(JItemBuilder.getNamePrefix() + "The swap file usage");
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the memory use for the swap files.");
		addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the current size of all the swap files.");
		// The scale is twice the swap total seen at init and is computed in long: a 4 GiB total
		// gives an 8 GiB maximum.
		setMaxValue(DataManager.swaptotal * 2L);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();
		
        long used = DataManager.swapused;
        m.put(MapPalette.matchColor(0, 0, 170), (double) used);

        long total = DataManager.swaptotal;
        m.put(MapPalette.matchColor(0, 170, 170), (double) total);
        
        return m;
	}

}
