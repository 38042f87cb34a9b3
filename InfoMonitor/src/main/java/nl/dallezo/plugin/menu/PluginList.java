/*
 * Lists every loaded JavaPlugin as a book in a paged 54-slot inventory, 28 per page in four rows
 * of seven, with Previous, Next and Back items on the bottom row. initGUI collects the plugins
 * once, and updateList redraws the current page. updateList also records in each Plugin_ wrapper
 * the slot where it was drawn. clicked pages through the list by changing pages and calling
 * updateList again, or it matches a slot against those recorded positions to open PluginMenu for
 * that plugin.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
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
import org.bukkit.plugin.java.JavaPlugin;

public class PluginList extends JGUI {
	
	/**
	 * plugins holds every wrapper found at init. curPlugins holds only the wrappers drawn on the
	 * current page and is what clicked searches.
	 */
	private List<Plugin_> plugins;
	private List<Plugin_> curPlugins;
	private boolean next = true, previous = false;	
	/**
	 * pages is the zero-based page index; page p shows plugins[p*28] up to plugins[p*28 + 27].
	 */
	private int pages = 0;
	
	public PluginList(Plugin plugin, Player player) {
		super("InfoMonitor", 54, plugin, player);
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		plugins = Collections.synchronizedList(new ArrayList<Plugin_>());
		curPlugins = Collections.synchronizedList(new ArrayList<Plugin_>());
		for(Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
			// Plugins that are not JavaPlugin instances are skipped, so they never appear or count
			// toward paging.
			if(plugin instanceof JavaPlugin) {
				Plugin_ p = new Plugin_();
				p.setPlugin((JavaPlugin) plugin);
				plugins.add(p);
			}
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
		if(x == 0 && y == 5) {
			// On the first page the index stays at 0, but the page is still redrawn.
			if(pages > 0) {
				pages--;
			}
			updateList();		
			getPlayer().updateInventory();
		} else if(x == 8 && y == 5) {
			// Pages only advance while items remain: with 30 plugins, page 0 moves to page 1
			// because 28 < 30, while page 1 stays put because 56 >= 30.
			if(((pages + 1) * 28) < plugins.size()) {
				pages++;
			}
			updateList();
			getPlayer().updateInventory();
		} else if(x == 4 && y == 5) {
			close();
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();			
		} else {
			// Any other slot is matched against the positions recorded by updateList; empty or
			// border slots match nothing and do nothing.
			for(Plugin_ plugin : curPlugins) {
				if(plugin.getX() == x && plugin.getY() == y) {
					close();
					PluginMenu menu = new PluginMenu(getPlugin(), getPlayer(), plugin);
					menu.setInventory(getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
	}
	
	private void updateList() {
		// The inventory is cleared first so items from the previous page do not remain.
		clear();
		for(int i = 0; i < curPlugins.size(); i++) {
			Plugin_ plugin = curPlugins.get(i);
			// Positions are reset to -1 so wrappers from the old page can no longer match a click.
			plugin.setX(-1);
			plugin.setY(-1);
		}
		curPlugins.clear();
		
		if(pages > 0) previous = true;
		else previous = false;
		
		// The loop stops at 28 items or at the end of the list, whichever comes first; for
		// example, page 1 of 30 plugins draws 2 items.
		for(int i = 0; i < 28; i++) {
			if(pages * 28 + i >= plugins.size()) {
				next = false;
				break;
			}
			Plugin_ p = plugins.get((pages * 28) + i);
			// Lay out the page in rows of 7 slots, offset by one from the border
			int y = (int) Math.floor(i / 7.0);
			// For example, i = 9 gives y = 1 and x = 2, which is drawn at slot (3,2).
			int x = i - (7 * y);
			
			p.setX(1 + x);
			p.setY(1 + y);
			
			putItem(1 + x, 1 + y, new JItemBuilder().setMaterial(Material.BOOK).setAmount(1)
					.setName(new JChatBuilder().append(p.getPlugin().getName()).getText())
					.addLore(new JChatBuilder().append("See all the information about this process.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText())
					.getItem());
			// Only wrappers actually drawn are added, keeping curPlugins in step with the visible
			// books.
			curPlugins.add(p);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= plugins.size())
			next = false;

		if(next) {
			putItem(8, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder().append("Next").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
					.getItem());
		}
		
		if(previous) {
			putItem(0, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR)
					.setName(new JChatBuilder().append("Previous").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
					.getItem());
			next = true;
		}		
		
		putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText())
				.getItem());
		// updateGUI runs after all items are placed, so the page is shown complete.
		updateGUI();
	}
	
	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);		
	}
	
	/**
	 * Pairs a plugin with the slot where it is shown on the current page; x and y are -1 while it
	 * is not on screen.
	 */
	public class Plugin_ {
		private JavaPlugin plugin;
		private int x = -1, y = -1;
		
		public JavaPlugin getPlugin() {
			return plugin;
		}
		
		public void setPlugin(JavaPlugin plugin) {
			this.plugin = plugin;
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
