/*
 * Builds a 54-slot inventory screen with read-only facts about one player: name, stats, state,
 * location and connection details, plus a Stats button and a Back button. initGUI draws every item
 * once from the inspected player's current values. displayGUI shows the screen to the viewing
 * player. clicked switches to StatsMenu or PlayerList by handing this menu's inventory to the new
 * menu. closeGUI only sends the closing chat message.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlayerMenu extends JGUI {
	
	/**
	 * Holds the inspected player taken from playerEntry, not the viewer; the viewer is reached
	 * through getPlayer().
	 */
	private Player player;
	/**
	 * Kept so the Stats button can open StatsMenu for this same entry.
	 */
	private PlayerList.Player_ playerEntry;
	
	public PlayerMenu(Plugin plugin, Player player, PlayerList.Player_ playerEntry) {
		// The viewer is the player passed to super. The player whose data is shown comes from
		// playerEntry, so the two can be different people.
		super("", 54, plugin, player);
		this.player = playerEntry.getPlayer();
		this.playerEntry = playerEntry;
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// The slot (1,1) is the only clickable info item; clicked checks the same coordinates to
		// open StatsMenu.
		putItem(1, 1, new JItemBuilder().setMaterial(Material.BOOK)
				.setName(new JChatBuilder().append("Stats").getText())
				.addLore(new JChatBuilder().append("See all the player's stats.").getText())
				.addLore(new JChatBuilder().append("> Click me for more information <").getText())
				.getItem());
		
		// Columns 1 to 5 of rows 1 to 4 hold one fact per slot. Each name string is built when
		// initGUI runs, so the values are a snapshot and do not change while the menu stays open.
		putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + player.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the player.").getText())
				.getItem());
		putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Display name: " + player.getDisplayName()).getText())
				.addLore(new JChatBuilder().append("The display name of the player.").getText())
				.getItem());
		putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("UUID: " + player.getUniqueId()).getText())
				.addLore(new JChatBuilder().append("The UUID of the player.").getText())
				.getItem());
		putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Gamemode: " + player.getGameMode()).getText())
				.addLore(new JChatBuilder().append("The gamemode of the player.").getText())
				.getItem());
		
		putItem(1, 2, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Hunger: " + player.getFoodLevel()).getText())
				.addLore(new JChatBuilder().append("The hunger of the player.").getText())
				.getItem());
		// getHealth returns a double, so full health reads as a decimal such as 20.0 rather than a
		// whole number.
		putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Health: " + player.getHealth()).getText())
				.addLore(new JChatBuilder().append("The health of the player.").getText())
				.getItem());
		putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Experience: " + player.getTotalExperience()).getText())
				.addLore(new JChatBuilder().append("The experience of the player.").getText())
				.getItem());
		putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Exhaustion: " + player.getExhaustion()).getText())
				.addLore(new JChatBuilder().append("The exhaustion of the player.").getText())
				.getItem());
		putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Remaining air: " + player.getRemainingAir()).getText())
				.addLore(new JChatBuilder().append("The remaining air the player has.").getText())
				.getItem());
		
		// The world name is read through the player's current Location, the same object the
		// coordinates below use.
		putItem(1, 3, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("World: " + player.getLocation().getWorld().getName()).getText())
				.addLore(new JChatBuilder().append("The world of the player.").getText())
				.getItem());
		// Block coordinates are whole numbers, so a player standing at x = 10.7 shows as X= 10.
		putItem(2, 3, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Location: "
						+ "X= " + player.getLocation().getBlockX() + ", "
						+ "Y= " + player.getLocation().getBlockY() + ", "
						+ "Z= " + player.getLocation().getBlockZ()
						).getText())
				.addLore(new JChatBuilder().append("The location of the player.").getText())
				.getItem());
		putItem(3, 3, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is OP: " + player.isOp()).getText())
				.addLore(new JChatBuilder().append("True means the player is OP and false means the player isn't.").getText())
				.getItem());
		putItem(4, 3, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is flying: " + player.isFlying()).getText())
				.addLore(new JChatBuilder().append("True means the player is flying and false means the player isn't.").getText())
				.getItem());
		putItem(5, 3, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is sneaking: " + player.isSneaking()).getText())
				.addLore(new JChatBuilder().append("True means the player is sneaking and false means the player isn't.").getText())
				.getItem());
		
		putItem(1, 4, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is sprinting: " + player.isSprinting()).getText())
				.addLore(new JChatBuilder().append("True means the player is sprinting and false means the player isn't.").getText())
				.getItem());
		putItem(2, 4, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is dead: " + player.isDead()).getText())
				.addLore(new JChatBuilder().append("True means the player is dead and false means the player isn't.").getText())
				.getItem());
		putItem(3, 4, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is inside vehicle: " + player.isInsideVehicle()).getText())
				.addLore(new JChatBuilder().append("True means the player is inside a vehicle and false means the player isn't.").getText())
				.getItem());
		// getAddress gives the player's socket address; its host string is shown as it is
		// returned.
		putItem(4, 4, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Host: " + player.getAddress().getHostString()).getText())
				.addLore(new JChatBuilder().append("The host of the player.").getText())
				.getItem());
		// The chain goes from the socket address to its InetAddress and then to its raw address
		// bytes, which UnitUtil.listToString turns into the displayed text.
		putItem(5, 4, new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("IP: " + UnitUtil.listToString(player.getAddress().getAddress().getAddress())).getText())
				.addLore(new JChatBuilder().append("The IP of the player.").getText())
				.getItem());		
		
		// Column 7 holds four identical "No Graph" panes in rows 1 to 4, each using the same
		// colour value; clicked does not react to them.
		putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
		// The Back item at (4,5) matches the second branch in clicked.
		putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText())
				.getItem());
	}
	
	@Override
	public void displayGUI() {
		// The screen is opened for the viewer, and updateInventory then resends the inventory
		// contents to that client.
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y) {
		// Coordinates here must match the slots used in initGUI; any other slot is ignored.
		if(x == 1 && y == 1) {
			// This menu is closed before the next one is built, and the next one receives this
			// menu's inventory. init and changeGUI are then called in that order, the same
			// sequence every menu switch in these files uses.
			close();
			// playerEntry is passed on so StatsMenu shows the same inspected player.
			StatsMenu menu = new StatsMenu(getPlugin(), getPlayer(), playerEntry);
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if(x == 4 && y == 5) {
			close();
			// A new PlayerList is created rather than reused, so its entries are built again when
			// its init runs.
			PlayerList menu = new PlayerList(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		}
	}
	
	@Override
	public void closeGUI() {
		// The same message is sent no matter which way the menu was closed.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
