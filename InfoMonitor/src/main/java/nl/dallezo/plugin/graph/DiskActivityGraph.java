/*
 * Plots a disk's read and write operation counts as the change since the previous sample, reads in
 * dark blue and writes in dark aqua. The constructor keeps the disk and initGraph names the graph
 * after it. Each getNewValue call first swaps in the entry with the same name from
 * DataManager.disks. lastR and lastW carry the previous totals from one call to the next.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;

import org.bukkit.ChatColor;
import org.bukkit.map.MapPalette;

import oshi.hardware.HWDiskStore;

public class DiskActivityGraph extends MapGraph {
    
    private HWDiskStore disk;
    private long lastR = 0;
    private long lastW = 0;
    
    public DiskActivityGraph (HWDiskStore disk) {
        this.disk = disk;
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        setName("Activity");
        setTitle(JItemBuilder.getNamePrefix() +"Activity graph: " +this.disk.getName());
        addLore(ChatColor.DARK_BLUE+"Dark Blue", "the reads from the disk.");
        addLore(ChatColor.DARK_AQUA+"Dark Aqua", "the writes to the disk.");
        setUpdateValue(2500);
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        
        // Matching is by name, so a later snapshot of the same disk is followed. If no entry
        // matches, the held disk is kept.
        for (HWDiskStore d : DataManager.disks) {
            if (d.getName().equals(this.disk.getName())) {
                this.disk = d;
            }
        }
        if (this.disk == null) return m;
        
        long reads = this.disk.getReads();
        // A zero baseline counts as no earlier sample, so the first call plots 0. After that, 1500
        // reads now against 1200 before gives 300.
        if (this.lastR == 0) this.lastR = reads;
        int readDif = (int) (reads - this.lastR);
        this.lastR = reads;
        m.put(MapPalette.matchColor(0, 0, 170), new Double(readDif)); // DARK BLUE READ
        
        long writes = this.disk.getWrites();
        if (this.lastW == 0) this.lastW = writes;
        int writeDif = (int) (writes - this.lastW);
        this.lastW = writes;
        m.put(MapPalette.matchColor(0, 170, 170), new Double(writeDif)); // DARK AQUA WRITE
        
        return m;
    }

}
