/*
 * Graphs the loaded chunk count of one world, given to the constructor. initGraph reads that world
 * for the title and scale, and getNewValue reads it for the single Dark Blue series.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.map.MapPalette;

public class WorldChunksGraph extends MapGraph {

	private World world;

	public WorldChunksGraph(World world) {
		this.world = world;
	}

	@Override
	public void initGraph() {
		setName("Chunks");
		setTitle(JItemBuilder.getNamePrefix() + "Loaded chunks graph for the world: " + world.getName());
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of loaded chunks.");
		// The scale is double the chunks loaded at init: 300 chunks give 600.
		setMaxValue(world.getLoadedChunks().length * 2);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		int chunkCount = world.getLoadedChunks().length;
        m.put(MapPalette.matchColor(0, 0, 170), (double) chunkCount);
        
        return m;
	}

}
