// Stand-in of the Bukkit API (see stubs/): a player of the stand-in server, driven from its console.
package org.bukkit.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final Location location;
	private final InetSocketAddress address;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Map<String, Boolean> attachments = new HashMap<String, Boolean>();
	private boolean op = false;
	private Inventory open;
	private String shown;
	private int playTicks = 0;

	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
		// Every player gets the loopback address and a port from 50000 to 59999 taken from the
		// name's hash, where Bukkit gives the client's real address.
		this.address = new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000 + Math.abs(name.hashCode() % 10000));
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
	}

	/**
	 * Game mode, food, health, experience, exhaustion and air below are fixed values, where Bukkit
	 * reports the player's live state.
	 */
	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public int getFoodLevel() {
		return 20;
	}

	public double getHealth() {
		return 20;
	}

	public int getTotalExperience() {
		return 0;
	}

	public float getExhaustion() {
		return 0;
	}

	public int getRemainingAir() {
		return 300;
	}

	public Location getLocation() {
		return location;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isFlying() {
		return false;
	}

	public boolean isSneaking() {
		return false;
	}

	public boolean isSprinting() {
		return false;
	}

	public boolean isDead() {
		return false;
	}

	public boolean isInsideVehicle() {
		return false;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	/** Nothing happens in the stand-in's world but time: only play time and time since death grow. */
	public int getStatistic(Statistic statistic) {
		return statistic == Statistic.PLAY_ONE_TICK || statistic == Statistic.TIME_SINCE_DEATH ? playTicks : 0;
	}

	public int getStatistic(Statistic statistic, EntityType type) {
		return 0;
	}

	public int getStatistic(Statistic statistic, Material type) {
		return 0;
	}

	public void tick() {
		playTicks++;
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/** A value set with addAttachment wins; else the node's plugin.yml default. */
	public boolean hasPermission(String node) {
		Boolean value = attachments.get(node);
		return value != null ? value : server.getPluginManager().hasDefaultPermission(node, op);
	}

	/**
	 * Returns nothing and keeps one value per node whichever plug-in sets it, where Bukkit returns
	 * a PermissionAttachment owned by that plug-in.
	 */
	public void addAttachment(Plugin plugin, String node, boolean value) {
		attachments.put(node, value);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		if (open != null && open != inventory)
			closeInventory();
		open = inventory;
		shown = null;
		updateInventory();
	}

	/** Prints what the player now sees, when it changed since it was last printed. */
	public void updateInventory() {
		if (open == null)
			return;
		StringBuilder view = new StringBuilder("[" + name + "] sees \"" + open.getTitle() + "\"");
		ItemStack[] items = open.getContents();
		for (int i = 0; i < items.length; i++)
			if (items[i] != null && items[i].getType() != Material.AIR)
				view.append("\n  " + i + " (" + i % 9 + "," + i / 9 + ") " + items[i].getType() + " x" + items[i].getAmount() + items[i].describe());
		if (!view.toString().equals(shown))
			for (String line : view.toString().split("\n"))
				server.print(line);
		shown = view.toString();
	}

	public void closeInventory() {
		if (open == null)
			return;
		server.getPluginManager().callEvent(new InventoryCloseEvent(this, open));
		open = null;
	}

	public void click(int slot) {
		if (open == null)
			server.print(name + " has no inventory open");
		else
			server.getPluginManager().callEvent(new InventoryClickEvent(this, open, slot));
	}

	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		if (!server.getMessenger().isOutgoingChannelRegistered(source, channel))
			throw new IllegalArgumentException("Plugin " + source.getName() + " has not registered the outgoing channel " + channel);
		server.print("[" + name + "] plugin message on " + channel + ": " + new String(message).replaceAll("\\p{Cntrl}+", " ").trim());
	}

}
