/*
 * Shows one USB device's name, product ID, vendor, vendor ID and serial number as paper items,
 * with placeholder panes in column 7. The chest item opens a USBDeviceList of the devices
 * connected to this one. The Back star opens a fresh USBDeviceList built from the array this menu
 * was opened from, and both paths hand the new list this menu's inventory. Back from a connected
 * device's menu leads to the connected list, and Back from that list leads to the main menu, not
 * to the parent device.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.UsbDevice;

public class USBDeviceMenu extends JGUI {

	/**
	 * The underlying device, taken out of the list entry in the constructor.
	 */
	private UsbDevice device;
	/**
	 * The array the calling list was built from, kept so Back can rebuild that list.
	 */
	private UsbDevice[] devices;
	
	public USBDeviceMenu(Plugin plugin, Player player, USBDeviceList.USBDevice device, UsbDevice[] devices) {
		super("", 9*6, plugin, player);

		this.device = device.getUSBDevice();
		this.devices = devices;
		
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Apart from Back, this is the only item that clicked reacts to.
		putItem(1, 1,
				new JItemBuilder().setMaterial(Material.CHEST)
						.setName(new JChatBuilder().append("Connected devices").getText())
						.addLore(new JChatBuilder().append("See the list of all the connected devices.").getText())
						.addLore(new JChatBuilder().append("> Click me for more information <").getText())
						.getItem());
		
		// Each detail is read from the device when initGUI runs and is stored in the item name.
		putItem(2, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Name: " + device.getName()).getText())
						.addLore(new JChatBuilder().append("The name of the device.").getText()).getItem());
		putItem(3, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Product ID: " + device.getProductId()).getText())
						.addLore(new JChatBuilder().append("The product ID of the device.").getText()).getItem());
		putItem(4, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Vendor: " + device.getVendor()).getText())
						.addLore(new JChatBuilder().append("The vendor of the device.").getText()).getItem());
		putItem(5, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Vendor ID: " + device.getVendorId()).getText())
						.addLore(new JChatBuilder().append("The vendor ID of the device.").getText()).getItem());
		
		putItem(1, 2,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Serial number: " + device.getSerialNumber()).getText())
						.addLore(new JChatBuilder().append("The serial number of the device.").getText()).getItem());

		// Column 7 holds only stained-glass placeholders that clicked ignores.
		putItem(7, 1,
				new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
						.setName(new JChatBuilder().append("No Graph").getText())
						.getItem());
		putItem(7, 2,
				new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
						.setName(new JChatBuilder().append("No Graph").getText())
						.getItem());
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
		if(x == 1 && y == 1) {
			close();

			// If the device reports an empty array, the new list shows only its Back star.
			USBDeviceList menu = new USBDeviceList(getPlugin(), getPlayer(), device.getConnectedDevices());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if(x == 4 && y == 5) {
			close();

			// The rebuilt list starts on page zero, not on the page the device was picked from.
			USBDeviceList menu = new USBDeviceList(getPlugin(), getPlayer(), devices);
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		}
		
	}

	@Override
	public void closeGUI() {
		// Sends the closing message built from InfoMonitor's static prefix, text and suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
}
