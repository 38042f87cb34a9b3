/*
 * Lists the partitions of one disk as a paged grid of book items, 28 per page. The array and the
 * DiskList.Disk passed in are kept for two uses: Back rebuilds that disk's DiskMenu, and a clicked
 * book opens PartitionMenu with the chosen partition, the full array and the disk. initGUI wraps
 * each array entry in a Partition holder. updateList draws the current page and records each
 * holder's slot, and clicked maps slots back to holders.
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
import org.bukkit.plugin.Plugin;

import oshi.hardware.HWPartition;

public class PartitionList extends JGUI {

	/**
	 * Partitions as given by the caller, kept to pass on to PartitionMenu.
	 */
	private HWPartition[] ps;
	private List<Partition> partitions;
	private List<Partition> curPartitons;
	private boolean next = true;
	private boolean previous = false;
	private int pages = 0;
	/**
	 * The disk these partitions belong to, needed to return to its DiskMenu.
	 */
	private DiskList.Disk disk;

	public PartitionList(Plugin plugin, Player player, HWPartition[] partitions, DiskList.Disk disk) {
		super("", 6*9, plugin, player);
		setCancelMovement(true);
		this.ps = partitions;
		this.disk = disk;
	}

	@Override
	public void initGUI() {
		partitions = Collections.synchronizedList(new ArrayList<>());
		curPartitons = Collections.synchronizedList(new ArrayList<>());
		
		// The order of the array decides the order on the pages; an empty array draws no books and
		// no Next star.
		for (HWPartition partition : ps) {
			Partition d = new Partition();
			d.setPartition(partition);
			partitions.add(d);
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
			if(pages > 0)pages--;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x == 8 && y == 5) {
			// Next only advances while a later page has items. With 40 partitions on page 0, 28 <
			// 40, so page 1 shows indexes 28 to 39.
			if((pages + 1)*28 < partitions.size())pages++;
			updateList();
			getPlayer().updateInventory();
			return;
		}else if(x== 4 && y==5) {
			close();
			DiskMenu menu =new DiskMenu(getPlugin(), getPlayer(), disk);
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
    		return;
		}
		
		for(Partition partition : curPartitons) {
			if(partition.getX() == x && partition.getY() == y) {
				close();
	    		// PartitionMenu receives the whole array and the disk as well as the chosen
	    		// holder.
	    		PartitionMenu menu = new PartitionMenu(getPlugin(), getPlayer(), partition, ps, disk);
	    		menu.setInventory(getInventory());
	    		menu.init();
	    		menu.changeGUI();
			}
		}
	}
	
	private void updateList() {
		clear();
		// Old holders lose their slot before removal, so they cannot match a click once another
		// page is shown.
		for(int i = curPartitons.size() - 1; i >= 0; i--) {
			Partition partition = curPartitons.get(i);
			partition.setX(-1);
			partition.setY(-1);
			curPartitons.remove(partition);
		}
		if(pages > 0)previous = true;
		else previous = false;
		for(int i = 0; i < 7*4; i++) {
			if(pages*28 + i >= partitions.size()) {
				next = false;
				break;
			}
			Partition p = partitions.get(pages*28 + i);
			// i runs from 0 to 27: i=20 gives y=2, x=6, so the book sits in slot (7,3).
			int y = (int) Math.floor(i/7D);
			int x = i - y*7;
			p.setX(1 + x);
			p.setY(1 + y);
			putItem(1 + x, 1 + y, new JItemBuilder()
					.setMaterial(Material.BOOK)
					.setAmount(1)
					.setName(new JChatBuilder().append(p.getPartition().getName()).getText())
					.addLore(new JChatBuilder().append("See all the information about this partition.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText())
					.getItem());
			curPartitons.add(p);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= partitions.size())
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
			next = true;
		}
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText())
				.getItem());
		// This list redraws with changeGUI at the point where NetworkList calls updateGUI.
		changeGUI();
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

	/**
	 * Links a partition to its slot on the current page; -1 means it is not shown.
	 */
	public class Partition {
		
		private HWPartition partition;
		private int x = -1;
		private int y = -1;
		
		public HWPartition getPartition() {
			return partition;
		}
		
		public void setPartition(HWPartition partition) {
			this.partition = partition;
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
