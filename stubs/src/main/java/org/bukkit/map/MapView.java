// Stand-in of the Bukkit API (see stubs/): a map, its renderers and the canvas they draw on.
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

public class MapView {

	public enum Scale {
		CLOSEST, CLOSE, NORMAL, FAR, FARTHEST
	}

	private final short id;
	private final World world;
	private final List<MapRenderer> renderers = new ArrayList<MapRenderer>();
	/**
	 * One canvas shared by all renderers and players, where Bukkit keeps a canvas per player and
	 * renderer.
	 */
	private final MapCanvas canvas = new MapCanvas();
	private Scale scale = Scale.NORMAL;

	public MapView(short id, World world) {
		this.id = id;
		this.world = world;
	}

	public short getId() {
		return id;
	}

	public World getWorld() {
		return world;
	}

	public List<MapRenderer> getRenderers() {
		return renderers;
	}

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public Scale getScale() {
		return scale;
	}

	public void setScale(Scale scale) {
		this.scale = scale;
	}

	public MapCanvas getCanvas() {
		return canvas;
	}
}
