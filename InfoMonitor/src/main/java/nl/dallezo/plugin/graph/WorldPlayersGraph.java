/*
 * Graphs the number of players in one world. The constructor's world gives the title, the scale
 * and each single Dark Blue sample, taken from its player list size.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.map.MapPalette;

public class WorldPlayersGraph extends MapGraph {

	private World world;

	public WorldPlayersGraph(World world) {
		this.world = world;
	}

	@Override
	public void initGraph() {
		setName("Players");
		setTitle(JItemBuilder.getNamePrefix() + "Players graph for the world: " + world.getName());
		addLore(ChatColor.DARK_BLUE + "Dark Blue", "the amount of players.");
		// The scale is twice the players present at init, so 5 players give a maximum of 10.
		setMaxValue(world.getPlayers().size() * 2);
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		int playerCount = world.getPlayers().size();
        m.put(MapPalette.matchColor(0, 0, 170), (double) playerCount);
        
        return m;
	}

}
