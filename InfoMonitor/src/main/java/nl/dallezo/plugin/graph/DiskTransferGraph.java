package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.HWDiskStore;

/**
 * Graph of a disk's transfer time, as the change in the time it spent reading or writing between
 * samples.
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
        setName("Transfer");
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
        
        long time = this.disk.getTransferTime();
        // Seeds the baseline on the first sample so the first plotted difference is 0.
        if (this.last == 0) this.last = time;
        // E.g. 900 ms now and 850 ms before gives 50, cast to int.
        int timeDif = (int) (time - this.last);
        this.last = time;
        m.put(MapPalette.matchColor(0, 0, 170), new Double(timeDif)); // DARK BLUE TRANSFER TIME
        
        return m;
    }

}
