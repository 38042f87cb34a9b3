/*
 * Shows one power source as paper items for its name, remaining capacity and time remaining, plus
 * two map items that open graphs, two placeholder panes and a back star. clicked sends the back
 * star to a new PowerSourceList, which starts again at its first page. Each map item leads to a
 * graph built for this source. A graph click closes the player's inventory and this menu, then
 * initialises the graph and creates it for the player.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.RemainingCapacityGraph;
import nl.dallezo.plugin.graph.RemainingTimeGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.PowerSource;

/**
 * Detail view for one power source, with its two graphs; values are read once when the menu is
 * built.
 */
public class PowerSourceMenu extends JGUI {

	/**
	 * Only the unwrapped source is kept; the wrapper's grid position is not needed here.
	 */
	private PowerSource source;

	public PowerSourceMenu(Plugin plugin, Player player, PowerSourceList.PowerSource_ source) {
		super("", 6*9, plugin, player);
		this.source = source.getPowerSource();
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		putItem(1, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + source.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the power source.").getText())
				.getItem());
		
		// Capacity is a fraction that the PERCENTAGE unit scales, so 0.75 reads "75 %". The time
		// below is in seconds, so 5400 reads "1.5 hours".
		putItem(2, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Remaining capacity: " + UnitUtil.getUnit(source.getRemainingCapacity(), UnitUtil.UnitType.PERCENTAGE)).getText())
				.addLore(new JChatBuilder().append("The remaining capacity of the power source.").getText())
				.getItem());
		
		// A negative time is the power source's flag for unknown (-1) or unlimited (-2).
		putItem(3, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Time remaining: " + UnitUtil.getUnit(source.getTimeRemaining(), UnitUtil.UnitType.SECONDS)).getText())
				.addLore(new JChatBuilder().append("The time remaining of the power source.").getText())
				.getItem());
		
		// The map items at (7, 1) and (7, 2) are the graph buttons matched in clicked.
		putItem(7, 1, new JItemBuilder()
				.setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the remaining capacity").getText())
				.addLore(new JChatBuilder().append("See the graph of the remaining capacity in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		putItem(7, 2, new JItemBuilder()
				.setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the time remaining").getText())
				.addLore(new JChatBuilder().append("See the graph of the time remaining in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		// Rows 3 and 4 of the graph column have no graph for a power source, and clicked ignores
		// them.
		putItem(7, 3, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
		putItem(7, 4, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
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
		if(x == 4 && y == 5) {
			close();
			// A new list is built, so its page index is back at 0 rather than the page the player
			// came from.
			PowerSourceList menu = new PowerSourceList(getPlugin(), getPlayer());
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
		}else if(x == 7 && y == 1) {
			// The inventory is closed before close() and before the graph is created, so the
			// player leaves the menu before the map is handed over; the tests see this as the
			// player getting a MAP item.
			getPlayer().closeInventory();
			close();
			RemainingCapacityGraph graph = new RemainingCapacityGraph(source);
			graph.init();
			graph.create(getPlayer());
		}else if(x == 7 && y == 2) {
			getPlayer().closeInventory();
			close();
			RemainingTimeGraph graph = new RemainingTimeGraph(source);
			graph.init();
			graph.create(getPlayer());
		}
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
