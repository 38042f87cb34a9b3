/*
 * Builds a six-row chest menu with a snapshot of server facts, memory, loaded chunks, entities and
 * online players, plus buttons that lead elsewhere. initGUI reads each value once and places each
 * item at a column and row pair. clicked receives the same pairs and dispatches on them. The back
 * and worlds buttons pass this menu's inventory to a new menu and then call init and changeGUI on
 * it. The four graph buttons close the inventory and this menu, then init a graph and create it
 * for the player.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.ChunksGraph;
import nl.dallezo.plugin.graph.EntitiesGraph;
import nl.dallezo.plugin.graph.PlayersGraph;
import nl.dallezo.plugin.graph.ServerRAMGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;
import nl.dallezo.plugin.utils.UnitUtil.UnitType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ServerMenu extends JGUI {

	/**
	 * The title is shown on the inventory, and 54 is six rows of nine slots; item movement is set
	 * to be cancelled for this menu.
	 */
	public ServerMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 54, plugin, player);
		setCancelMovement(true);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void initGUI() { // Get all the variables
		// One Runtime instance supplies the three JVM memory figures below; they are read one
		// after another, so they may describe slightly different moments.
		Runtime runtime = Runtime.getRuntime();
		// Chests
		this.putItem(1, 1, new JItemBuilder().setMaterial(Material.CHEST).setName(new JChatBuilder().append("Worlds").getText()).addLore(new JChatBuilder().append("See all a list of all the worlds.").getText()).addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
		// All kinds of server data in paper
		this.putItem(2, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Name: " + Bukkit.getName()).getText()).addLore(new JChatBuilder().append("The name of bukkit.").getText()).getItem());
		this.putItem(3, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Server name: " + Bukkit.getServerName()).getText()).addLore(new JChatBuilder().append("The name of the server.").getText()).getItem());
		this.putItem(4, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Server ID: " + Bukkit.getServerId()).getText()).addLore(new JChatBuilder().append("The ID of the server.").getText()).getItem());
		this.putItem(5, 1, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Motd: " + Bukkit.getMotd()).getText()).addLore(new JChatBuilder().append("The message of the day.").getText()).getItem());
		
		this.putItem(1, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("IP: " + Bukkit.getIp()).getText()).addLore(new JChatBuilder().append("The IP of the server.").getText()).getItem());
		this.putItem(2, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Port: " + Bukkit.getPort()).getText()).addLore(new JChatBuilder().append("The port of the server.").getText()).getItem());
		this.putItem(3, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Version: " + Bukkit.getVersion()).getText()).addLore(new JChatBuilder().append("The version of the server.").getText()).getItem());
		this.putItem(4, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Has whitelist: " + Bukkit.hasWhitelist()).getText()).addLore(new JChatBuilder().append("True means the server has a whitelist and false means it has not.").getText()).getItem());
		this.putItem(5, 2, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Is hardcore: " + Bukkit.isHardcore()).getText()).addLore(new JChatBuilder().append("True means the server is hardcore and false means it isn't.").getText()).getItem());
		
		// Free is relative to the heap reserved so far, so used is that heap minus free.
		this.putItem(1, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("RAM usage: " + UnitUtil.getUnit(runtime.totalMemory() - runtime.freeMemory(), UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("The RAM usage of the server.").getText()).getItem());
		// Free memory is only the unused part of the heap already reserved, not of the maximum.
		// With a 4 GiB maximum, 2 GiB reserved and 0.5 GiB free, this item shows 0.5 GiB while the
		// usage item shows 1.5 GiB.
		this.putItem(2, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Free RAM: " + UnitUtil.getUnit(runtime.freeMemory(), UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("The free RAM left to use.").getText()).getItem());
		// This item reports maxMemory, the ceiling the heap may grow to, so in the example above
		// it shows 4 GiB and used plus free need not add up to it.
		this.putItem(3, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Total RAM: " + UnitUtil.getUnit(runtime.maxMemory(), UnitType.BYTE)).getText()).addLore(new JChatBuilder().append("The total RAM that can be used.").getText()).getItem());
		
		// Loaded chunks are summed across every world the server returns; two worlds with 300 and
		// 120 loaded chunks give 420.
		int chunks = 0;
		for (World w : getPlugin().getServer().getWorlds()) {
			chunks += w.getLoadedChunks().length;
		}
		this.putItem(4, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Loaded chunks: " + chunks).getText()).addLore(new JChatBuilder().append("The amount of loaded chunks.").getText()).getItem());
		// Entities are counted with a second pass over the worlds, so the figure covers every
		// world and every entity kind, players included.
		int entities = 0;
		for (World w : getPlugin().getServer().getWorlds()) {
			entities += w.getEntities().size();
		}
		this.putItem(5, 3, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Entities: " + entities).getText()).addLore(new JChatBuilder().append("The amount of entities.").getText()).getItem());
		
		this.putItem(1, 4, new JItemBuilder().setMaterial(Material.PAPER).setName(new JChatBuilder().append("Players: " + Bukkit.getOnlinePlayers().size()).getText()).addLore(new JChatBuilder().append("The amount of players.").getText()).getItem());

		// Graphs
		this.putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the RAM usage").getText()).addLore(new JChatBuilder().append("See the graph of the RAM usage in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		// The four graph buttons sit in column 7, rows 1 to 4, and clicked must test exactly these
		// pairs to open the matching graph.
		this.putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the loaded chunks").getText()).addLore(new JChatBuilder().append("See the graph of the loaded chunks in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 3, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the entities").getText()).addLore(new JChatBuilder().append("See the graph of the entities in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		this.putItem(7, 4, new JItemBuilder().setMaterial(Material.MAP).setName(new JChatBuilder().append("Graph of the players").getText()).addLore(new JChatBuilder().append("See the graph of the players in the last few minutes.").getText()).addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		// Exit
		this.putItem(4, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText()).addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}

	/**
	 * Shows the inventory to the viewing player, then resends the inventory to the client so the
	 * newly placed items appear.
	 */
	@Override
	public void displayGUI() {
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}

	/**
	 * Clicks at any position other than the six pairs tested below do nothing, and that includes
	 * every paper info item.
	 */
	@Override
	public void clicked(int x, int y) {
		if (x == 4 && y == 5) {
			close();
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			// close() runs before the new menu is built, and the inventory is handed over before
			// init, so the main menu is initialised with this inventory already set.
			menu.setInventory(getInventory());
			menu.init();
			
			menu.changeGUI();
		} else if (x == 7 && y == 1) {
			// Unlike the menu-to-menu branches, the graph branches also shut the player's
			// inventory window, because no menu takes over the inventory here.
			getPlayer().closeInventory();
			close();
			
			// A fresh graph object is built on every click, and init is called before create
			// receives the player.
			ServerRAMGraph graph = new ServerRAMGraph();
			graph.init();
			graph.create(getPlayer());
		} else if (x == 7 && y == 2) {
			getPlayer().closeInventory();
			close();
			
			ChunksGraph graph = new ChunksGraph();
			graph.init();
			graph.create(getPlayer());
		} else if (x == 7 && y == 3) {
			getPlayer().closeInventory();
			close();
			
			EntitiesGraph graph = new EntitiesGraph();
			graph.init();
			graph.create(getPlayer());
		} else if (x == 7 && y == 4) {
			getPlayer().closeInventory();
			close();
			
			PlayersGraph graph = new PlayersGraph();
			graph.init();
			graph.create(getPlayer());
		} else if (x == 1 && y == 1) {
			close();
			
			// The worlds button follows the same hand-over order as the back button: close, pass
			// on the inventory, init, then changeGUI.
			WorldList menu = new WorldList(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			
			menu.changeGUI();
		}
	}

	@Override
	public void closeGUI() {
		// The closing message is joined from three InfoMonitor fields in a fixed order: prefix,
		// closing text, suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
