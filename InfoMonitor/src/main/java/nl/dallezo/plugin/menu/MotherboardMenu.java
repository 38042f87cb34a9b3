/*
 * Shows the motherboard's model, manufacturer, version and serial number from the shared
 * DataManager.motherboard as paper items in row 1, fills column 7 with "No Graph" panes, and
 * places a Back star at (4, 5). The only click it answers is Back, which returns one level up to a
 * new ModelMenu using the same close, inventory handover, init and changeGUI steps the other menus
 * use.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.Baseboard;

public class MotherboardMenu extends JGUI {

	public MotherboardMenu(Plugin plugin, Player player) {
		// Unlike MainMenu and ModelMenu, this menu passes an empty title; the size stays 54.
		super("", 54, plugin, player);
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// The baseboard is used without a null check, so DataManager.motherboard must be set
		// before initGUI runs. Getter values that are null show as "null" in the item names
		// through string concatenation.
		Baseboard motherboard = DataManager.motherboard;
		putItem(1, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Model: " + motherboard.getModel()).getText()).addLore(new JChatBuilder().append("The model of the motherboard.").getText()).getItem());
		putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Manufacturer: " + motherboard.getManufacturer()).getText()).addLore(new JChatBuilder().append("The manufacturer of the motherboard.").getText()).getItem());
		putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Version: " + motherboard.getVersion()).getText()).addLore(new JChatBuilder().append("The version of the motherboard.").getText()).getItem());
		putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Serial number: " + motherboard.getSerialNumber()).getText()).addLore(new JChatBuilder().append("The serial number of the motherboard.").getText()).getItem());
		// Graph
		putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(4, 5,
				new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
						.addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Back leads to ModelMenu rather than MainMenu. Because a fresh ModelMenu is built, its
		// initGUI reads the system data from DataManager again.
		if (x == 4 && y == 5) {
			this.close();
			ModelMenu menu = new ModelMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
}
