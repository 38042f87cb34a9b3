/*
 * Shows the current processor load in a 54-slot inventory menu reached from ProcessorMenu, reading
 * from the processor object held statically in DataManager. initGUI formats three load figures
 * through UnitUtil, then places three graph buttons in column 7 and a back button. clicked either
 * rebuilds ProcessorMenu in the same inventory or closes the inventory and gives the player one of
 * three load graphs. The figures are a snapshot taken when initGUI runs.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.graph.CPULoadBTGraph;
import nl.dallezo.plugin.graph.CPULoadGraph;
import nl.dallezo.plugin.graph.CoreLoadBTGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.CentralProcessor;

public class LoadMenu extends JGUI {

	public LoadMenu(Plugin plugin, Player player) {
		super("", 54, plugin, player);
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// The processor is shared through DataManager rather than owned by this menu, so every
		// read goes to the same object that other code can reach.
		CentralProcessor processor = DataManager.processor;
		
		// System CPU load and load between ticks are fractions, so UnitUtil formats them as
		// PERCENTAGE.
		this.putItem(1, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("CPU load: " + UnitUtil.getUnit(processor.getSystemCpuLoad(), UnitUtil.UnitType.PERCENTAGE)).getText()).addLore(new JChatBuilder().append("The current CPU load.").getText()).getItem());
		// The load average counts tasks, not a fraction, so it is shown as a plain number.
		this.putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("CPU load average: " + UnitUtil.getUnit(processor.getSystemLoadAverage(), UnitUtil.UnitType.NUMBER)).getText()).addLore(new JChatBuilder().append("The average CPU load.").getText()).getItem());
		this.putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("CPU load between ticks: " + UnitUtil.getUnit(processor.getSystemCpuLoadBetweenTicks(), UnitUtil.UnitType.PERCENTAGE)).getText()).addLore(new JChatBuilder().append("The CPU load between the last two ticks.").getText()).getItem());
		
		// Column 7, rows 1 to 3, holds the graph buttons handled in clicked, and row 4 holds a
		// filler.
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the CPU load").getText()).addLore(new JChatBuilder().append("See the graph of the CPU load in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the CPU load between ticks").getText()).addLore(new JChatBuilder().append("See the graph of the CPU load between ticks in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the CPU load for each core").getText()).addLore(new JChatBuilder().append("See the graph of the CPU load for each core in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		
		// The back button leads to ProcessorMenu, one level up, rather than to MainMenu.
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText()).addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Any slot not matched here, including the three info papers, does nothing.
		if (x == 4 && y == 5) {
			this.close();
			ProcessorMenu menu = new ProcessorMenu(this.getPlugin(), this.getPlayer());
			// ProcessorMenu takes over this inventory before init and changeGUI, so the player's
			// window stays open.
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 7 && y == 1) {
			// The graph branches close the player's inventory and this menu, then init the graph
			// and create it for the player. These graphs take no constructor arguments, unlike the
			// disk graphs.
			this.getPlayer().closeInventory();
			this.close();
			CPULoadGraph graph = new CPULoadGraph();
			graph.init();
			graph.create(this.getPlayer());
		} else if (x == 7 && y == 2) {
			this.getPlayer().closeInventory();
			this.close();
			CPULoadBTGraph graph = new CPULoadBTGraph();
			graph.init();
			graph.create(this.getPlayer());
		} else if (x == 7 && y == 3) {
			this.getPlayer().closeInventory();
			this.close();
			CoreLoadBTGraph graph = new CoreLoadBTGraph();
			graph.init();
			graph.create(this.getPlayer());
		}
	}

	@Override
	public void closeGUI() {
		// Sends the shared closing message built from InfoMonitor's static prefix, closing text
		// and suffix.
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
