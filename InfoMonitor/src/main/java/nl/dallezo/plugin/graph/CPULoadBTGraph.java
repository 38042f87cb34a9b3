/*
 * Plots the system-wide CPU load between ticks as one dark-blue series, on the percentage unit
 * with a maximum value of 100. initGraph sets the name, title and legend line. getNewValue returns
 * a map with one entry, from that color byte to the current reading.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class CPULoadBTGraph extends MapGraph {
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Load");
        setUnit(UnitUtil.UnitType.PERCENTAGE);
        setTitle(JItemBuilder.getNamePrefix() +"CPU load between ticks");
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the total load of the system between ticks.");
        setMaxValue(100);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        // The reading is scaled by 100, so a reading of 0.42 is plotted as 42.0.
        double value = DataManager.processor.getSystemCpuLoadBetweenTicks()*100;
        m.put(MapPalette.matchColor(0, 0, 170), value); // DARK BLUE
        return m;
    }

}
