package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.HWDiskStore;

/**
 * Graph for a disk titled as transfer time, though the plotted value is the change in its read
 * count between samples.
 */
public class DiskTransferGraph extends MapGraph {
    
    private HWDiskStore disk;
    private long last = 0;
    
    public DiskTransferGraph (HWDiskStore disk) {
        this.disk = disk;
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Activity");
        setTitle(JItemBuilder.getNamePrefix() +"Transfer time graph: " +this.disk.getName());
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the transfer time of the disk.");
        setUpdateValue(2500);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        
        // Finds the current entry for this disk by name so the latest counter is read.
        for (HWDiskStore d : DataManager.disks) {
            if (d.getName().equals(this.disk.getName())) {
                this.disk = d;
            }
        }
        if (this.disk == null) return m;
        
        long reads = this.disk.getReads();
        // Seeds the baseline on the first sample so the first plotted difference is 0.
        if (this.last == 0) this.last = reads;
        // E.g. 900 reads now and 850 before gives 50, cast to int.
        int readDif = (int) (reads - this.last);
        this.last = reads;
        m.put(MapPalette.matchColor(0, 0, 170), new Double(readDif)); // DARK BLUE READ
        
        return m;
    }

}
