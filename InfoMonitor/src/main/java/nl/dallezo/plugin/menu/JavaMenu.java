/*
 * Shows facts about the running Java runtime in a 54-slot inventory menu titled InfoMonitor. It
 * holds twelve paper items, and each one names a JVM system property and its value. The values are
 * fetched with System.getProperty when initGUI runs, so they describe the JVM the server runs in.
 * Column 7 holds only filler panes, and the single active slot, (4, 5), returns the player to
 * MainMenu within the same inventory.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class JavaMenu extends JGUI {

	/**
	 * There are no fields, because all data comes from system properties; the constructor only
	 * sets the title, the size and movement cancelling.
	 */
	public JavaMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 54, plugin, player);
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// If a property is absent, getProperty returns null and string concatenation prints the
		// word null instead of failing. Items fill columns 1 to 5 row by row: rows 1 and 2 hold
		// five items each, and row 3 holds the last two.
		this.putItem(1, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Version: " + System.getProperty("java.version")).getText()).addLore(new JChatBuilder().append("The version of Java.").getText()).getItem());
		this.putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Vendor: " + System.getProperty("java.vendor")).getText()).addLore(new JChatBuilder().append("The vendor of the Java version.").getText()).getItem());
		this.putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Vendor URL: " + System.getProperty("java.vendor.url")).getText()).addLore(new JChatBuilder().append("The URL of the Java vendor.").getText()).getItem());
		this.putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Home: " + System.getProperty("java.home")).getText()).addLore(new JChatBuilder().append("The folder were the JRE is stored.").getText()).getItem());
		this.putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Runtime name: " + System.getProperty("java.runtime.name")).getText()).addLore(new JChatBuilder().append("The name of the Java runtime.").getText()).getItem());
		this.putItem(1, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Runtime version: " + System.getProperty("java.runtime.version")).getText()).addLore(new JChatBuilder().append("The version of the Java runtime.").getText()).getItem());
		this.putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("VM name: " + System.getProperty("java.vm.name")).getText()).addLore(new JChatBuilder().append("The name of the Java VM.").getText()).getItem());
		this.putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("VM version: " + System.getProperty("java.vm.version")).getText()).addLore(new JChatBuilder().append("The version of the Java VM.").getText()).getItem());
		this.putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("VM vendor: " + System.getProperty("java.vm.vendor")).getText()).addLore(new JChatBuilder().append("The vendor of the Java VM.").getText()).getItem());
		this.putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Specification name: " + System.getProperty("java.specification.name")).getText()).addLore(new JChatBuilder().append("The name of the Java specification.").getText()).getItem());
		this.putItem(1, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Specification version: " + System.getProperty("java.specification.version")).getText()).addLore(new JChatBuilder().append("The version of the Java specification.").getText()).getItem());
		this.putItem(2, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Specification vendor: " + System.getProperty("java.specification.vendor")).getText()).addLore(new JChatBuilder().append("The vendor of the Java specification.").getText()).getItem());
		
		// All four graph slots in column 7 hold the "No Graph" filler used for missing graphs in
		// the other menus, and none of them is handled in clicked.
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		
		// The back button at (4, 5) is the only position that clicked responds to.
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText()).addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		// displayGUI(player) shows the inventory, and updateInventory then resends its contents to
		// the client.
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y) {
		// Only (4, 5) triggers an action; a click on any other slot is ignored.
		if (x == 4 && y == 5) {
			this.close();
			MainMenu menu = new MainMenu(this.getPlugin(), this.getPlayer());
			// This menu is closed first, then MainMenu gets this inventory before init and
			// changeGUI, so the player's window is never closed during the switch.
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// Sends the same closing message as the other menus: prefix, closing text and suffix from
		// InfoMonitor.
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
}
