/*
 * Builds a six-row chest menu of one player's lifetime statistics. The values are read from the
 * player held by a PlayerList.Player_ entry, not from the player viewing the menu. initGUI reads
 * each statistic once, and for typed statistics it sums the value over every EntityType or
 * Material, skipping the types the statistic rejects. The graph column holds placeholder panes.
 * The only click handled is the back button, which hands this inventory to a new PlayerMenu for
 * the same entry and then calls init and changeGUI on it.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StatsMenu extends JGUI {
	
	/**
	 * The player whose statistics are shown, taken from the entry; this is separate from the
	 * viewer passed to the superclass.
	 */
	private Player player;
	/**
	 * Kept so that the back button can rebuild the PlayerMenu for the same entry.
	 */
	private PlayerList.Player_ playerEntry;
	
	/**
	 * The constructor's player argument is the viewer and goes to the superclass, while the field
	 * of the same name is set from the entry. Inside this class the field and getPlayer() can
	 * therefore refer to different players. The title is empty, and 9 * 6 gives 54 slots.
	 */
	@SuppressWarnings("deprecation")
	public StatsMenu(Plugin plugin, Player player, PlayerList.Player_ playerEntry) {
		super("", 9 * 6, plugin, player);
		
		this.player = playerEntry.getPlayer();
		this.playerEntry = playerEntry;
		
		setCancelMovement(true);
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void initGUI() {
		this.putItem(1, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Deaths: " + player.getStatistic(Statistic.DEATHS)).getText()).addLore(new JChatBuilder().append("The amount of deaths of the player.").getText()).getItem());
		// TIME_SINCE_DEATH is counted in ticks and shown unconverted; at 20 ticks per second, 1200
		// means one minute.
		this.putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Time since death: " + player.getStatistic(Statistic.TIME_SINCE_DEATH)).getText()).addLore(new JChatBuilder().append("The amount of time since the player's last death.").getText()).getItem());
		// Kill counts are summed over every EntityType. getStatistic throws
		// IllegalArgumentException for a type the statistic does not accept, and the empty catch
		// skips that type so the loop carries on. A player who killed 3 zombies and 2 skeletons
		// gets 5.
		int entityKills = 0;
		for (EntityType type : EntityType.values()) {
			try {
				entityKills += player.getStatistic(Statistic.KILL_ENTITY, type);
			} catch (IllegalArgumentException | NullPointerException e) { }
		}
		this.putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Entities killed: " + entityKills).getText()).addLore(new JChatBuilder().append("The entities killed by the player.").getText()).getItem());
		// MOB_KILLS is a single counter with no type argument, so unlike the loop above it needs
		// no per-type sum.
		this.putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Mobs killed: " + player.getStatistic(Statistic.MOB_KILLS)).getText()).addLore(new JChatBuilder().append("The mobs killed by the player.").getText()).getItem());
		this.putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Players killed: " + player.getStatistic(Statistic.PLAYER_KILLS)).getText()).addLore(new JChatBuilder().append("The players killed by this player.").getText()).getItem());
		
		// The distance statistics are kept in centimetres and shown unconverted, so 12345 reads as
		// about 123 metres.
		this.putItem(1, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance walked: " + player.getStatistic(Statistic.WALK_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance walked by the player.").getText()).getItem());
		this.putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance ran: " + player.getStatistic(Statistic.SPRINT_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance ran by the player.").getText()).getItem());
		this.putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance crouched: " + player.getStatistic(Statistic.CROUCH_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance crouched by the player.").getText()).getItem());
		this.putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance flown: " + player.getStatistic(Statistic.FLY_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance flown by the player.").getText()).getItem());
		this.putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance fallen: " + player.getStatistic(Statistic.FALL_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance fallen by the player.").getText()).getItem());
		
		this.putItem(1, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance swum: " + player.getStatistic(Statistic.SWIM_ONE_CM)).getText()).addLore(new JChatBuilder().append("The distance swum by the player.").getText()).getItem());
		this.putItem(2, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance by boat: " + player.getStatistic(Statistic.BOAT_ONE_CM)).getText()).addLore(new JChatBuilder().append("The player's distance by boat.").getText()).getItem());
		this.putItem(3, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Distance by minecart: " + player.getStatistic(Statistic.MINECART_ONE_CM)).getText()).addLore(new JChatBuilder().append("the player's distance by minecart.").getText()).getItem());
		this.putItem(4, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Damage dealt: " + player.getStatistic(Statistic.DAMAGE_DEALT)).getText()).addLore(new JChatBuilder().append("The amount of damage dealt by the player.").getText()).getItem());
		this.putItem(5, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Damage taken: " + player.getStatistic(Statistic.DAMAGE_TAKEN)).getText()).addLore(new JChatBuilder().append("The amount of damage taken by the player.").getText()).getItem());
		
		// Blocks mined use the same sum-and-skip loop over every Material; MINE_BLOCK only accepts
		// block materials, so item-only materials land in the catch and add nothing.
		int blocksMined = 0;
		for (Material type : Material.values()) {
			try {
				blocksMined += player.getStatistic(Statistic.MINE_BLOCK, type);
			} catch (IllegalArgumentException | NullPointerException e) { }
		}
		this.putItem(1, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Blocks mined: " + blocksMined).getText()).addLore(new JChatBuilder().append("The blocks the player has mined.").getText()).getItem());
		// CRAFT_ITEM is summed over all materials in the same way, so the total covers every item
		// type the player has crafted, and USE_ITEM below works alike.
		int itemsCrafted = 0;
		for (Material type : Material.values()) {
			try {
				itemsCrafted += player.getStatistic(Statistic.CRAFT_ITEM, type);
			} catch (IllegalArgumentException | NullPointerException e) { }
		}
		this.putItem(2, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Items crafted: " + itemsCrafted).getText()).addLore(new JChatBuilder().append("The items the player has crafted.").getText()).getItem());
		int itemsUsed = 0;
		for (Material type : Material.values()) {
			try {
				itemsUsed += player.getStatistic(Statistic.USE_ITEM, type);
			} catch (IllegalArgumentException | NullPointerException e) { }
		}
		this.putItem(3, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Items used: " + itemsUsed).getText()).addLore(new JChatBuilder().append("The items the player has used.").getText()).getItem());
		int itemsEnchanted = 0;
		for (Material type : Material.values()) {
			try {
				itemsEnchanted += player.getStatistic(Statistic.ITEM_ENCHANTED, type);
			} catch (IllegalArgumentException | NullPointerException e) { }
		}
		this.putItem(4, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Items enchanted: " + itemsEnchanted).getText()).addLore(new JChatBuilder().append("The items the player has enchanted.").getText()).getItem());
		// PLAY_ONE_TICK is shown as a raw tick count; 72000 means one hour at 20 ticks per second.
		this.putItem(5, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Playtime: " + player.getStatistic(Statistic.PLAY_ONE_TICK)).getText()).addLore(new JChatBuilder().append("The amount of ticks the player has played on the server.").getText()).getItem());
		
		// Column 7 is where ServerMenu places its graph buttons, but here it holds only
		// placeholder panes, and clicked ignores them.
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15).setName(new JChatBuilder().append("No Graph").getText()).getItem());
		// The back button sits at column 4, row 5, the only position clicked reacts to.
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText()).addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	@Override
	public void displayGUI() {
		// getPlayer() comes from the superclass, not from this class's player field, so the menu
		// is shown to the viewer before the inventory is resent.
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y) {
		// Back rebuilds the PlayerMenu for the same viewer and entry. close() runs first, and the
		// inventory is handed over before init, matching the order the other menus use.
		if (x == 4 && y == 5) {
			close();
			PlayerMenu menu = new PlayerMenu(getPlugin(), getPlayer(), playerEntry);
			menu.setInventory(getInventory());
			menu.init();
			
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// The closing message goes to getPlayer(), joined from the InfoMonitor prefix, closing
		// text and suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
