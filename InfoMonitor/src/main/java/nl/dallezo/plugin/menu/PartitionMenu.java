/*
 * Shows read-only details of one disk partition in a six-row inventory menu and lets the viewer go
 * back to the partition list. The constructor unwraps the chosen list entry into its HWPartition.
 * It keeps the partition array and the disk only so the back click can rebuild the PartitionList
 * it came from. initGUI lays out one paper item per property, a column of placeholder panes and a
 * back button, and clicked responds only to that back button.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.HWPartition;

public class PartitionMenu extends JGUI {
	
	private HWPartition partition;
	private HWPartition[] ps;
	private DiskList.Disk disk;
	
	public PartitionMenu(Plugin plugin, Player player, PartitionList.Partition partition, HWPartition[] ps, DiskList.Disk disk) {
		// A size of 9 * 6 gives nine columns and six rows, so the back button at (4, 5) sits in
		// the middle of the bottom row.
		super("", 9 * 6, plugin, player);
		this.partition = partition.getPartition();
		this.ps = ps;
		this.disk = disk;
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Property items fill row 1 from column 1 to 5 and continue on row 2 from column 1. Each
		// one carries its value in the item name and a fixed explanation in the lore.
		putItem(1, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Name: " + partition.getName())
						.getText())
				.addLore(new JChatBuilder()
						.append("The name of the partition.")
						.getText())
				.getItem());
		putItem(2, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Identification: " + partition.getIdentification())
						.getText())
				.addLore(new JChatBuilder()
						.append("The identification of the partition.")
						.getText())
				.getItem());
		putItem(3, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Type: " + partition.getType())
						.getText())
				.addLore(new JChatBuilder()
						.append("The type of the partition.")
						.getText())
				.getItem());
		// The size is the raw byte count from HWPartition run through UnitUtil with the BYTE unit
		// type, so the wording of the value depends on that helper.
		putItem(4, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Size: " + UnitUtil.getUnit(partition.getSize(), UnitUtil.UnitType.BYTE))
						.getText())
				.addLore(new JChatBuilder()
						.append("The size of the partition.")
						.getText())
				.getItem());
		putItem(5, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Minor: " + partition.getMinor())
						.getText())
				.addLore(new JChatBuilder()
						.append("The minor of the partition.")
						.getText())
				.getItem());
		
		putItem(1, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Major: " + partition.getMajor())
						.getText())
				.addLore(new JChatBuilder()
						.append("The major of the partition.")
						.getText())
				.getItem());
		putItem(2, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("UUID: " + partition.getUuid())
						.getText())
				.addLore(new JChatBuilder()
						.append("The UUID of the partition.")
						.getText())
				.getItem());
		putItem(3, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Mount point: " + partition.getMountPoint())
						.getText())
				.addLore(new JChatBuilder()
						.append("The mount point of the partition.")
						.getText())
				.getItem());
		
		// No graph
		putItem(7, 1, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		// Column 7, rows 1 through 4, all get the same named pane, so the right side of the grid
		// is filled even though this view draws no graph.
		putItem(7, 2, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		putItem(7, 3, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		putItem(7, 4, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		
		// Back button
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder()
						.append("Back")
						.getText())
				.addLore(new JChatBuilder()
						.append("> Click me to go back <")
						.getText())
				.getItem());
	}

	@Override
	public void displayGUI() {
		// The menu opens for its own player, and updateInventory then makes the client redraw the
		// items.
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Only the back slot is handled, so clicks on the info items or the panes do nothing.
		if (x == 4 && y == 5) {
			this.close();
			// A new PartitionList is built from the array and disk kept at construction. It is
			// given this menu's inventory before init, and changeGUI then switches to it.
			PartitionList menu = new PartitionList(this.getPlugin(), this.getPlayer(), ps, disk);
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// Sends the shared closing message, built from the InfoMonitor prefix, text and suffix, to
		// the viewing player.
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
