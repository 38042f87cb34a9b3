/*
 * Builds a six-row inventory for one plugin and routes its clicks. initGUI totals the time and
 * calls of the plugin's timed listeners. It then places paper items for the plugin.yml facts and
 * those totals, plus two chests, a column of placeholders and a back star. Items are addressed as
 * (x, y), column then row. clicked maps three of those positions to a command list, a permission
 * list or the plugin list; each one gets this menu's inventory before it is initialised and shown.
 */
package nl.dallezo.plugin.menu;

import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.data.ListenerData;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.Plugin;

/**
 * Detail view for one plugin: its plugin.yml facts, the time and calls of its listeners as
 * DataManager timed them, and the ways to its commands and permissions.
 */
public class PluginMenu extends JGUI {

	/**
	 * The wrapper picked in the plugin list; its plugin is the key for the listener lookup, and
	 * the wrapper itself is passed on to the command and permission lists.
	 */
	private PluginList.Plugin_ plugin;
	/**
	 * Read once in the constructor, so initGUI and clicked both work from the same description
	 * object.
	 */
	private PluginDescriptionFile description;

	public PluginMenu(Plugin plugin, Player player, PluginList.Plugin_ plugin_) {
		// Empty title and 54 slots, six rows of nine, so x runs 0 to 8 and y 0 to 5. The slot
		// index is y * 9 + x, so (1, 1) is slot 10 and the back star at (4, 5) is slot 49.
		super("", 54, plugin, player);
		this.plugin = plugin_;
		this.description = plugin_.getPlugin().getDescription();
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Only the listeners wrapped when DataManager started are timed; time is in nanoseconds.
		long time = 0;
		long calls = 0;
		// The map has no entry for a plugin with no timed listeners. The null check then leaves
		// both totals at 0, and the listener count below reads 0.
		List<ListenerData> listeners = DataManager.listeners.get(plugin.getPlugin());
		if (listeners != null) {
			for (ListenerData l : listeners) {
				// Sums over every timed listener: two listeners at 3,000,000 and 500,000 ns, with
				// 4 and 2 calls, give 3,500,000 ns and 6 calls.
				time += l.getTime();
				calls += l.getCount();
			}
		}
		
		// The positions (1, 1) and (1, 2) are matched in clicked, so moving either chest needs the
		// same change there.
		putItem(1, 1, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Commands").getText())
				.addLore(new JChatBuilder().append("See the list of all the commands of this plugin.").getText())
				.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
		putItem(1, 2, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Permissions").getText())
				.addLore(new JChatBuilder().append("See the list of all the permissions of this plugin.").getText())
				.addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
		
		putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Name: " + description.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the plugin.").getText()).getItem());
		putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Version: " + description.getVersion()).getText())
				.addLore(new JChatBuilder().append("The version of the plugin.").getText()).getItem());
		// listToString joins the authors with a comma and a space, so two authors read as "a, b".
		putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Authors: " + UnitUtil.listToString(description.getAuthors())).getText())
				.addLore(new JChatBuilder().append("The authors of the plugin.").getText()).getItem());
		putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Website: " + description.getWebsite()).getText())
				.addLore(new JChatBuilder().append("The website of the plugin.").getText()).getItem());
		putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Description: " + description.getDescription()).getText())
				.addLore(new JChatBuilder().append("The description of the plugin.").getText()).getItem());
		putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Main class: " + description.getMain()).getText())
				.addLore(new JChatBuilder().append("The main class of the plugin.").getText()).getItem());
		putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Is enabled: " + plugin.getPlugin().isEnabled()).getText())
				.addLore(new JChatBuilder().append("True means the plugin is enabled and false means it isn't.").getText()).getItem());
		// Counts listener entries, not calls, and falls back to 0 when the plugin has no entry.
		putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Listeners: " + (listeners == null ? 0 : listeners.size())).getText())
				.addLore(new JChatBuilder().append("The amount of timed listeners of the plugin.").getText()).getItem());
		// Converts nanoseconds to milliseconds before formatting: 1,500,000,000 ns becomes 1500
		// ms, which the MILLISECONDS unit shows as "1.5 seconds".
		putItem(2, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Listener time: " + UnitUtil.getUnit(time / 1000000d, UnitUtil.UnitType.MILLISECONDS)).getText())
				.addLore(new JChatBuilder().append("The time the listeners of the plugin took.").getText()).getItem());
		putItem(3, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Listener calls: " + calls).getText())
				.addLore(new JChatBuilder().append("The amount of events the listeners of the plugin handled.").getText()).getItem());
		
		// Column 7, rows 1 to 4, gets placeholder panes; clicked has no branch for them, so
		// clicking one does nothing.
		for (int y = 1; y <= 4; y++) {
			putItem(7, y, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
					.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		}
		
		putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		// updateInventory resends the player's inventory once the menu is shown.
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}

	@Override
	public void clicked(int x, int y) {
		// Each branch runs the same sequence: close this menu, build the next one, hand it this
		// inventory, call init, then changeGUI.
		if (x == 1 && y == 1) {
			close();
			// The commands map comes straight from the cached description, and the same wrapper
			// goes along with it.
			CommandList menu = new CommandList(getPlugin(), getPlayer(), description.getCommands(), plugin);
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 1 && y == 2) {
			close();
			PermissionList menu = new PermissionList(getPlugin(), getPlayer(), description.getPermissions(), plugin);
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if (x == 4 && y == 5) {
			close();
			// A new PluginList is built rather than an earlier one restored, so it starts from its
			// initial state.
			PluginList menu = new PluginList(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// Sends InfoMonitor's shared prefix, closing text and suffix as one chat line.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
