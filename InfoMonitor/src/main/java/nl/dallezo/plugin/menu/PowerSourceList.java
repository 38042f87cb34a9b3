/*
 * Pages through the power sources in DataManager.powersources. initGUI wraps each source in a
 * PowerSource_ and calls updateList. updateList lays out the current page as up to 28 books in a 7
 * by 4 grid (columns 1 to 7, rows 1 to 4) and records each book's position on its wrapper. clicked
 * first checks the bottom-row buttons: previous at (0, 5), next at (8, 5) and back at (4, 5).
 * Otherwise it opens the menu of the wrapper whose stored position matches the click. The pages
 * field is the zero-based index of the page shown.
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

import oshi.hardware.PowerSource;

/**
 * Paged menu listing every power source from DataManager.powersources, as NetworkList does for
 * the networks.
 */
public class PowerSourceList extends JGUI {
	
	/**
	 * Every wrapper, in the array's order; page p holds indices p * 28 to p * 28 + 27.
	 */
	private List<PowerSource_> sources;
	/**
	 * Only the wrappers on the page now shown, which are the only ones with a position other than
	 * -1.
	 */
	private List<PowerSource_> curSources;
	/**
	 * Whether the next button is drawn. updateList clears it on a last page and sets it back only
	 * when it draws a previous button.
	 */
	private boolean next = true;
	private boolean previous = false;
	private int pages = 0;

	public PowerSourceList(Plugin plugin, Player player) {
		super("InfoMonitor", 6*9, plugin, player);
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Both lists are rebuilt on each initGUI, so the menu shows the sources present in
		// DataManager at that moment.
		sources = Collections.synchronizedList(new ArrayList<>());
		curSources = Collections.synchronizedList(new ArrayList<>());
		
		for (PowerSource source : DataManager.powersources) {
			PowerSource_ n = new PowerSource_();
			n.setPowerSource(source);
			sources.add(n);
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
			// Stays at page 0 but still redraws.
			if(pages > 0)pages--;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x == 8 && y == 5) {
			// Advances only if the next page would hold at least one source. With 30 sources, page
			// 0 moves on since 28 < 30, and page 1 stays since 56 >= 30.
			if((pages + 1)*28 < sources.size())pages++;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x== 4 && y==5) {
			close();
			MainMenu menu =new MainMenu(getPlugin(), getPlayer());
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
    		return;
		}
		// Only wrappers on the page shown can match, because updateList resets the others to -1. A
		// click on an empty slot matches none and does nothing.
		for(PowerSource_ source : curSources) {
			if(source.getX() == x && source.getY() == y) {
				close();
	    		PowerSourceMenu menu = new PowerSourceMenu(getPlugin(), getPlayer(), source);
	    		menu.setInventory(getInventory());
	    		menu.init();
	    		menu.changeGUI();
			}
		}
	}
	private void updateList() {
		clear();
		// Walks backwards while removing, and resets each position to -1 so a wrapper left off the
		// new page no longer matches a click.
		for(int i = curSources.size() - 1; i >= 0; i--) {
			PowerSource_ source = curSources.get(i);
			source.setX(-1);
			source.setY(-1);
			curSources.remove(source);
		}
		if(pages > 0)previous = true;
		else previous = false;
		// 28 is the page size used throughout; it has to agree with the checks in clicked and
		// below.
		for(int i = 0; i < 7*4; i++) {
			if(pages*28 + i >= sources.size()) {
				next = false;
				break;
			}
			PowerSource_ n = sources.get(pages*28 + i);
			// Row-major placement: i = 9 gives y = 1 and x = 2, drawn at (3, 2).
			int y = (int) Math.floor(i/7D);
			int x = i - y*7;
			n.setX(1 + x);
			n.setY(1 + y);
			putItem(1 + x, 1 + y, new JItemBuilder()
					.setMaterial(Material.BOOK)
					.setAmount(1)
					.setName(new JChatBuilder().append(n.getPowerSource().getName()).getText())
					.addLore(new JChatBuilder().append("See all the information about this power source.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText())
					.getItem());
			curSources.add(n);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= sources.size())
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
			// Sets next back to true for later calls, since nothing else does; the following
			// updateList clears it again if its page is the last.
			next = true;
		}
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText())
				.getItem());
		// Pushes the redrawn items to the viewer after every page change.
		updateGUI();
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	/**
	 * Pairs a power source with the slot it occupies on the current page; -1 in x and y means it
	 * is not shown.
	 */
	public class PowerSource_ {
		
		private PowerSource source;
		private int x = -1;
		private int y = -1;
		
		public PowerSource getPowerSource() {
			return source;
		}
		
		public void setPowerSource(PowerSource source) {
			this.source = source;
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
