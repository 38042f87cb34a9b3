/*
 * Plots the number of players in each loaded world, one bar series per world. initGraph walks the
 * server's world list once and gives each of the first twelve worlds a fixed palette colour and a
 * matching lore line. getNewValue then counts the players of every world recorded in worldColors.
 */
package nl.dallezo.plugin.graph;

import java.util.HashMap;
import java.util.Map;

import nl.dallezo.core.item.JItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.map.MapPalette;

public class PlayersGraph extends MapGraph {

	/**
	 * Holds only the worlds that were loaded when initGraph ran; worlds past the twelfth, or
	 * worlds loaded later, are never plotted.
	 */
	private Map<World, Byte> worldColors = new HashMap<World, Byte>();

	@Override
	public void initGraph() {
		this.setName("Players");
		this.setTitle(JItemBuilder.getNamePrefix() + "Server's Players");

		// A world's position in the list picks its colour: index 0 gets the first entry, index 11
		// the last, and higher indexes get neither a lore line nor a colour.
		int i = 0;
		for (World world : Bukkit.getServer().getWorlds()) {

			if (i == 0) {
				this.addLore(ChatColor.BLUE + "Blue", "the players in the world " + world.getName() + ".");

				worldColors.put(world, (byte) 48);
			} else if (i == 1) {
				this.addLore(ChatColor.WHITE + "White", "the players in the world " + world.getName() + ".");

				worldColors.put(world, (byte) 32);
			} else if (i == 2) {
				this.addLore(ChatColor.AQUA + "Aqua", "the players in the world " + world.getName() + ".");

				worldColors.put(world, MapPalette.matchColor(0, 255, 255));
			} else if (i == 3) {
				this.addLore(ChatColor.RED + "Red", "the players in the world " + world.getName() + ".");


				worldColors.put(world, (byte) 16);
			} else if (i == 4) {
				this.addLore(ChatColor.GRAY + "Gray", "the players in the world " + world.getName() + ".");


				worldColors.put(world, (byte) 12);
			} else if (i == 5) {
				this.addLore(ChatColor.GREEN + "Green", "the players in the world " + world.getName() + ".");


				worldColors.put(world, (byte) 4);
			} else if (i == 6) {
				this.addLore(ChatColor.DARK_GREEN + "Dark Green", "the players in the world " + world.getName() + ".");


				worldColors.put(world, (byte) 28);
			} else if (i == 7) {
				this.addLore(ChatColor.DARK_GRAY + "Dark Gray", "the players in the world " + world.getName() + ".");


				worldColors.put(world, (byte) 44);
			} else if (i == 8) {
				this.addLore(ChatColor.DARK_AQUA + "Dark Aqua", "the players in the world " + world.getName() + ".");


				worldColors.put(world, MapPalette.matchColor(0, 51, 51));
			} else if (i == 9) {
				this.addLore(ChatColor.DARK_PURPLE + "Dark Purple", "the players in the world " + world.getName() + ".");


				worldColors.put(world, MapPalette.matchColor(51, 0, 102));
			} else if (i == 10) {
				this.addLore(ChatColor.DARK_BLUE + "Dark Blue", "the players in the world " + world.getName() + ".");


				worldColors.put(world, MapPalette.matchColor(0, 0, 51));
			} else if (i == 11) {
				this.addLore(ChatColor.DARK_RED + "Dark Red", "the players in the world " + world.getName() + ".");


				worldColors.put(world, MapPalette.matchColor(153, 0, 0));
			}

			// The index advances for every world, including those past index 11.
			i++;
		}
	}

	@Override
	public Map<Byte, Double> getNewValue() {
		Map<Byte, Double> m = new HashMap<Byte, Double>();

		// Counts come from each world's current player list at the moment of sampling.
		for (World world : worldColors.keySet())
			m.put(worldColors.get(world), (double) world.getPlayers().size());

		return m;
	}
}
