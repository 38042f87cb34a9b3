/*
 * Plots the bytes read from and written to one disk, as the change since the previous sample, on
 * the byte unit. Reads are dark blue and writes dark aqua. Each getNewValue call refreshes the
 * held disk from DataManager.disks by name, diffs its cumulative byte counters against lastR and
 * lastW, then stores the new totals for the next call.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.HWDiskStore;

public class DiskBytesGraph extends MapGraph {
    
    private HWDiskStore disk;
    private long lastR = 0;
    private long lastW = 0;
    
    public DiskBytesGraph (HWDiskStore disk) {
        this.disk = disk;
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Bytes");
        setUnit(UnitUtil.UnitType.BYTE);
        setTitle(JItemBuilder.getNamePrefix() +"Bytes graph: " +this.disk.getName());
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the read bytes from the disk.");
        addLore(ChatColor.DARK_AQUA+"Dark Aqua", "the written bytes to the disk.");
        setUpdateValue(2500);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        
        // If several entries share the name, the last one wins. If none matches, the previous disk
        // object stays in use.
        for (HWDiskStore d : DataManager.disks) {
            if (d.getName().equals(disk.getName())) {
                disk = d;
            }
        }
        if (disk == null) return m;
        
        long readBytes = disk.getReadBytes();
        // A zero baseline means there was no earlier sample, so the first call reports 0 bytes
        // read. The write counter below follows the same rule.
        if (this.lastR == 0) this.lastR = readBytes;
        // Change in bytes since the previous sample, e.g. 8192000 now and 8000000 before gives
        // 192000.
        long readDif = readBytes - this.lastR;
        this.lastR = readBytes;
        m.put(MapPalette.matchColor(0, 0, 170), new Double(readDif)); // DARK BLUE READ
        
        long writeBytes = disk.getWriteBytes();
        if (this.lastW == 0) this.lastW = writeBytes;
        // The differences are kept as long here, unlike the int cast in the operation-count graph,
        // so large byte deltas are carried whole into the Double.
        long writeDif = writeBytes - this.lastW;
        this.lastW = writeBytes;
        m.put(MapPalette.matchColor(0, 170, 170), new Double(writeDif)); // DARK AQUA WRITE
        
        return m;
    }

}
