/*
 * Plots the load of each logical CPU between ticks as percentages out of 100, one colored series
 * per CPU for up to twelve CPUs. initGraph fetches the per-CPU load array once, only to learn its
 * length and write one legend line per index. getNewValue fetches the array again on every sample
 * and maps each index to a fixed color. The legend and the sample keys depend on both methods
 * using the same index-to-color order.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

public class CoreLoadBTGraph extends MapGraph {
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Load");
        setUnit(UnitUtil.UnitType.PERCENTAGE);
        setTitle(JItemBuilder.getNamePrefix() +"The load of the logical CPUs between ticks");
        // Only d.length is used here. The load values themselves are not kept.
        double[] d = DataManager.processor.getProcessorCpuLoadBetweenTicks();
        // Indexes past 11 fall through every branch, so CPUs beyond the twelfth get no legend
        // line.
        for (int i = 0; i < d.length; i++) {
            if (i == 0) {
                addLore(ChatColor.BLUE+"Blue", "the load of CPU 1.");
            } else if (i == 1) {
                addLore(ChatColor.WHITE+"White", "the load of CPU 2.");
            } else if (i == 2) {
                addLore(ChatColor.AQUA+"Aqua", "the load of CPU 3.");
            } else if (i == 3) {
                addLore(ChatColor.RED+"Red", "the load of CPU 4.");
            } else if (i == 4) {
                addLore(ChatColor.GRAY+"Gray", "the load of CPU 5.");
            } else if (i == 5) {
                addLore(ChatColor.GREEN+"Green", "the load of CPU 6.");
            } else if (i == 6) {
                addLore(ChatColor.DARK_GREEN+"Dark Green", "the load of CPU 7.");
            } else if (i == 7) {
                addLore(ChatColor.DARK_GRAY+"Dark Gray", "the load of CPU 8.");
            } else if (i == 8) {
                addLore(ChatColor.DARK_AQUA+"Dark Aqua", "the load of CPU 9.");
            } else if (i == 9) {
                addLore(ChatColor.DARK_PURPLE+"Dark Purple", "the load of CPU 10.");
            } else if (i == 10) {
                addLore(ChatColor.DARK_BLUE+"Dark Blue", "the load of CPU 11.");
            } else if (i == 11) {
                addLore(ChatColor.DARK_RED+"Dark Red", "the load of CPU 12.");
            }
        }
        setMaxValue(100);
        // Sets the update value to 1000, where the disk graphs set 2500.
        setUpdateValue(1000);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        // The array is fetched fresh for each sample, so its current length, not the one seen in
        // initGraph, decides how many series are returned.
        double[] c = DataManager.processor.getProcessorCpuLoadBetweenTicks();
        // Each reading is scaled by 100. For example, 0.37 at index 3 puts 37.0 under the red byte
        // 16.
        for (int i = 0; i < c.length; i++) {
            double d = c[i];
            // The color order here must match the legend order in initGraph. Indexes 1, 2 and 8 to
            // 11 use MapPalette.matchColor from RGB, and the rest use fixed palette bytes.
            if (i == 0) {
                m.put((byte) 48, d*100); // BLUE
            } else if (i == 1) {
                m.put(MapPalette.matchColor(255, 255, 255), d*100); // WHITE
            } else if (i == 2) {
                m.put(MapPalette.matchColor(0, 255, 255), d*100); // AQUA
            } else if (i == 3) {
                m.put((byte) 16, d*100); // RED
            } else if (i == 4) {
                m.put((byte) 12, d*100); // GRAY
            } else if (i == 5) {
                m.put((byte) 4, d*100); // GREEN
            } else if (i == 6) {
                m.put((byte) 28, d*100); // DARK GREEN
            } else if (i == 7) {
                m.put((byte) 44, d*100); // DARK GRAY
            } else if (i == 8) {
                m.put(MapPalette.matchColor(0, 51, 51), d*100); // DARK AQUA
            } else if (i == 9) {
                m.put(MapPalette.matchColor(51, 0, 102), d*100); // DARK PURPLE
            } else if (i == 10) {
                m.put(MapPalette.matchColor(0, 0, 51), d*100); // DARK BLUE
            } else if (i == 11) {
                m.put(MapPalette.matchColor(153, 0, 0), d*100); // DARK RED
            }
        }
        // CPUs beyond index 11 add no entry, so the map holds at most twelve entries.
        return m;
    }

}
