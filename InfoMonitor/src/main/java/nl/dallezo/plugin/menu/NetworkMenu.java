/*
 * Shows the details of one network interface as paper items and opens one of three graphs for it.
 * The constructor keeps only the NetworkIF from the NetworkList holder. initGUI builds all item
 * text once, so the shown values are fixed when it runs. Column 7 holds the three graph buttons in
 * rows 1 to 3 and a filler pane in row 4, and slot (4,5) returns to a newly built NetworkList.
 * clicked acts only on those four slots and ignores every other click.
 */
package nl.dallezo.plugin.menu;

import java.net.SocketException;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.NetworkBytesGraph;
import nl.dallezo.plugin.graph.NetworkPacketsGraph;
import nl.dallezo.plugin.graph.NetworkSpeedGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.NetworkIF;

public class NetworkMenu extends JGUI {
	
	/**
	 * The interface whose values are shown and from which each graph is built.
	 */
	private NetworkIF network;

	public NetworkMenu(Plugin plugin, Player player, NetworkList.Network network) {
		// The title is empty, unlike NetworkList and OSMenu.
		super("", 6*9, plugin, player);
		this.network = network.getNetwork();
		setCancelMovement(true);
	}

	@Override
	public void initGUI() {
		// Details fill columns 1 to 5 of rows 1 to 3, read left to right.
		putItem(1, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + network.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the network.").getText())
				.getItem());
		
		putItem(2, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Display name: " + network.getDisplayName()).getText())
				.addLore(new JChatBuilder().append("The display name of the network.").getText())
				.getItem());
		
		putItem(3, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("MTU: " + network.getMTU()).getText())
				.addLore(new JChatBuilder().append("The MTU of the network.").getText())
				.getItem());
		
		putItem(4, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("MAC address: " + network.getMacaddr()).getText())
				.addLore(new JChatBuilder().append("The MAC address of the network.").getText())
				.getItem());
		
		// The address entries are joined into one line of text through UnitUtil.listToString.
		putItem(5, 1, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("IPv4 address: " + UnitUtil.listToString(network.getIPv4addr())).getText())
				.addLore(new JChatBuilder().append("The IPv4 address of the network.").getText())
				.getItem());
		
		putItem(1, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("IPv6 address: " + UnitUtil.listToString(network.getIPv6addr())).getText())
				.addLore(new JChatBuilder().append("The IPv6 address of the network.").getText())
				.getItem());
		
		// Byte counts are scaled through UnitUtil.getUnit with the BYTE type, while the packet
		// counts below are shown as raw numbers.
		putItem(2, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Bytes recieved: " + UnitUtil.getUnit(network.getBytesRecv(), UnitUtil.UnitType.BYTE)).getText())
				.addLore(new JChatBuilder().append("Number of bytes received from the network.").getText())
				.getItem());
		
		putItem(3, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Bytes sent: " + UnitUtil.getUnit(network.getBytesSent(), UnitUtil.UnitType.BYTE)).getText())
				.addLore(new JChatBuilder().append("Number of bytes sent to the network.").getText())
				.getItem());
		
		putItem(4, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Packets recieved: " + network.getPacketsRecv()).getText())
				.addLore(new JChatBuilder().append("Number of packets received from the network.").getText())
				.getItem());
		
		putItem(5, 2, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Packets sent: " + network.getPacketsSent()).getText())
				.addLore(new JChatBuilder().append("Number of packets sent to the network.").getText())
				.getItem());
		
		// Speed is printed as the raw value followed by b/s, with no unit scaling.
		putItem(1, 3, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Speed: " + network.getSpeed() + " b/s").getText())
				.addLore(new JChatBuilder().append("The speed of the network.").getText())
				.getItem());
		// NetworkInterface.isUp declares SocketException, so a failed query still fills the slot,
		// with NOT AVAILABLE in place of the value. isVirtual below declares no checked exception
		// and has no guard.
		try {
			putItem(2, 3, new JItemBuilder()
					.setMaterial(Material.PAPER)
					.setName(new JChatBuilder().append("Is it up?: " + network.getNetworkInterface().isUp()).getText())
					.addLore(new JChatBuilder().append("Returns true or false, meaning it is up or isn't.").getText())
					.getItem());
		} catch (SocketException e) {
			putItem(2, 3, new JItemBuilder()
					.setMaterial(Material.PAPER)
					.setName(new JChatBuilder().append("Is it up?: NOT AVAILABLE").getText())
					.addLore(new JChatBuilder().append("Returns true or false, meaning it is up or isn't.").getText())
					.getItem());
		}
		
		putItem(3, 3, new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is it virtual?: " + network.getNetworkInterface().isVirtual()).getText())
				.addLore(new JChatBuilder().append("Returns true or false, meaning it is virtual or isn't.").getText())
				.getItem());
		
		// Each graph button's slot matches one branch in clicked, so moving a button means
		// changing both places.
		putItem(7, 1, new JItemBuilder()
				.setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the bytes").getText())
				.addLore(new JChatBuilder().append("See the graph of the bytes sent and received in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		putItem(7, 2, new JItemBuilder()
				.setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the packets").getText())
				.addLore(new JChatBuilder().append("See the graph of the packets sent and recieved in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		putItem(7, 3, new JItemBuilder()
				.setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the speed").getText())
				.addLore(new JChatBuilder().append("See the graph of the speed in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText())
				.getItem());
		
		// This filler pane keeps the fourth row of the graph column occupied, and clicks on it are
		// ignored.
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
		if(x == 4 && y == 5) {
			close();
			// Back builds a new NetworkList, which rereads DataManager.networks and starts again
			// at page 0.
			NetworkList menu = new NetworkList(getPlugin(), getPlayer());
    		menu.setInventory(getInventory());
    		menu.init();
    		menu.changeGUI();
    		return;
		}else if(x == 7 && y == 1) {
			// Each graph click closes the player's open inventory and this menu first, then builds
			// the graph for this interface, calls init and calls create for the player. All three
			// graphs use this same order.
			getPlayer().closeInventory();
			close();
			NetworkBytesGraph graph = new NetworkBytesGraph(network);
			graph.init();
			graph.create(getPlayer());
			return;
		}else if(x == 7 && y == 2) {
			getPlayer().closeInventory();
			close();
			NetworkPacketsGraph graph = new NetworkPacketsGraph(network);
			graph.init();
			graph.create(getPlayer());
			return;
		}else if(x == 7 && y == 3) {
			getPlayer().closeInventory();
			close();
			NetworkSpeedGraph graph = new NetworkSpeedGraph(network);
			graph.init();
			graph.create(getPlayer());
			return;
		}
	}

	@Override
	public void closeGUI() {
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
