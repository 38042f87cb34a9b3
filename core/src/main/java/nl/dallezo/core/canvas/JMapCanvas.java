/*
 * Base for a map item whose picture a subclass draws: init creates a map in the first loaded
 * world, makes this the only renderer and calls initMap, after which each render is passed to
 * renderMap. create gives a player an item bound to that map, so init must run first.
 */
package nl.dallezo.core.canvas;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public abstract class JMapCanvas extends MapRenderer {
	
	private MapView map;
	
	public void init() {
		map = Bukkit.createMap(Bukkit.getWorlds().get(0));
		map.getRenderers().clear();
		map.addRenderer(this);
		map.setScale(MapView.Scale.FARTHEST);
		initMap();
	}
	
	public void render(MapView v, MapCanvas c, Player p) {
		renderMap(v, c);

	}
	
	public void create(Player player, ItemStack i) {
		i.setDurability(map.getId());
		player.getInventory().addItem(i);
	}

	public abstract void initMap();


	public abstract void renderMap(MapView v, MapCanvas c);
}
