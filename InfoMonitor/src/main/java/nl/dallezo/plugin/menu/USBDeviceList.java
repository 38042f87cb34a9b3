/*
 * Lists USB devices in pages of 28 book items, seven across and four down. Previous and Next stars
 * sit on the bottom row, with a Back star between them that returns to the main menu. The
 * constructor keeps the raw device array, and initGUI wraps each device in a USBDevice that
 * records the slot it is drawn in, then lets updateList draw the current page. clicked uses those
 * recorded slots to find the device that was picked and opens its USBDeviceMenu, passing the same
 * array so that menu can rebuild this list.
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

import oshi.hardware.UsbDevice;

public class USBDeviceList extends JGUI {

	/**
	 * Every wrapped device, in array order; each page shows a 28-entry window of it.
	 */
	private List<USBDevice> devices;
	/**
	 * Only the entries drawn on the current page; clicked searches these.
	 */
	private List<USBDevice> curDevices;

	/**
	 * The raw array this list was built from, passed on to each device menu.
	 */
	private UsbDevice[] us;
	
	/**
	 * Decide which arrow stars updateList draws; they are recomputed on each redraw.
	 */
	private boolean next = true, previous = false;
	/**
	 * Zero-based page index: page p shows entries p*28 to p*28+27.
	 */
	private int pages = 0;
	
	public USBDeviceList(Plugin plugin, Player player, UsbDevice[] devices) {
		super("InfoMonitor", 9*6, plugin, player);
		
		setCancelMovement(true);
		
		this.us = devices;
	}

	@Override
	public void initGUI() {
		devices = Collections.synchronizedList(new ArrayList<USBDevice>());
		curDevices = Collections.synchronizedList(new ArrayList<USBDevice>());
		
		for (UsbDevice u : us) {
			USBDevice d = new USBDevice();
			d.setUSBDevice(u);
			
			devices.add(d);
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
			if(pages > 0)
				pages--;
			
			updateList();
			getPlayer().updateInventory();
		} else if(x == 8 && y == 5) {
			// The page only moves forward if the next page would start inside the list, e.g. with
			// 30 devices page 0 advances (28 < 30) but page 1 stays (56 >= 30).
			if(((pages + 1) * 28) < devices.size()) 
				pages++;
			
			updateList();
			getPlayer().updateInventory();
		} else if(x == 4 && y == 5) {
			close();

			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else {
			// Other clicks are matched against the coordinates each listed device received in
			// updateList; an empty slot matches no device and is ignored.
			for(USBDevice device : curDevices) {
				if(device.getX() == x && device.getY() == y) {
					close();

					USBDeviceMenu menu = new USBDeviceMenu(getPlugin(), getPlayer(), device, us);
					menu.setInventory(getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
		
	}
	
	private void updateList() {
		clear();
		
		// Walking backward while removing keeps the remaining indexes valid, and each dropped
		// entry's slot is reset to -1 first.
		for(int i=curDevices.size() - 1; i>=0; i--) {
			USBDevice device = curDevices.get(i);
			device.setX(-1);
			device.setY(-1);
			
			curDevices.remove(device);
		}
		
		if(pages > 0)
			previous = true;
		else
			previous = false;
		
		for(int i=0; i<28; i++) {
			// next is cleared when the page runs out.
			if(pages*28 + i >= devices.size()) {
				next = false;
				
				break;
			}
			
			USBDevice u = devices.get(pages*28 + i);
			
			// Index i maps to a grid seven wide, shifted by one, e.g. i = 9 gives y = 1 and x = 2,
			// so slot (3, 2).
			int y = (int)(Math.floor(i / 7D));
			int x = i - y*7;
			
			u.setX(1 + x);
			u.setY(1 + y);
			
			putItem(1 + x, 1 + y, 
					new JItemBuilder().setMaterial(Material.BOOK).setAmount(1)
							.setName(new JChatBuilder().append(u.getUSBDevice().getName()).getText())
							.addLore(new JChatBuilder().append("See all the information about this device.").getText())
							.addLore(new JChatBuilder().append("> Click me for more information <").getText())
							.getItem());
			
			curDevices.add(u);
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= devices.size())
			next = false;

		if(next) {
			putItem(8, 5,
					new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Next").getText())
							.addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
							.getItem());
		}
		if(previous) {
			putItem(0, 5,
					new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Previous").getText())
							.addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
							.getItem());
			
			// Re-arming next lets an earlier page draw Next again: with 30 devices, page 1 clears
			// next at entry 30, and stepping back to page 0 shows Next.
			next = true;
		}
		
		putItem(4, 5,
				new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
						.addLore(new JChatBuilder().append("> Click me to go back <").getText())
						.getItem());
		
		updateGUI();	
	}
	
	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

	/**
	 * Pairs a device with the slot it occupies on the current page; -1 in both coordinates means
	 * it is not drawn.
	 */
	public class USBDevice {

		private UsbDevice device;
		
		private int x = -1;
		private int y = -1;
		
		public UsbDevice getUSBDevice() {
			return device;
		}
		
		public void setUSBDevice(UsbDevice device) {
			this.device = device;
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
