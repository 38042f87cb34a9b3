/*
 * Base for chest-style menus laid out in rows of 9 slots, filled by a subclass through initGUI and
 * answered through clicked. The constructor registers a JGUIListener for the given player, which
 * turns clicks into column and row and, on close, calls closeGUI then close to unregister itself.
 * Items are placed in the contents array and copied into the inventory only by displayGUI,
 * changeGUI or updateGUI; init must run first so the inventory exists.
 */
package nl.dallezo.core.gui;

import nl.dallezo.core.listeners.JGUIListener;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public abstract class JGUI {
	
	private boolean cancelMovement = true;
	
	private String title;
	private int size;
	private ItemStack[] contents;
	private Player player;
	private Plugin plugin;
	
	private JGUIListener listener;

	private Inventory inv;
	
	private boolean closed = false;
	
	public JGUI(String title, int size, Plugin plugin, Player player) {
		this.title = title;
		this.size = size;
		this.player = player;
		this.plugin = plugin;
		
		contents = new ItemStack[size];
		
		listener = new JGUIListener(this);
		listener.setPlayer(this.player);
		plugin.getServer().getPluginManager().registerEvents(listener, plugin);
	}
	
	public void init() {
		// Repeated init calls keep one inventory, and one given through setInventory is used as
		// is.
		if (inv == null) {
			inv = Bukkit.createInventory(null, size, title);
		}
		initGUI();
	}

	public abstract void initGUI();


	public abstract void displayGUI();


	public abstract void closeGUI();


	public abstract void clicked(int x, int y);
	
	public void displayGUI(Player player) {
		inv.setContents(contents);
		player.openInventory(inv);
	}
	
	public void changeGUI() {
		inv.setContents(contents);
		player.updateInventory();
	}
	
	public void updateGUI() {
		inv.setContents(contents);
	}
	
	public void putItem(int x, int y, ItemStack item) {
		// Slot index is column plus row times 9, e.g. x=2, y=1 gives slot 11; indexes at or past
		// size are dropped.
		if (x + y * 9 >= contents.length) {
			return;
		}
		contents[x + y * 9] = item;
	}
	
	public void clear() {
		for (int i = 0; i < contents.length; i++) {
			// Fills with AIR stacks rather than null entries.
			contents[i] = new ItemStack(Material.AIR);
		}
	}
	
	public void close() {
		HandlerList.unregisterAll(listener);
		// contents is null afterwards, so putItem, clear and the display methods must not be
		// called after close.
		contents = null;
	}

	public int getSize() {
		return size;
	}

	public String getTitle() {
		return title;
	}

	public Player getPlayer() {
		return player;
	}
	
	public Plugin getPlugin() {
		return plugin;
	}
	
	public Inventory getInventory() {
		return inv;
	}
	
	public void setInventory(Inventory inv) {
		this.inv = inv;
	}

	public boolean getCancelMovement() {
		return cancelMovement;
	}

	public void setCancelMovement(boolean cancelMovement) {
		this.cancelMovement = cancelMovement;
	}

	public String getTitel() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}	
}
