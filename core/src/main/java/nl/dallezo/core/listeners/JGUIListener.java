/*
 * Forwards inventory events of one player's JGUI to that GUI. Clicks in the GUI's inventory are
 * cancelled when the GUI asks for it and turned into column and row; a close runs closeGUI and
 * close once, guarded by the GUI's closed flag.
 */
package nl.dallezo.core.listeners;

import nl.dallezo.core.gui.JGUI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class JGUIListener implements Listener {
	
	private Player player;
	private JGUI gui;
	
	public JGUIListener(JGUI gui) {
		this.gui = gui;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		if (!(e.getWhoClicked() instanceof Player)) return;
		
		Player p = (Player) e.getWhoClicked();
		// Compares by reference, so only the exact Player object the GUI was made for is matched,
		// and only in the GUI's own inventory.
		if (player != p || !e.getInventory().equals(gui.getInventory())) return;
		
		if (gui.getCancelMovement()) {
			e.setCancelled(true);
		}
		
		// Raw slot 20 gives y=2, x=2. Raw slots also count the player's own inventory below, so in
		// a 27-slot GUI raw slot 27 yields y=3, past the GUI's rows.
		int y = (int) Math.floor(e.getRawSlot() / 9d);
		int x = e.getRawSlot() - (y * 9);
		gui.clicked(x, y);
	}
	
	@EventHandler
	public void onClose(InventoryCloseEvent e) {
		if (!(e.getPlayer() instanceof Player)) return;
		
		Player p = (Player) e.getPlayer();
		
		if (player != p || !e.getInventory().equals(gui.getInventory())) return;
		// The flag is set before closeGUI runs, so a close event raised during closeGUI returns
		// here instead of closing twice.
		if (gui.isClosed()) return;
		gui.setClosed(true);
		gui.closeGUI();
		
		gui.close();
	}

	public Player getPlayer() {
		return player;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}
	
	public void setGUI(JGUI gui) {
		this.gui = gui;
	}

}
