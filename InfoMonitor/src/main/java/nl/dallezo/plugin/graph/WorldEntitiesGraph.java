/*
 * Graphs how many entities one world holds. The world passed to the constructor supplies the
 * title, the scale and each sample, which is the size of its entity list.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.map.MapPalette;

public class WorldEntitiesGraph extends MapGraph {

	private World world;

	public WorldEntitiesGraph(World world) {
		this.world = world;
	}

	@Override
	public void initGraph() {
		setName("Entities");
		setTitle(JItemBuilder.getNamePrefix() + "Entities graph for the world: " + world.getName());
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of entities.");
		// The scale is twice the entity count at init: 150 entities give 300.
		setMaxValue(world.getEntities().size() * 2 );
	}
	
	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		int entityCount = world.getEntities().size();
        m.put(MapPalette.matchColor(0, 0, 170), (double) entityCount);

        return m;
	}

}
