/*
 * Plots the number of loaded chunks in each world, one colored series per world. initGraph walks
 * the server's worlds in the order Bukkit returns them. For each of the first twelve it adds a
 * legend line and stores the world with its color byte in worldColors. getNewValue reads only
 * worldColors, so the set of plotted worlds is fixed when initGraph runs, and initGraph must run
 * before samples are taken.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.map.MapPalette;

public class ChunksGraph extends MapGraph {
    
    // Map<World, MapColor>
    private Map<World, Byte> worldColors = new HashMap<World, Byte>();
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#initGraph()
     */
    public void initGraph () {
        // Sets the labels, then fills worldColors, which is the only input getNewValue uses to
        // pick the worlds and their keys.
        setName("Chunks");
        setTitle(JItemBuilder.getNamePrefix() +"Server's Loaded Chunks");
        // i is the world's position in iteration order and picks its color slot. The chat color in
        // each legend line names the same color that is stored as that world's map byte.
        int i = 0;
        for (World world : Bukkit.getServer().getWorlds()) {
            if (i == 0) {
                addLore(ChatColor.BLUE+"Blue", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 48); // BLUE
            } else if (i == 1) {
                addLore(ChatColor.WHITE+"White", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 32); // WHITE
            } else if (i == 2) {
                addLore(ChatColor.AQUA+"Aqua", "the loaded chunks in the world "+world.getName()+".");
                // Slots 2 and 8 to 11 look their colors up from RGB through MapPalette.matchColor.
                // The other slots use fixed palette bytes.
                worldColors.put(world, MapPalette.matchColor(0, 255, 255)); // AQUA
            } else if (i == 3) {
                addLore(ChatColor.RED+"Red", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 16); // RED
            } else if (i == 4) {
                addLore(ChatColor.GRAY+"Gray", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 12); // GRAY
            } else if (i == 5) {
                addLore(ChatColor.GREEN+"Green", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 4); // GREEN
            } else if (i == 6) {
                addLore(ChatColor.DARK_GREEN+"Dark Green", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 28); // DARK GREEN
            } else if (i == 7) {
                addLore(ChatColor.DARK_GRAY+"Dark Gray", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, (byte) 44); // DARK GRAY
            } else if (i == 8) {
                addLore(ChatColor.DARK_AQUA+"Dark Aqua", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, MapPalette.matchColor(0, 51, 51)); // DARK AQUA
            } else if (i == 9) {
                addLore(ChatColor.DARK_PURPLE+"Dark Purple", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, MapPalette.matchColor(51, 0, 102)); // DARK PURPLE
            } else if (i == 10) {
                addLore(ChatColor.DARK_BLUE+"Dark Blue", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, MapPalette.matchColor(0, 0, 51)); // DARK BLUE
            } else if (i == 11) {
                addLore(ChatColor.DARK_RED+"Dark Red", "the loaded chunks in the world "+world.getName()+".");
                worldColors.put(world, MapPalette.matchColor(153, 0, 0)); // DARK RED
            }
            // Worlds at position 12 or later match no branch, so they get no legend line and no
            // entry in worldColors, and are never sampled.
            i++;
        }
    }
    
    /* (non-Javadoc)
     * @see nl.dallezo.plugin.graph.MapGraph#getNewValue()
     */
    public Map<Byte, Double> getNewValue() {
        Map<Byte, Double> m = new HashMap<Byte, Double>();
        // Each sample reads the live chunk count of every stored world. For example, a first world
        // with 441 loaded chunks yields byte 48 mapped to 441.0.
        for (World world : worldColors.keySet()) {
            m.put(worldColors.get(world), (double) world.getLoadedChunks().length);
        }
        // A world that was not present when initGraph ran is absent from the result.
        return m;
    }

}
