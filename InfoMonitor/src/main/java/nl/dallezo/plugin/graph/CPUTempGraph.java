/*
 * Plots the CPU temperature from DataManager.sensors as one dark-blue series, on the CELCIUS unit
 * with a maximum value of 100. initGraph sets the labels and the legend line. getNewValue returns
 * a one-entry map from that color byte to the latest reading.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class CPUTempGraph extends MapGraph {
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("CPU Temperature");
        setUnit(UnitUtil.UnitType.CELCIUS);
        setTitle(JItemBuilder.getNamePrefix() +"CPU Temperature graph");
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the temperature of the CPU.");
        setMaxValue(100);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        // Unlike the load graphs, the sensor value is used as it is, with no scaling.
        double value = DataManager.sensors.getCpuTemperature();
        m.put(MapPalette.matchColor(0, 0, 170), value); // DARK BLUE
        return m;
    }

}
