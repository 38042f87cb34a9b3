/*
 * Shows JVM user and locale system properties, plus the current time, as paper items. Four
 * placeholder panes fill column 7, and a Back star returns to the main menu. Every value is read
 * once while initGUI builds the items, and displayGUI only shows what was already built, so the
 * time stays as it was when the menu was made.
 */
package nl.dallezo.plugin.menu;

import java.text.SimpleDateFormat;
import java.util.Date;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class UserMenu extends JGUI {

	public UserMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 9*6, plugin, player);

		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// System.getProperty returns null for an unset key, and the string concatenation then
		// shows the text null in the item name.
		putItem(1, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Name: " + System.getProperty("user.name")).getText())
						.addLore(new JChatBuilder().append("The name of the user.").getText()).getItem());
		putItem(2, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Path: " + System.getProperty("user.home")).getText())
						.addLore(new JChatBuilder().append("The path to the user's folder.").getText()).getItem());
		putItem(3, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Variant: " + System.getProperty("user.variant")).getText())
						.addLore(new JChatBuilder().append("The variant of the user.").getText()).getItem());
		putItem(4, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Country: " + System.getProperty("user.country")).getText())
						.addLore(new JChatBuilder().append("The country of the user.").getText()).getItem());
		putItem(5, 1,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Language: " + System.getProperty("user.language")).getText())
						.addLore(new JChatBuilder().append("The language of the user.").getText()).getItem());

		// The time is formatted with the JVM's default locale and time zone as day name, day,
		// month name, four-digit year and a 24-hour clock.
		putItem(1, 2,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Time: " + new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss").format(new Date())).getText())
						.addLore(new JChatBuilder().append("The time of the user.").getText()).getItem());
		// Shows the raw user.timezone property, read separately from the formatter above.
		putItem(2, 2,
				new JItemBuilder().setMaterial(Material.PAPER)
						.setName(new JChatBuilder().append("Time zone: " + System.getProperty("user.timezone")).getText())
						.addLore(new JChatBuilder().append("The time zone of the user.").getText()).getItem());

		// Placeholder panes that clicked ignores.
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
		// Only the Back star reacts; clicks anywhere else are ignored.
		if(x == 4 && y == 5) {
			close();

			// The main menu is handed this menu's inventory before its init and changeGUI run.
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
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
