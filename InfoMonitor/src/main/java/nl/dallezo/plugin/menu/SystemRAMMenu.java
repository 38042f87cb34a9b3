/*
 * Builds a 54-slot menu that shows the host's memory and swap figures as named paper items. Two
 * map items replace the menu with a RAM graph or a swap-file graph, and a star returns to the main
 * menu. initGUI reads DataManager's static memory object and swap fields once and formats each
 * value into an item name through UnitUtil.getUnit, so the figures are those of the moment the
 * items were built. clicked maps slot coordinates to actions, and every path that leaves the menu
 * calls close before building the next screen.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.graph.SwapFilesGraph;
import nl.dallezo.plugin.graph.SystemRAMGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.GlobalMemory;

public class SystemRAMMenu extends JGUI {

	public SystemRAMMenu(Plugin plugin, Player player) {
		// The coordinates used below run 0 to 8 across and 0 to 5 down, which fits this 9*6 size.
		super("InfoMonitor", 9*6, plugin, player);

		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// A single read of the shared memory object: every RAM figure below comes from it, and the
		// swap figures come from DataManager's fields at this same moment.
		final GlobalMemory memory = DataManager.memory;

		// Used RAM is derived as total minus available, e.g. 16 GiB total with 6 GiB available
		// shows 10 GiB.
		putItem(1, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder()
								.append("RAM usage: " + UnitUtil.getUnit(memory.getTotal() - memory.getAvailable(), UnitUtil.UnitType.BYTE))
								.getText())
						.addLore(new JChatBuilder().append("The RAM usage of the system.").getText()).getItem());
		putItem(2, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Free RAM: " + UnitUtil.getUnit(memory.getAvailable(), UnitUtil.UnitType.BYTE)).getText())
						.addLore(new JChatBuilder().append("The free RAM left to use.").getText()).getItem());
		putItem(3, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Total RAM: " + UnitUtil.getUnit(memory.getTotal(), UnitUtil.UnitType.BYTE)).getText())
						.addLore(new JChatBuilder().append("The total RAM that can be used.").getText()).getItem());
		putItem(4, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Total swap files: " + UnitUtil.getUnit(DataManager.swaptotal, UnitUtil.UnitType.BYTE)).getText())
						.addLore(new JChatBuilder().append("The current size of all the swap files.").getText()).getItem());
		putItem(5, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Used swap files: " + UnitUtil.getUnit(DataManager.swapused, UnitUtil.UnitType.BYTE)).getText())
						.addLore(new JChatBuilder().append("The memory used for the swap files.").getText()).getItem());

		putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the RAM usage").getText())
				.addLore(new JChatBuilder().append("See the graph of the RAM usage in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the swap file usage").getText())
				.addLore(new JChatBuilder().append("See the graph of the swap file usage in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		// Rows 3 and 4 of column 7 hold only stained-glass placeholders, and clicked ignores them.
		putItem(7, 3,
				new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
						.setName(new JChatBuilder().append("No Graph").getText())
						.getItem());
		putItem(7, 4,
				new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
						.setName(new JChatBuilder().append("No Graph").getText())
						.getItem());

		putItem(4, 5,
				new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
						.addLore(new JChatBuilder().append("> Click me to go back <").getText())
						.getItem());
	}

	@Override
	public void displayGUI() {
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Only the back star and the two map items react; a click on any other slot does nothing.
		if(x == 4 && y == 5) {
			close();

			// The main menu is handed this menu's inventory before its init and changeGUI run.
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if(x == 7 && y == 1) {
			// The graph paths also close the player's open inventory before handing over, unlike
			// the back path, which passes its inventory on.
			getPlayer().closeInventory();
			close();

			// A fresh graph is built on each click, and init runs before create gives it to the
			// player.
			SystemRAMGraph graph = new SystemRAMGraph();
			graph.init();
			graph.create(getPlayer());
		} else if(x == 7 && y == 2) {
			getPlayer().closeInventory();
			close();

			SwapFilesGraph graph = new SwapFilesGraph();
			graph.init();
			graph.create(getPlayer());
		}
	}

	@Override
	public void closeGUI() {
		// Sends the closing message built from InfoMonitor's static prefix, text and suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
}
