// Stand-in of the Bukkit API (see stubs/): static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	/**
	 * Replaces any earlier server, unlike Bukkit, which refuses to set the server a second time.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static MapView createMap(World world) {
		return server.createMap(world);
	}

	/**
	 * The owner is ignored here, unlike Bukkit, where the new inventory's holder is the owner
	 * passed in.
	 */
	public static Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public static int broadcastMessage(String message) {
		return server.broadcastMessage(message);
	}

	public static void shutdown() {
		server.shutdown();
	}

	public static boolean getOnlineMode() {
		return server.getOnlineMode();
	}

	public static String getName() {
		return server.getName();
	}

	public static String getVersion() {
		return server.getVersion();
	}

	public static String getBukkitVersion() {
		return server.getBukkitVersion();
	}

	public static String getServerName() {
		return server.getServerName();
	}

	public static String getServerId() {
		return server.getServerId();
	}

	public static String getMotd() {
		return server.getMotd();
	}

	public static String getIp() {
		return server.getIp();
	}

	public static int getPort() {
		return server.getPort();
	}

	public static boolean hasWhitelist() {
		return server.hasWhitelist();
	}

	public static boolean isHardcore() {
		return server.isHardcore();
	}
}
