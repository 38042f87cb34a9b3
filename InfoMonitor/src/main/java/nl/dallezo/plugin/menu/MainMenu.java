/*
 * Builds the plugin's top-level inventory menu: fourteen icons in two rows, with chests in row 2
 * for list screens and books in row 3 for detail screens, and sends each click to the matching
 * submenu. initGUI places items at (x, y) grid positions, and clicked matches the same pairs, so
 * the layout and the dispatch have to be changed together. A helpMode flag swaps each icon's
 * second lore line from a click hint to the "/im" subcommand that opens the same screen. Moving to
 * a submenu closes this menu, hands its inventory to a newly built menu, and then calls init and
 * changeGUI on that menu.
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

public class MainMenu extends JGUI {

	/**
	 * Picks which of the two item sets initGUI draws. The constructor sets it to false, so a menu
	 * shows click hints unless setHelpMode(true) is called before its items are placed.
	 */
	private boolean helpMode;
	
	/**
	 * The size 54 is the same one ModelMenu and MotherboardMenu pass, and clicked hands this
	 * menu's inventory to each submenu it opens.
	 */
	public MainMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 54, plugin, player);
		// Every new MainMenu starts in normal mode, including the ones built by the Back buttons
		// of submenus. Help mode has to be switched on afterwards through setHelpMode.
		helpMode = false;
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// The flag is read each time initGUI runs. Both branches place items at the same fourteen
		// positions, with the same materials, names and first lore line, and differ only in the
		// second lore line. A change to a position must therefore be made in both branches and in
		// clicked.
		if (!helpMode) {
			// Row 2, x 1 to 7, holds the chest icons for the list screens in left-to-right order:
			// plugins, players, networks, power sources, devices, disks and processes. clicked
			// maps each of these positions to that screen.
			putItem(1, 2, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Plugins").getText())
					.addLore(new JChatBuilder().append("See the list of all the plugins and information about them.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(2, 2, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Players").getText())
					.addLore(new JChatBuilder().append("See the list of all the players and information about them.").getText())
					.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(3, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Networks").getText())
							.addLore(new JChatBuilder().append("See the list of all the networks and information about them.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(4, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Power Sources").getText())
							.addLore(new JChatBuilder().append("See the list of all the power sources and information about them.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(5, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Devices").getText())
							.addLore(new JChatBuilder().append("See the list of all the devices and information about them.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(6, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Disks").getText())
							.addLore(new JChatBuilder().append("See the list of all the disks and information about them.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(7, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Processes").getText())
							.addLore(new JChatBuilder().append("See the list of all the processes and information about them.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			// line 3
			putItem(1, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Server Info").getText())
							.addLore(new JChatBuilder().append("See all the information about the server's RAM and the loaded things.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(2, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("System's RAM").getText())
							.addLore(new JChatBuilder().append("See all the information about the system's RAM and the swap files.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			// Model at (3, 3) opens ModelMenu, which in turn offers the BIOS and motherboard
			// screens; that is why this lore names all three.
			putItem(3, 3, new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Model").getText())
					.addLore(new JChatBuilder().append("See all the information about the model, BIOS and motherboard.").getText()).addLore(new JChatBuilder().append("> Click me for more information <").getText())
					.getItem());
			putItem(4, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Processor").getText())
							.addLore(new JChatBuilder().append("See all the information about the processor and the thread.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(5, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("OS").getText())
							.addLore(new JChatBuilder().append("See all the information about the OS.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(6, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Java").getText())
							.addLore(new JChatBuilder().append("See all the information about Java and it's VM.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
			putItem(7, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("User").getText())
							.addLore(new JChatBuilder().append("See all the information about the user.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
		} else {
			// In help mode the second lore line names the subcommand for the same screen instead
			// of the click hint; for example, Plugins at (1, 2) reads /im plugins. clicked does
			// not consult this flag, so clicks open the same menus in both modes.
			putItem(1, 2, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Plugins").getText())
					.addLore(new JChatBuilder().append("See the list of all the plugins and information about them.").getText())
					.addLore(new JChatBuilder().append("> Open me with \"/im plugins\" <").getText()).getItem());
			putItem(2, 2, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Players").getText())
					.addLore(new JChatBuilder().append("See the list of all the players and information about them.").getText())
					.addLore(new JChatBuilder().append("> Open me with \"/im players\" <").getText()).getItem());
			putItem(3, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Networks").getText())
							.addLore(new JChatBuilder().append("See the list of all the networks and information about them.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im networks\" <").getText()).getItem());
			putItem(4, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Power Sources").getText())
							.addLore(new JChatBuilder().append("See the list of all the power sources and information about them.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im powersources\" <").getText()).getItem());
			putItem(5, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Devices").getText())
							.addLore(new JChatBuilder().append("See the list of all the devices and information about them.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im devices\" <").getText()).getItem());
			putItem(6, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Disks").getText())
							.addLore(new JChatBuilder().append("See the list of all the disks and information about them.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im disks\" <").getText()).getItem());
			putItem(7, 2,
					new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Processes").getText())
							.addLore(new JChatBuilder().append("See the list of all the processes and information about them.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im processes\" <").getText()).getItem());
			// line 3
			putItem(1, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Server Info").getText())
							.addLore(new JChatBuilder().append("See all the information about the server's RAM and the loaded things.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im server\" <").getText()).getItem());
			putItem(2, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("System's RAM").getText())
							.addLore(new JChatBuilder().append("See all the information about the system's RAM and the swap files.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im system\" <").getText()).getItem());
			putItem(3, 3, new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Model").getText())
					.addLore(new JChatBuilder().append("See all the information about the model, BIOS and motherboard.").getText()).addLore(new JChatBuilder().append("> Open me with \"/im model\" <").getText())
					.getItem());
			putItem(4, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Processor").getText())
							.addLore(new JChatBuilder().append("See all the information about the processor and the thread.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im processor\" <").getText()).getItem());
			putItem(5, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("OS").getText())
							.addLore(new JChatBuilder().append("See all the information about the OS.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im os\" <").getText()).getItem());
			putItem(6, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("Java").getText())
							.addLore(new JChatBuilder().append("See all the information about Java and it's VM.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im java\" <").getText()).getItem());
			putItem(7, 3,
					new JItemBuilder().setMaterial(Material.BOOK).setName(new JChatBuilder().append("User").getText())
							.addLore(new JChatBuilder().append("See all the information about the user.").getText())
							.addLore(new JChatBuilder().append("> Open me with \"/im user\" <").getText()).getItem());
		}
	}
	
	/**
	 * Shows the menu to its own player through the inherited displayGUI(Player). It then calls
	 * Bukkit's updateInventory so the client refreshes the items it displays.
	 */
	@Override
	public void displayGUI() {
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	/**
	 * Maps a grid position to a submenu; any position without a branch, including every empty
	 * slot, does nothing. Each branch repeats the same steps in the same order: close this menu,
	 * build the target for the same plugin and player, give it this menu's inventory, then call
	 * init and changeGUI.
	 */
	@Override
	public void clicked(int x, int y) {
		// The branches are not tested in layout order; disks at (6, 2) comes first, for example.
		// Each (x, y) pair appears only once, so the order does not change which menu opens.
		if (x == 6 && y == 2) {
			this.close();
			DiskList menu = new DiskList(this.getPlugin(), this.getPlayer());
			// Every branch hands over the inventory before init and changeGUI. A new branch should
			// keep that same sequence.
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 3 && y == 2) {
			this.close();
			NetworkList menu = new NetworkList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 4 && y == 2) {
			this.close();
			PowerSourceList menu = new PowerSourceList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 5 && y == 2) {
			this.close();
			// Only the devices screen receives data through its constructor, the shared
			// DataManager.devices value. Every other screen here is built from the plugin and the
			// player alone.
			USBDeviceList menu = new USBDeviceList(this.getPlugin(), this.getPlayer(), DataManager.devices);
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 7 && y == 2) {
			this.close();
			ProcessList menu = new ProcessList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 2 && y == 2) {
			this.close();
			PlayerList menu = new PlayerList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 1 && y == 2) {
			this.close();
			PluginList menu = new PluginList(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}  else if (x == 1 && y == 3) {
			this.close();
			ServerMenu menu = new ServerMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 2 && y == 3) {
			this.close();
			SystemRAMMenu menu = new SystemRAMMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 3 && y == 3) {
			this.close();
			ModelMenu menu = new ModelMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 4 && y == 3) {
			this.close();
			ProcessorMenu menu = new ProcessorMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 5 && y == 3) {
			this.close();
			OSMenu menu = new OSMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 6 && y == 3) {
			this.close();
			JavaMenu menu = new JavaMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 7 && y == 3) {
			this.close();
			UserMenu menu = new UserMenu(this.getPlugin(), this.getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	/**
	 * Sends one chat message made of InfoMonitor's prefix, closing text and suffix, joined in that
	 * order with no separator added here.
	 */
	@Override
	public void closeGUI() {
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

	public boolean isHelpMode() {
		return helpMode;
	}

	/**
	 * Only stores the flag; the items change the next time initGUI runs.
	 */
	public void setHelpMode(boolean helpMode) {
		this.helpMode = helpMode;
	}

}
