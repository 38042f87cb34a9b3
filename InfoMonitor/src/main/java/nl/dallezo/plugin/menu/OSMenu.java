/*
 * Shows facts about the host operating system as paper items, read from the shared DataManager os
 * and version objects when initGUI runs. The platform name comes from SystemInfo instead of from
 * the os object. The graph column holds four filler panes. The only active slot is Back at (4,5),
 * which rebuilds MainMenu on the same inventory.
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

import oshi.SystemInfo;
import oshi.software.os.OperatingSystem;
import oshi.software.os.OperatingSystemVersion;

public class OSMenu extends JGUI {

	public OSMenu(Plugin plugin, Player player) {
		// Uses the same 54-slot, six-row layout as the other menus, with item movement cancelled.
		super("InfoMonitor", 6*9, plugin, player);
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Both values come from DataManager; apart from the platform name, this menu does not
		// query the system itself.
		OperatingSystem os = DataManager.os;
		OperatingSystemVersion version = DataManager.version;
		
		// Name is the enum constant name of the current platform, not a string taken from the os
		// object.
		putItem(1, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + SystemInfo.getCurrentPlatformEnum().name()).getText())
				.addLore(new JChatBuilder().append("The name of the operating system.").getText())
				.getItem());
		
		putItem(2, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Family: " + os.getFamily()).getText())
				.addLore(new JChatBuilder().append("The family of the operating system.").getText())
				.getItem());
		
		putItem(3, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Manufacturer: " + os.getManufacturer()).getText())
				.addLore(new JChatBuilder().append("The manufacturer of the operating system.").getText())
				.getItem());
		
		putItem(4, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Version: " + version.getVersion()).getText())
				.addLore(new JChatBuilder().append("The version of the operating system.").getText())
				.getItem());
		
		putItem(5, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Code name: " + version.getCodeName()).getText())
				.addLore(new JChatBuilder().append("The code name of the operating system.").getText())
				.getItem());
		
		putItem(1, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Build number: " + version.getBuildNumber()).getText())
				.addLore(new JChatBuilder().append("The build number of the operating system.").getText())
				.getItem());
		
		// Column 7 rows 1 to 4 are filled with No Graph panes, keeping the layout of the detail
		// menus that do have graph buttons.
		putItem(7, 1, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
		putItem(7, 2, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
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
		// Clicks on any other slot are ignored.
		if(x == 4 && y == 5) {
			close();
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
    		return;
		}
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
