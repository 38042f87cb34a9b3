// Stand-in of the Bukkit API (see stubs/): the one world of the stand-in server. Its entities are
// the players in it, and its loaded chunks are those around its spawn and around each player.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

public class World {

	/** Chunks kept loaded on each side of the spawn's and each player's chunk. */
	private static final int VIEW = 4;

	private final Server server;
	private final String name;
	private final long seed;
	private final Difficulty difficulty;
	private final File folder;
	private final Location spawn;
	private long time = 0;

	public World(Server server, String name, long seed, Difficulty difficulty, File folder) {
		this.server = server;
		this.name = name;
		this.seed = seed;
		this.difficulty = difficulty;
		this.folder = folder;
		this.spawn = new Location(this, 0.5, 64, 0.5);
		folder.mkdirs();
	}

	public String getName() {
		return name;
	}

	public long getSeed() {
		return seed;
	}

	public UUID getUID() {
		// Derived from the name and seed, so it is the same on every run, unlike Bukkit, where a
		// world's id is random and stored with the world.
		return UUID.nameUUIDFromBytes((name + seed).getBytes());
	}

	public WorldType getWorldType() {
		return WorldType.NORMAL;
	}

	public File getWorldFolder() {
		return folder;
	}

	public boolean isAutoSave() {
		return true;
	}

	public long getTime() {
		return time % 24000;
	}

	void tick() {
		time++;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public int getMaxHeight() {
		return 256;
	}

	public int getSeaLevel() {
		return 64;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public WorldBorder getWorldBorder() {
		return new WorldBorder();
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (Player p : server.getOnlinePlayers())
			if (p.getLocation().getWorld() == this)
				players.add(p);
		return players;
	}

	/**
	 * Only players are returned, unlike Bukkit, which lists every entity in the world.
	 */
	public List<Player> getEntities() {
		return getPlayers();
	}

	public Chunk[] getLoadedChunks() {
		List<Location> centres = new ArrayList<Location>();
		centres.add(spawn);
		for (Player p : getPlayers())
			centres.add(p.getLocation());
		Set<Long> keys = new LinkedHashSet<Long>();
		List<Chunk> chunks = new ArrayList<Chunk>();
		for (Location l : centres)
			for (int x = (l.getBlockX() >> 4) - VIEW; x <= (l.getBlockX() >> 4) + VIEW; x++)
				for (int z = (l.getBlockZ() >> 4) - VIEW; z <= (l.getBlockZ() >> 4) + VIEW; z++)
					if (keys.add(((long) x << 32) ^ (z & 0xffffffffL)))
						chunks.add(new Chunk(x, z));
		return chunks.toArray(new Chunk[0]);
	}
}
