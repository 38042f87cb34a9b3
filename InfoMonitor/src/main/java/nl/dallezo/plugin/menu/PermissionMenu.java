/*
 * Shows the name, description and default of one Bukkit permission in a six-row inventory menu,
 * with a back button in the bottom row. The constructor unwraps the clicked PermissionList entry.
 * It also keeps the whole permission list and the plugin entry, which are used only to build a new
 * PermissionList when slot (4, 5) is clicked. All other clicks are ignored.
 */
package nl.dallezo.plugin.menu;

import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;

public class PermissionMenu extends JGUI {
	
	private Permission permission;
	private List<Permission> permissions;
	private PluginList.Plugin_ plugin;
	
	public PermissionMenu(Plugin plugin, Player player, PermissionList.Permission_ permission, List<Permission> permissions, PluginList.Plugin_ pluginEntry) {
		super("", 9 * 6, plugin, player);
		// Only the Permission inside the entry is kept; the entry's slot coordinates are not
		// needed here.
		this.permission = permission.getPermission();
		this.permissions = permissions;
		this.plugin = pluginEntry;
		this.setCancelMovement(true);
	}
	
	@Override
	public void initGUI() {
		putItem(1, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Name: " + permission.getName())
						.getText())
				.addLore(new JChatBuilder()
						.append("The name of the permission.")
						.getText())
				.getItem());
		putItem(2, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Description: " + permission.getDescription())
						.getText())
				.addLore(new JChatBuilder()
						.append("The description of the permission.")
						.getText())
				.getItem());
		// getDefault() returns a PermissionDefault enum and name() gives its constant name, so the
		// item shows a value such as OP or TRUE.
		putItem(3, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder()
						.append("Default: " + permission.getDefault().name())
						.getText())
				.addLore(new JChatBuilder()
						.append("The default value of the permission.")
						.getText())
				.getItem());
		
		// No graph
		putItem(7, 1, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		// Column 7, rows 1 to 4, carry the same named pane, filling the right side because this
		// view draws no graph.
		putItem(7, 2, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		putItem(7, 3, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		putItem(7, 4, new JItemBuilder()
				.setMaterial(Material.STAINED_GLASS_PANE)
				.setColor((byte) 15)
				.setName(new JChatBuilder()
						.append("No Graph")
						.getText())
				.getItem());
		
		// Back button
		putItem(4, 5, new JItemBuilder()
				.setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder()
						.append("Main Menu")
						.getText())
				.addLore(new JChatBuilder()
						.append("> Click me to go to the main menu <")
						.getText())
				.getItem());
	}

	@Override
	public void displayGUI() {
		// The menu opens for its own player, and updateInventory then makes the client redraw the
		// items.
		this.displayGUI(this.getPlayer());
		this.getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Only the bottom-center slot is handled; the info items and panes do nothing when
		// clicked.
		if (x == 4 && y == 5) {
			this.close();
			// The rebuilt list starts on page 0, because every new PermissionList begins with
			// pages at 0. It receives this menu's inventory before init and changeGUI.
			PermissionList menu = new PermissionList(this.getPlugin(), this.getPlayer(), permissions, plugin);
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// Sends the shared closing message from the InfoMonitor prefix, text and suffix to the
		// viewing player.
		this.getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
