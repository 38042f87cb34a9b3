/*
 * Graphs whole-machine memory through DataManager.memory. initGraph fixes the scale to its total,
 * and getNewValue returns available, used and total bytes keyed by palette colours matching the
 * Dark Blue, Dark Aqua and Aqua lore lines.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class SystemRAMGraph extends MapGraph {

	@Override
	public void initGraph() {
		setName("RAM");
		setUnit(UnitUtil.UnitType.BYTE);
		setTitle(JItemBuilder.getNamePrefix() + "System's RAM usage");
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of free RAM.");
		addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the amount of used RAM.");
		addLore(ChatColor.AQUA + "Aqua", "the total amount of RAM.");
		setMaxValue(DataManager.memory.getTotal());
	}

	@Override
	public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        
        long available = DataManager.memory.getAvailable();
        m.put(MapPalette.matchColor(0, 0, 170), (double) available);
        
        // Used is derived as total minus available: with 16 GiB total and 6 GiB available, it is
        // 10 GiB.
        long used = DataManager.memory.getTotal() - DataManager.memory.getAvailable();
        m.put(MapPalette.matchColor(0, 170, 170), (double) used);
        
        long total = DataManager.memory.getTotal();
        m.put(MapPalette.matchColor(85, 255, 255), (double) total);
        
        return m;
	}

}
