/*
 * Builds a six-row chest menu that describes one Bukkit world and reacts to clicks on it. initGUI
 * places paper items holding values read from the world, such as name, seed, time, counts, spawn
 * and border. It also places three map items that open graphs, a filler pane and a back star.
 * clicked matches the same column and row pairs that putItem uses, so moving an item in initGUI
 * means changing its branch in clicked too. The back star rebuilds a WorldList inside this menu's
 * inventory, and each graph item closes the menu and hands the player to a graph built for the
 * same world.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.WorldChunksGraph;
import nl.dallezo.plugin.graph.WorldEntitiesGraph;
import nl.dallezo.plugin.graph.WorldPlayersGraph;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class WorldMenu extends JGUI {

	/**
	 * The world that every item and graph refers to. It is set once in the constructor from the
	 * WorldList entry and read by both initGUI and clicked.
	 */
	private World world;

	public WorldMenu(Plugin plugin, Player player, WorldList.World_ world) {
		// 9 * 6 gives 54 slots. The first coordinate used below reaches 7 and the second reaches
		// 5, which fits nine columns by six rows.
		super("", 9 * 6, plugin, player);
		this.world = world.getWorld();
		this.setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Each value is read from the world at the moment initGUI runs, so the items show a
		// snapshot, and nothing in this class rewrites them afterwards.
		this.putItem(
				1,
				1,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Name: " + world.getName()).getText())
						.addLore(
								new JChatBuilder().append("The name of the world.").getText()).getItem());
		this.putItem(
				2,
				1,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Seed: " + world.getSeed()).getText())
						.addLore(
								new JChatBuilder().append("The seed of the world.").getText()).getItem());
		this.putItem(
				3,
				1,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("UID: " + world.getUID()).getText())
						.addLore(
								new JChatBuilder().append("The UUID of the world.").getText()).getItem());
		this.putItem(
				4,
				1,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Type: " + world.getWorldType().getName()).getText())
						.addLore(
								new JChatBuilder().append("The type of the world.").getText()).getItem());
		this.putItem(
				5,
				1,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Folder path: " + world.getWorldFolder().getPath()).getText())
						.addLore(
								new JChatBuilder().append("The path to the folder containing this world.").getText()).getItem());
		
		this.putItem(
				1,
				2,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Folder size: " + world.getWorldFolder().length()).getText())
						.addLore(
								new JChatBuilder().append("The size of the folder containing this world.").getText()).getItem());
		this.putItem(
				2,
				2,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Auto safe: " + world.isAutoSave()).getText())
						.addLore(
								new JChatBuilder().append("True means the world automatically saves and false means it doesn't.").getText()).getItem());
		this.putItem(
				3,
				2,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Time: " + world.getTime()).getText())
						.addLore(
								new JChatBuilder().append("The current time in the world.").getText()).getItem());
		this.putItem(
				4,
				2,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Difficulty: " + world.getDifficulty().name()).getText())
						.addLore(
								new JChatBuilder().append("The difficulty of the world.").getText()).getItem());
		this.putItem(
				5,
				2,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Max-height: " + world.getMaxHeight()).getText())
						.addLore(
								new JChatBuilder().append("The maximum height of the world.").getText()).getItem());
		
		this.putItem(
				1,
				3,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Sea level: " + world.getSeaLevel()).getText())
						.addLore(
								new JChatBuilder().append("The sea level of the world.").getText()).getItem());
		this.putItem(
				2,
				3,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Loaded chunks: " + world.getLoadedChunks().length).getText())
						.addLore(
								new JChatBuilder().append("The amount of loaded chunks in the world.").getText()).getItem());
		this.putItem(
				3,
				3,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Entities: " + world.getEntities().size()).getText())
						.addLore(
								new JChatBuilder().append("The amount of loaded entities in the world.").getText()).getItem());
		this.putItem(
				4,
				3,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Players: " + world.getPlayers().size()).getText())
						.addLore(
								new JChatBuilder().append("The amount of players in the world.").getText()).getItem());
		// getSpawnLocation is called once per axis, and the getBlock methods floor to block
		// coordinates. A spawn at 10.7, 64.0, -3.2 therefore shows as X= 10, Y= 64, Z= -4.
		this.putItem(
				5,
				3,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Spawn location: X= " + world.getSpawnLocation().getBlockX() + ", Y= " + world.getSpawnLocation().getBlockY() + ", Z= " + world.getSpawnLocation().getBlockZ()).getText())
						.addLore(
								new JChatBuilder().append("The spawn location of the world.").getText()).getItem());
		this.putItem(
				1,
				4,
				new JItemBuilder()
						.setMaterial(Material.PAPER)
						.setName(
								new JChatBuilder().append("Border size: " + world.getWorldBorder().getSize()).getText())
						.addLore(
								new JChatBuilder().append("The border size of the world.").getText()).getItem());
		
		
		
		// The three map items sit in column 7, rows 1 to 3. Apart from the back star at (4, 5),
		// they are the only items that clicked responds to.
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the loaded chunks").getText())
				.addLore(new JChatBuilder().append("See the graph of the loaded chunks in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the entities").getText())
				.addLore(new JChatBuilder().append("See the graph of the entities in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the players").getText())
				.addLore(new JChatBuilder().append("See the graph of the players in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		
		
		// Filler tile at column 7, row 4. clicked has no branch for it, so clicking it does
		// nothing.
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText())
				.getItem());
		
		
		// goback
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR)
				.setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to goback <").getText())
				.getItem());
	}

	/**
	 * Shows the menu through the inherited per-player overload, then has Bukkit resend the
	 * player's inventory so the client shows the items just placed.
	 */
	@Override
	public void displayGUI() {
		this.displayGUI(getPlayer());
		getPlayer().updateInventory();
	}

	/**
	 * Dispatches on the grid position of the click. Positions without a branch, including every
	 * information item, are ignored.
	 */
	@Override
	public void clicked(int clicked_x, int clicked_y) {
		if (clicked_x == 4 && clicked_y == 5) { // go back
			this.close();
			// The new WorldList takes over this menu's inventory before init and changeGUI run, so
			// the list is drawn into the same inventory. Unlike the graph branches, this branch
			// does not close the player's inventory first.
			WorldList menu = new WorldList(getPlugin(), getPlayer());
			menu.setInventory(this.getInventory());
			menu.init();
			menu.changeGUI();
		}else if (clicked_x == 7 && clicked_y == 1) { // Graph loaded chunks
			// The inventory view is closed and this menu is closed before the graph is built, and
			// init runs before create. The other two graph branches follow the same order with a
			// different graph class.
			getPlayer().closeInventory();
			this.close();
			WorldChunksGraph graph = new WorldChunksGraph(world);
			graph.init();
			graph.create(getPlayer());
		}else if (clicked_x == 7 && clicked_y == 2) { // Graph entities
			getPlayer().closeInventory();
			this.close();
			WorldEntitiesGraph graph = new WorldEntitiesGraph(world);
			graph.init();
			graph.create(getPlayer());
		}else if (clicked_x == 7 && clicked_y == 3) { // Graph players
			getPlayer().closeInventory();
			this.close();
			WorldPlayersGraph graph = new WorldPlayersGraph(world);
			graph.init();
			graph.create(getPlayer());
		}
	}

	@Override
	public void closeGUI() {
		// Builds the message from three static strings on InfoMonitor, joined in the order prefix,
		// closing text, suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
