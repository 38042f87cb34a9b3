/*
 * Lists the players who are online when the menu is built, 28 per page as clickable books, and
 * opens a detail menu for the one clicked. initGUI copies Bukkit.getOnlinePlayers() into Player_
 * wrappers. updateList draws the current page, records each entry's slot and rebuilds curPlayers.
 * clicked uses the bottom row for previous, back and next, and matches any other slot against
 * curPlayers. The back button returns to MainMenu.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerList extends JGUI {
	
	/**
	 * A snapshot taken in initGUI: players who join or leave afterwards are not shown until a new
	 * PlayerList is built.
	 */
	private List<Player_> players;
	/**
	 * Holds only the entries on the current page, which is the list clicked searches.
	 */
	private List<Player_> curPlayers;
	private boolean next = true, previous = false;
	private int pages = 0;
	
	public PlayerList(Plugin plugin, Player player) {
		super("InfoMonitor", (9 * 6), plugin, player);
		this.setCancelMovement(true);
	}
	
	@Override
	public void initGUI() {
		players = Collections.synchronizedList(new ArrayList<Player_>());
		curPlayers = Collections.synchronizedList(new ArrayList<Player_>());
		
		Collection<? extends Player> ps = Bukkit.getOnlinePlayers();
		for (Player p : ps) {
			Player_ player = new Player_();
			player.setPlayer(p);
			players.add(player);
		}
		
		updateList();
	}
	
	@Override
	public void displayGUI() {
		displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y) {
		if (x == 0 && y == 5) {
			if (pages > 0)
				pages--;
			updateList();
			this.getPlayer().updateInventory();
		} else if (x == 8 && y == 5) {
			// With 30 players, page 0 advances because 28 < 30, and page 1 stays because 56 < 30
			// fails.
			if (((pages + 1) * 28) < players.size())
				pages++;
			updateList();
			this.getPlayer().updateInventory();
		} else if (x == 4 && y == 5) {
			close();
			MainMenu menu = new MainMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else {
			for (Player_ p : curPlayers) {
				if (p.getX() == x && p.getY() == y) {
					this.close();
					// Opens the detail view for the matching wrapper, reusing this inventory as
					// the other menus do.
					PlayerMenu menu = new PlayerMenu(this.getPlugin(), this.getPlayer(), p);
					menu.setInventory(this.getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
	}

	private void updateList() {
		this.clear();
		
		for (int i = 0; i < curPlayers.size(); i++) {
			Player_ player = curPlayers.get(i);
			// Entries leaving the page are reset to -1, the starting value of a new Player_, so
			// they no longer carry an old slot.
			player.setX(-1);
			player.setY(-1);
		}
		curPlayers.clear();
		
		if (pages > 0)
			previous = true;
		else
			previous = false;
		
		for (int i = 0; i < 28; i++) {
			// With 30 players on page 1, i = 0 and 1 draw entries 28 and 29. At i = 2 the index 30
			// >= 30, so next is cleared and the loop stops.
			if ((pages * 28) + i >= players.size()) {
				next = false;
				break;
			}
			
			Player_ p = players.get((pages * 28) + (i));
			
			// i = 27, the last entry of a page, gives y = 3 and x = 6, which is slot (7, 4), the
			// bottom-right of the 7-by-4 block.
			int y = (int) Math.floor(i / 7.0d);
			int x = i - (y * 7);
			
			p.setX(1 + x);
			p.setY(1 + y);
			
			this.putItem(1 + x, 1 + y, new JItemBuilder()
					.setMaterial(Material.BOOK)
					.setAmount(1)
					.setName(new JChatBuilder()
							.append(p.getPlayer().getName())
							.getText())
					.addLore(new JChatBuilder()
							.append("See all the information about this player.")
							.getText())
					.addLore(new JChatBuilder()
							.append("> Click me for more information <")
							.getText())
					.getItem());
			
			curPlayers.add(p);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if ((pages + 1) * 28 >= players.size())
			next = false;

		if (next) {
			this.putItem(8, 5, new JItemBuilder()
					.setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder()
							.append("Next")
							.getText())
					.addLore(new JChatBuilder()
							.append("> Click me to go to the next page <")
							.getText())
					.getItem());
		}
		
		if (previous) {
			this.putItem(0, 5, new JItemBuilder()
					.setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder()
							.append("Previous")
							.getText())
					.addLore(new JChatBuilder()
							.append("> Click me to go to the previous page <")
							.getText())
					.getItem());
			// Restoring next here lets the Next button return after the player pages back from the
			// last page, where it was cleared.
			this.next = true;
		}
		
		this.putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder()
						.append("Back")
						.getText())
				.addLore(new JChatBuilder()
						.append("> Click me to go back <")
						.getText())
				.getItem());
		
		this.updateGUI();
	}

	@Override
	public void closeGUI() {
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
	public class Player_ {
		
		private Player player;
		/**
		 * -1 means the player is not on the current page; drawn entries get columns 1 to 7 and
		 * rows 1 to 4.
		 */
		private int x = -1, y = -1;
		
		public Player getPlayer() {
			return player;
		}
		
		public void setPlayer(Player player) {
			this.player = player;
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
