/*
 * Builds a 54-slot inventory menu for one physical disk taken from a DiskList entry. It shows the
 * disk's identity, size and I/O counters as paper items, three map buttons that open graphs, and a
 * back button. The disk values are read when initGUI runs and fixed into the item names, so the
 * figures stay as they were until the menu is built again. clicked maps the same x,y pairs that
 * initGUI fills to actions: it either switches to PartitionList or DiskList inside the current
 * inventory, or closes the inventory and gives the player a disk graph.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.DiskActivityGraph;
import nl.dallezo.plugin.graph.DiskBytesGraph;
import nl.dallezo.plugin.graph.DiskTransferGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.HWDiskStore;

public class DiskMenu extends JGUI {
	
	/**
	 * The hardware store that every label and graph reads from, taken from the list entry in the
	 * constructor.
	 */
	private HWDiskStore disk;
	/**
	 * The list entry itself, kept so it can be passed on to PartitionList together with the disk's
	 * partitions.
	 */
	private DiskList.Disk listDisk;

	public DiskMenu (Plugin plugin, Player player, DiskList.Disk disk) {
		super("", 54, plugin, player);
		this.disk = disk.getDisk();
		this.listDisk = disk;
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Partitions is the only clickable info slot, and (1, 1) must match the first branch of
		// clicked.
		this.putItem(1, 1, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Partitions").getText()).addLore(new JChatBuilder().append("See the list of all the partitions of this disk.").getText()).addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
		this.putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Name: " + disk.getName()).getText()).addLore(new JChatBuilder().append("The name of the disk.").getText()).getItem());
		this.putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Model: " + disk.getModel()).getText()).addLore(new JChatBuilder().append("The model of the disk.").getText()).getItem());
		this.putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Serial number: " + disk.getSerial()).getText()).addLore(new JChatBuilder().append("The serial number of the disk.").getText()).getItem());
		// Size, read bytes and written bytes go through UnitUtil as BYTE, while the read and write
		// counts on the next lines are shown as raw numbers.
		this.putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Size: " + UnitUtil.getUnit(disk.getSize(), UnitUtil.UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("The capacity of the disk.").getText()).getItem());
		this.putItem(1, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Reads: " + disk.getReads()).getText()).addLore(new JChatBuilder().append("Number of reads from the disk.").getText()).getItem());
		this.putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Read bytes: " + UnitUtil.getUnit(disk.getReadBytes(), UnitUtil.UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("Number of bytes read from the disk.").getText()).getItem());
		this.putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Writes: " + disk.getWrites()).getText()).addLore(new JChatBuilder().append("Number of writes to the disk.").getText()).getItem());
		this.putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Written bytes: " + UnitUtil.getUnit(disk.getWriteBytes(), UnitUtil.UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("Number of written bytes to the disk.").getText()).getItem());
		// OSHI reports transfer time in milliseconds, so the value is passed to UnitUtil as
		// MILLISECONDS.
		this.putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Transfer time: " + UnitUtil.getUnit(disk.getTransferTime(), UnitUtil.UnitType.MILLISECONDS)).getText()).addLore(new JChatBuilder().append("The time spend reading or writing to the disk.").getText()).getItem());
		
		// The graph buttons sit in column 7, rows 1 to 3, and each one is matched by a branch in
		// clicked; row 4 only gets a filler pane with no action.
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the bytes").getText()).addLore(new JChatBuilder().append("See the graph of the bytes in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the activity").getText()).addLore(new JChatBuilder().append("See the graph of the read and writes in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the transfer time").getText()).addLore(new JChatBuilder().append("See the graph of the transfer time in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		
		// The back button at (4, 5) leads to DiskList, not to the main menu.
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText()).addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		// The inventory is shown first, and updateInventory then resends its contents to the
		// client.
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Each branch compares the exact coordinates placed by initGUI; a click on any other slot,
		// including the info papers, does nothing.
		if (x == 1 && y == 1) {
			this.close();
			PartitionList menu = new PartitionList(this.getPlugin(), this.getPlayer(), this.disk.getPartitions(), this.listDisk);
			// The next menu is given this inventory before its init and changeGUI, and the
			// player's inventory is not closed here, unlike in the graph branches.
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 4 && y == 5) {
			this.close();
			DiskList menu = new DiskList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 7 && y == 1) {
			// The graph branches close the player's inventory as well as this menu, then init a
			// graph on the same disk before create hands it to the player.
			this.getPlayer().closeInventory();
			this.close();
			DiskBytesGraph graph = new DiskBytesGraph(this.disk);
			graph.init();
			graph.create(this.getPlayer());
		} else if (x == 7 && y == 2) {
			this.getPlayer().closeInventory();
			this.close();
			DiskActivityGraph graph = new DiskActivityGraph(this.disk);
			graph.init();
			graph.create(this.getPlayer());
		} else if (x == 7 && y == 3) {
			this.getPlayer().closeInventory();
			this.close();
			DiskTransferGraph graph = new DiskTransferGraph(this.disk);
			graph.init();
			graph.create(this.getPlayer());
		}
	}

	@Override
	public void closeGUI() {
		// Sends the same closing message as the other menus, built from InfoMonitor's static
		// prefix, closing text and suffix.
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
