/*
 * Shows the host's network interfaces as a paged grid of book items, 28 per page, and routes
 * clicks on them. initGUI wraps each entry of DataManager.networks in a Network holder. updateList
 * then draws the page chosen by pages and records each holder's slot, so clicked can map a slot
 * back to its interface. Row 5 holds Previous, Back and Next. Back rebuilds MainMenu, and a book
 * opens NetworkMenu for that interface.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.NetworkIF;

public class NetworkList extends JGUI {
	
	/**
	 * Every interface, in DataManager order; page p shows indexes p*28 to p*28+27.
	 */
	private List<Network> networks;
	/**
	 * Holders drawn on the current page; only these are matched against clicks.
	 */
	private List<Network> curNetworks;
	/**
	 * Decides whether updateList draws the Next star; updateList clears it and sets it back to
	 * true only after drawing Previous.
	 */
	private boolean next = true;
	private boolean previous = false;
	/**
	 * Zero-based page index.
	 */
	private int pages = 0;

	public NetworkList(Plugin plugin, Player player) {
		super("InfoMonitor", 6*9, plugin, player);
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		networks = Collections.synchronizedList(new ArrayList<>());
		curNetworks = Collections.synchronizedList(new ArrayList<>());
		
		for (NetworkIF network : DataManager.networks) {
			Network n = new Network();
			n.setNetwork(network);
			networks.add(n);
		}
		
		updateList();
	}

	@Override
	public void displayGUI() {
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Previous and Next clicks are handled even when their star is not drawn, and the bounds
		// checks keep pages in range. With 30 interfaces on page 0, 28 < 30, so Next moves to page
		// 1, which shows items 28 and 29.
		if(x == 0 && y == 5) {
			if(pages > 0)pages--;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x == 8 && y == 5) {
			if((pages + 1)*28 < networks.size())pages++;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x== 4 && y==5) {
			close();
			// The new menu gets this menu's inventory before init and changeGUI run, and the
			// return stops any further slot checks.
			MainMenu menu =new MainMenu(getPlugin(), getPlayer());
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
    		return;
		}
		
		// Slots on one page are distinct, so at most one holder matches.
		for(Network network : curNetworks) {
			if(network.getX() == x && network.getY() == y) {
				close();
	    		NetworkMenu menu = new NetworkMenu(getPlugin(), getPlayer(), network);
	    		menu.setInventory(getInventory());
	    		menu.init();
	    		menu.changeGUI();
			}
		}
	}
	
	private void updateList() {
		clear();
		// Coordinates are reset before removal so an interface from an earlier page no longer
		// answers clicks at its old slot; walking backwards keeps the indexes valid while
		// removing.
		for(int i = curNetworks.size() - 1; i >= 0; i--) {
			Network network = curNetworks.get(i);
			network.setX(-1);
			network.setY(-1);
			curNetworks.remove(network);
		}
		if(pages > 0)previous = true;
		else previous = false;
		for(int i = 0; i < 7*4; i++) {
			if(pages*28 + i >= networks.size()) {
				next = false;
				break;
			}
			Network n = networks.get(pages*28 + i);
			// Index i maps onto a 7-wide grid offset by one: i=10 gives y=1, x=3, so the book sits
			// in slot (4,2).
			int y = (int) Math.floor(i/7D);
			int x = i - y*7;
			n.setX(1 + x);
			n.setY(1 + y);
			putItem(1 + x, 1 + y, new JItemBuilder()
					.setMaterial(Material.BOOK)
					.setAmount(1)
					.setName(new JChatBuilder().append(n.getNetwork().getName()).getText())
					.addLore(new JChatBuilder().append("See all the information about this network.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText())
					.getItem());
			curNetworks.add(n);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= networks.size())
			next = false;

		if(next) {
			putItem(8, 5, new JItemBuilder()
					.setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder().append("Next").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
					.getItem());
		}
		if(previous) {
			putItem(0, 5, new JItemBuilder()
					.setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder().append("Previous").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
					.getItem());
			// The flag is restored here, so a later call can draw Next again after an earlier call
			// cleared it.
			next = true;
		}
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText())
				.getItem());
		updateGUI();
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

	/**
	 * Pairs an interface with its slot on the current page; -1,-1 means it is not shown.
	 */
	public class Network {
		
		private NetworkIF network;
		private int x = -1;
		private int y = -1;
		
		public NetworkIF getNetwork() {
			return network;
		}
		
		public void setNetwork(NetworkIF network) {
			this.network = network;
		}
		
		public int getX() {
			return x;
		}
		
		public void setX(int x) {
			this.x = x;
		}
		
		public int getY() {
			return y;
		}
		
		public void setY(int y) {
			this.y = y;
		}
		
	}

}
