/*
 * Lists the server's loaded worlds in pages of 28 book items, seven across and four down. Previous
 * and Next stars sit on the bottom row, with a Back star between them that leads to the server
 * menu. initGUI wraps each world from Bukkit.getWorlds in a World_ that records its drawn slot,
 * and updateList redraws the current page and those slots. clicked finds the chosen world by
 * matching the clicked slot against curWorlds and opens its WorldMenu. The world list is read once
 * in initGUI, so worlds loaded later do not appear in this instance.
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
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldList extends JGUI {

	/**
	 * All wrapped worlds, in the order Bukkit returned them.
	 */
	private List<World_> worlds;
	/**
	 * Entries on the current page only; every updateList clears and refills it.
	 */
	private List<World_> curWorlds;

	/**
	 * Decide which arrow stars updateList draws; page index p shows worlds p*28 to p*28+27.
	 */
	private boolean next = true, previous = false;
	private int pages = 0;
	
	public WorldList(Plugin plugin, Player player) {
		super("", 9*6, plugin, player);
		
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		worlds = Collections.synchronizedList(new ArrayList<World_>());
		curWorlds = Collections.synchronizedList(new ArrayList<World_>());
		
		List<World> ws = Bukkit.getWorlds();
		for(World world : ws) {
			World_ entry = new World_();
			entry.setWorld(world);
			
			worlds.add(entry);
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
		// Previous never moves below page zero; a click on page zero just redraws the same page.
		if(x == 0 && y == 5) {
			if(pages > 0)
				pages--;
			
			updateList();
			getPlayer().updateInventory();
		} else if(x == 8 && y == 5) {
			// With 56 worlds, page 0 advances (28 < 56) but page 1 stays put, because 56 is not
			// below 56.
			if(((pages + 1) * 28) < worlds.size()) 
				pages++;
			
			updateList();
			getPlayer().updateInventory();
		} else if(x == 4 && y == 5) {
			close();

			ServerMenu menu = new ServerMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else {
			// Other clicks are matched against the slots recorded in updateList; an empty slot
			// matches no world and is ignored.
			for(World_ world : curWorlds) {
				if(world.getX() == x && world.getY() == y) {
					close();

					WorldMenu menu = new WorldMenu(getPlugin(), getPlayer(), world);
					menu.setInventory(getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
		
	}
	
	private void updateList() {
		clear();
		
		// Walking backward while removing keeps the indexes valid, and each dropped entry's
		// coordinates are reset to -1 first.
		for(int i=curWorlds.size() - 1; i>=0; i--) {
			World_ world = curWorlds.get(i);
			world.setX(-1);
			world.setY(-1);
			
			curWorlds.remove(world);
		}
		
		if(pages > 0)
			previous = true;
		else
			previous = false;
		
		for(int i=0; i<28; i++) {
			// next becomes false when the list ends before 28 entries fill this page.
			if(pages*28 + i >= worlds.size()) {
				next = false;
				
				break;
			}
			
			World_ entry = worlds.get(pages*28 + i);
			
			// The row is i / 7 and the column the remainder, both shifted by one, so entries fill
			// columns 1 to 7 and rows 1 to 4; i = 27 lands on slot (7, 4).
			int y = (int)(Math.floor(i / 7D));
			int x = i - y*7;
			
			entry.setX(1 + x);
			entry.setY(1 + y);
			
			putItem(1 + x, 1 + y, 
					new JItemBuilder().setMaterial(Material.BOOK).setAmount(1)
							.setName(new JChatBuilder().append(entry.getWorld().getName()).getText())
							.addLore(new JChatBuilder().append("See all the information about this world.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText())
							.getItem());
			
			curWorlds.add(entry);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= worlds.size())
			next = false;

		if(next) {
			putItem(8, 5,
					new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Next").getText())
							.addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
							.getItem());
		}
		if(previous) {
			putItem(0, 5,
					new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Previous").getText())
							.addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
							.getItem());
			
			// Re-arming next means the following redraw starts with Next enabled and clears it
			// only if that page runs short or ends the list.
			next = true;
		}
		
		putItem(4, 5,
				new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
						.addLore(new JChatBuilder().append("> Click me to go back <").getText())
						.getItem());
		
		updateGUI();	
	}
	
	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

	/**
	 * Pairs a world with the slot it occupies on the current page; -1 in both coordinates means it
	 * is not drawn.
	 */
	public class World_ {

		private World world;
		
		private int x = -1;
		private int y = -1;
		
		public World getWorld() {
			return world;
		}
		
		public void setWorld(World world) {
			this.world = world;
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
