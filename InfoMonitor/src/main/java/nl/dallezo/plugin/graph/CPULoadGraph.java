/*
 * Plots the overall system CPU load as one dark-blue series, on the percentage unit with a maximum
 * value of 100. initGraph sets the labels and the legend. Each getNewValue call returns a
 * single-entry map from that color byte to the current value.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class CPULoadGraph extends MapGraph {
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Load");
        setUnit(UnitUtil.UnitType.PERCENTAGE);
        setTitle(JItemBuilder.getNamePrefix() +"CPU load");
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the total load of the system.");
        setMaxValue(100);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        // The reading is multiplied by 100, so 0.25 becomes 25.0 under the dark-blue key.
        double value = DataManager.processor.getSystemCpuLoad()*100;
        m.put(MapPalette.matchColor(0, 0, 170), value); // DARK BLUE
        return m;
    }

}
