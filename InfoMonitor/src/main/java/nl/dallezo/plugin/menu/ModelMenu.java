/*
 * Shows the computer's manufacturer, model and serial number, read from the shared
 * DataManager.system, along with two book icons that open BIOSMenu and MotherboardMenu and a Back
 * star that rebuilds MainMenu. initGUI places items on an (x, y) grid and clicked answers the same
 * positions. A new screen opens by closing this menu, handing over its inventory, and calling init
 * and changeGUI on the new menu.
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

import oshi.hardware.ComputerSystem;

public class ModelMenu extends JGUI {

	public ModelMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 54, plugin, player);
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// The system object is read from DataManager each time initGUI runs and is used without a
		// null check, so DataManager.system must be set before this menu is built. A getter that
		// returns null prints through string concatenation as, for example, "Model: null".
		ComputerSystem system = DataManager.system;
		putItem(1, 1, new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("BIOS").getText())
				.addLore(new JChatBuilder().append("See all the information about the BIOS.").getText()).getItem());
		putItem(2, 1, new JItemBuilder().setMaterial(Material.BOOK)
				.setName(new JChatBuilder().append("Motherboard").getText())
				.addLore(new JChatBuilder().append("See all the information about the motherboard.").getText())
				.getItem());
		putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Manufacturer: " + system.getManufacturer()).getText()).addLore(new JChatBuilder().append("The manufacturer of the computer.").getText()).getItem());
		putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Model: " + system.getModel()).getText()).addLore(new JChatBuilder().append("The model of the computer.").getText()).getItem());
		putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Serial number: " + system.getSerialNumber()).getText()).addLore(new JChatBuilder().append("The serial number of the computer.").getText()).getItem());
		// Graph
		putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		// Back sits at (4, 5), the same position MotherboardMenu uses. clicked opens a new
		// MainMenu, which starts with help mode off whatever mode the previous one had.
		putItem(4, 5,
				new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
						.addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	/**
	 * Only (1, 1), (2, 1) and (4, 5) react. The information papers in row 1 and the placeholder
	 * panes in column 7 have no branch, so clicking them does nothing.
	 */
	@Override
	public void clicked(int x, int y) {
		if (x == 1 && y == 1) {
			this.close();
			BIOSMenu menu = new BIOSMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 2 && y == 1) {
			this.close();
			MotherboardMenu menu = new MotherboardMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 4 && y == 5) {
			this.close();
			MainMenu menu = new MainMenu(this.getPlugin(), this.getPlayer());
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
