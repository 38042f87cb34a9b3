/*
 * Pages through a list of Bukkit permissions as clickable books in a six-row inventory menu, 28
 * per page. initGUI wraps each permission in a Permission_ that also records the grid slot it was
 * drawn in. updateList redraws the current page, assigns those slots and rebuilds curPermissions.
 * clicked uses the bottom row for previous, back and next, and matches any other slot against
 * curPermissions to open that permission's detail menu. The full list and the plugin entry are
 * passed along so the detail menu can come back here.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;

public class PermissionList extends JGUI {
	
	/**
	 * Holds every permission passed in, wrapped. It is built in initGUI, so it stays null until
	 * the menu is initialized.
	 */
	private List<Permission_> permissions;
	/**
	 * Holds only the entries drawn on the current page. clicked searches this list, so a slot that
	 * is not on the page never matches.
	 */
	private List<Permission_> curPermissions;
	private List<Permission> ps;
	/**
	 * updateList clears next when the page reaches the end of the list. previous is true exactly
	 * when pages is above zero.
	 */
	private boolean next = true, previous = false;
	/**
	 * Zero-based page index: page n shows entries n * 28 through n * 28 + 27.
	 */
	private int pages = 0;
	/**
	 * The plugin entry this list belongs to, used to rebuild PluginMenu on back. The Bukkit Plugin
	 * given to super is read with getPlugin().
	 */
	private PluginList.Plugin_ plugin;

	public PermissionList(Plugin plugin, Player player, List<Permission> permissions, PluginList.Plugin_ pluginEntry) {
		super("", 9 * 6, plugin, player);
		this.setCancelMovement(true);
		this.ps = permissions;
		this.plugin = pluginEntry;
	}

	@Override
	public void initGUI() {
		permissions = Collections.synchronizedList(new ArrayList<Permission_>());
		curPermissions = Collections.synchronizedList(new ArrayList<Permission_>());
		
		for (Permission p : ps) {
			Permission_ perm = new Permission_();
			perm.setPermission(p);
			permissions.add(perm);
		}
		
		this.updateList();
	}

	@Override
	public void displayGUI() {
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		if (x == 0 && y == 5) {
			if (pages > 0)
				pages--;
			this.updateList();
			this.getPlayer().updateInventory();
		} else if (x == 8 && y == 5) {
			// Advances only if the next page would start inside the list. With 56 entries, page 0
			// moves to 1 because 28 < 56, but page 1 stays because 56 < 56 fails.
			if ((pages + 1) * 28 < permissions.size())
				pages++;
			this.updateList();
			this.getPlayer().updateInventory();
		} else if (x == 4 && y == 5) {
			this.close();
			PluginMenu menu = new PluginMenu(this.getPlugin(), this.getPlayer(), plugin);
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else {
			for (Permission_ p : curPermissions) {
				if (p.getX() == x && p.getY() == y) {
					this.close();
					// The detail menu gets the raw permission list and the plugin entry, so its
					// back click can build a new PermissionList.
					PermissionMenu menu = new PermissionMenu(this.getPlugin(), this.getPlayer(), p, ps, plugin);
					menu.setInventory(this.getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
	}

	private void updateList() {
		// Clears the menu's items first, so the previous page's books and buttons do not linger.
		this.clear();
		for (int i = 0; i < curPermissions.size(); i++) {
			Permission_ p = curPermissions.get(i);
			// Entries leaving the page go back to -1, the value a new entry starts with, so they
			// no longer carry a slot from an earlier page.
			p.setX(-1);
			p.setY(-1);
		}
		curPermissions.clear();
		if (pages > 0)
			previous = true;
		else
			previous = false;
		for (int i = 0; i < 28; i++) {
			// Stops once the page runs out of entries.
			if ((pages * 28) + i >= permissions.size()) {
				next = false;
				break;
			}
			
			Permission_ p = permissions.get(pages * 28 + i);
			
			// Slots fill 7 columns by 4 rows starting at (1, 1). For i = 9, y = floor(9 / 7) = 1
			// and x = 9 - 7 = 2, giving slot (3, 2).
			int y = (int) Math.floor(i / 7.0d);
			int x = i - y * 7;
			
			p.setX(1 + x);
			p.setY(1 + y);
			
			this.putItem(1 + x, 1 + y, new JItemBuilder()
					.setMaterial(Material.BOOK)
					.setAmount(1)
					.setName(new JChatBuilder()
							.append(p.getPermission().getName())
							.getText())
					.addLore(new JChatBuilder()
							.append("See all the information about this device.")
							.getText())
					.addLore(new JChatBuilder()
							.append("> Click me for more information <")
							.getText())
					.getItem());
			
			curPermissions.add(p);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if ((pages + 1) * 28 >= permissions.size())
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
			// next is cleared on the last page and is set back to true only here. Restoring it
			// lets the Next button appear again when the player pages back.
			next = true;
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
	
	public class Permission_ {
		
		private Permission permission;
		/**
		 * -1 marks an entry not drawn on the current page; valid slots start at column 1 and row
		 * 1.
		 */
		private int x = -1, y = -1;
		
		public Permission getPermission() {
			return this.permission;
		}
		
		public void setPermission(Permission permission) {
			this.permission = permission;
		}
		
		public int getX() {
			return this.x;
		}
		
		public void setX(int x) {
			this.x = x;
		}
		
		public int getY() {
			return this.y;
		}
		
		public void setY(int y) {
			this.y = y;
		}
		
	}

}
