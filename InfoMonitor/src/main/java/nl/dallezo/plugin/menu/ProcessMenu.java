/*
 * Shows the details of one process chosen in ProcessList: fifteen paper items in columns 1 to 5 of
 * rows 1 to 3, four map buttons in column 7 that open graphs, and a Back star on the bottom row.
 * The constructor keeps only the OSProcess from the list entry, and initGUI reads all of its
 * values once while building the items. clicked either rebuilds a fresh ProcessList on the same
 * inventory, or closes the inventory and hands the OSProcess to one of four graph classes. In each
 * graph branch it calls init and then create for the player.
 */
package nl.dallezo.plugin.menu;

import java.text.SimpleDateFormat;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.graph.ProcessBytesGraph;
import nl.dallezo.plugin.graph.ProcessCPUGraph;
import nl.dallezo.plugin.graph.ProcessSizeGraph;
import nl.dallezo.plugin.graph.ProcessThreadsGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.software.os.OSProcess;

public class ProcessMenu extends JGUI {
	
	public ProcessMenu(Plugin plugin, Player player, ProcessList.Process process) {
		// The title is empty, unlike the InfoMonitor title of the list and processor menus; the
		// size is six rows of nine.
		super("", 9 * 6, plugin, player);
		
		// Only the OSProcess is kept; the slot coordinates of the list entry play no part here.
		this.process = process.getProcess();
		setCancelMovement(true);
	}
	
	private OSProcess process;
	
	@Override
	public void initGUI(){
		putItem(
				1, 
				1,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + process.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the process.").getText())
				.getItem()
		);
		
		putItem(
				2,
				1,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Path: " + process.getPath()).getText())
				.addLore(new JChatBuilder().append("The path to the process.").getText())
				.getItem()
		);
		
		putItem(
				3,
				1,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Priority: " + process.getPriority()).getText())
				.addLore(new JChatBuilder().append("The priority of the process.").getText())
				.getItem()
		);
		
		putItem(
				4,
				1,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("ID: " + process.getProcessID()).getText())
				.addLore(new JChatBuilder().append("The ID of the process.").getText())
				.getItem()
		);
		
		putItem(
				5,
				1,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Parent ID: " + process.getParentProcessID()).getText())
				.addLore(new JChatBuilder().append("The ID of the parent of the process.").getText())
				.getItem()
		);
		
		// Byte counts go through UnitUtil with the BYTE type rather than being printed as raw
		// numbers.
		putItem(
				1,
				2,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Bytes read: " + UnitUtil.getUnit(process.getBytesRead(), UnitUtil.UnitType.BYTE)).getText())
				.addLore(new JChatBuilder().append("The bytes read by the process.").getText())
				.getItem()
		);
		
		putItem(
				2,
				2,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Bytes written: " + UnitUtil.getUnit(process.getBytesWritten(), UnitUtil.UnitType.BYTE)).getText())
				.addLore(new JChatBuilder().append("The bytes written by the process.").getText())
				.getItem()
		);
		
		putItem(
				3,
				2,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("State: " + process.getState().name()).getText())
				.addLore(new JChatBuilder().append("The state of the process.").getText())
				.getItem()
		);
		
		putItem(
				4,
				2,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Thread count: " + process.getThreadCount()).getText())
				.addLore(new JChatBuilder().append("The amount of threads that the process uses.").getText())
				.getItem()
		);
		
		putItem(
				5,
				2,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Size: " + UnitUtil.getUnit(process.getResidentSetSize(), UnitUtil.UnitType.BYTE)).getText())
				.addLore(new JChatBuilder().append("The RAM usage of the process.").getText())
				.getItem()
		);
		
		// Share of the process's lifetime spent on the CPU: kernel 2000 plus user 3000 over an
		// uptime of 10000 gives 0.5, which is passed to UnitUtil as a percentage. The cast makes
		// the division floating point, so an uptime of 0 yields NaN or Infinity instead of
		// throwing an ArithmeticException.
		putItem(
				1,
				3,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("CPU usage: " + UnitUtil.getUnit(((double)(process.getKernelTime() + process.getUserTime()) / process.getUpTime()), UnitUtil.UnitType.PERCENTAGE)).getText())
				.addLore(new JChatBuilder().append("The percentage of time spend using the CPU.").getText())
				.getItem()
		);
		
		
		putItem(
				2,
				3,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Uptime: " + UnitUtil.getUnit(process.getUpTime(), UnitUtil.UnitType.MILLISECONDS)).getText())
				.addLore(new JChatBuilder().append("The uptime of the process.").getText())
				.getItem()
		);
		
		// A new SimpleDateFormat is built each time and uses the default locale and time zone;
		// format takes the long start time as a Number of milliseconds since the epoch.
		SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss");
		putItem(
				3,
				3,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Start time: " + format.format(process.getStartTime())).getText())
				.addLore(new JChatBuilder().append("The time the process started.").getText())
				.getItem()
		);
		
		putItem(
				4,
				3,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Kernel time: " + UnitUtil.getUnit(process.getKernelTime(), UnitUtil.UnitType.MILLISECONDS)).getText())
				.addLore(new JChatBuilder().append("The kernel time of the process.").getText())
				.getItem()
		);
		
		putItem(
				5,
				3,
				new JItemBuilder().setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("User time: " + UnitUtil.getUnit(process.getUserTime(), UnitUtil.UnitType.MILLISECONDS)).getText())
				.addLore(new JChatBuilder().append("The user time of the process.").getText())
				.getItem()
		);
		
		// These four map items in column 7 and the Back star are the only slots clicked reacts to,
		// so their rows must stay in step with the branches there.
		putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the bytes read and written").getText())
				.addLore(new JChatBuilder().append("See the graph of the bytes read and written in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the thread count").getText())
				.addLore(new JChatBuilder().append("See the graph of the thread count in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		putItem(7, 3, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the size").getText())
				.addLore(new JChatBuilder().append("See the graph of the size in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		putItem(7, 4, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the CPU usage").getText())
				.addLore(new JChatBuilder().append("See the graph of the CPU usage in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		putItem(9 / 2, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
	}
	
	@Override
	public void displayGUI(){
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y){
		// Back builds a new ProcessList rather than returning to the old one, so the list is read
		// again from DataManager.processes and opens on its first page.
		if(x == 9 / 2 && y == 5){
			this.close();
			ProcessList menu = new ProcessList(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if(x == 7 && y == 1){
			// The inventory is closed before the graph is built and passed to create(getPlayer());
			// each branch gives the graph the same OSProcess this menu shows and calls init before
			// create.
			getPlayer().closeInventory();
			this.close();
			
			ProcessBytesGraph graph = new ProcessBytesGraph(process);
			
			graph.init();
			graph.create(getPlayer());
		} else if(x == 7 && y == 2){
			getPlayer().closeInventory();
			this.close();
			
			ProcessThreadsGraph graph = new ProcessThreadsGraph(process);
			
			graph.init();
			graph.create(getPlayer());
		} else if(x == 7 && y == 3){
			getPlayer().closeInventory();
			this.close();
			
			ProcessSizeGraph graph = new ProcessSizeGraph(process);
			
			graph.init();
			graph.create(getPlayer());
		} else if(x == 7 && y == 4){
			getPlayer().closeInventory();
			this.close();
			
			ProcessCPUGraph graph = new ProcessCPUGraph(process);
			
			graph.init();
			graph.create(getPlayer());
		}
	}
	
	@Override
	public void closeGUI(){
		// Sends the shared closing message, built from InfoMonitor's prefix, closing text and
		// suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
