/*
 * Shows processor facts read from the shared DataManager.processor, DataManager.sensors and
 * DataManager.os. The menu holds a Load book, thirteen paper items in columns 1 to 5 of rows 1 to
 * 3, two graph buttons and two filler panes in column 7, and a Back star. initGUI builds every
 * item once from those shared objects. clicked opens LoadMenu or MainMenu on the same inventory,
 * or closes the inventory and starts the CPU temperature or thread graph for the player.
 */
package nl.dallezo.plugin.menu;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.graph.CPUTempGraph;
import nl.dallezo.plugin.graph.ThreadsGraph;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.CentralProcessor;
import oshi.hardware.Sensors;

public class ProcessorMenu extends JGUI {
	
	public ProcessorMenu(Plugin plugin, Player player) {
		super("InfoMonitor", 9 * 6, plugin, player);
		
		setCancelMovement(true);
	}
	
	@Override
	public void initGUI(){
		// Local references to the static DataManager objects; if either is null, the first call on
		// it below throws before any item is drawn.
		CentralProcessor processor = DataManager.processor;
		Sensors sensors = DataManager.sensors;
		
		// The book at (1, 1) is the only item in the info grid that clicked handles, and it leads
		// to LoadMenu.
		putItem(
				1,
				1, 
				new JItemBuilder()
				.setMaterial(Material.BOOK)
				.setName(new JChatBuilder().append("Load").getText())
				.addLore(new JChatBuilder().append("See the processor load.").getText())
				.addLore(new JChatBuilder().append("> Click me for more information <").getText())
				.getItem()
		);
		
		putItem(
				2,
				1, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Name: " + processor.getName()).getText())
				.addLore(new JChatBuilder().append("The name of the processor.").getText())
				.getItem()
		);
		
		putItem(
				3,
				1, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Manufacturer: " + processor.getVendor()).getText())
				.addLore(new JChatBuilder().append("The manufacturer of the processor.").getText())
				.getItem()
		);
		
		// The vendor frequency is handed to UnitUtil with the HERTZ type instead of being printed
		// raw.
		putItem(
				4,
				1, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("(Original) Frequency: " + UnitUtil.getUnit(processor.getVendorFreq(), UnitUtil.UnitType.HERTZ)).getText())
				.addLore(new JChatBuilder().append("The original frequency of the processor.").getText())
				.getItem()
		);
		
		putItem(
				5,
				1, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Family: " + processor.getFamily()).getText())
				.addLore(new JChatBuilder().append("The family of the processor.").getText())
				.getItem()
		);
		
		putItem(
				1,
				2, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Is it 64 bit?: " + processor.isCpu64bit()).getText())
				.addLore(new JChatBuilder().append("Returns true or false, meaning it is 64 bit or isn't.").getText())
				.getItem()
		);
		
		putItem(
				2,
				2, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Stepping: " + processor.getStepping()).getText())
				.addLore(new JChatBuilder().append("The stepping of the processor.").getText())
				.getItem()
		);
		
		putItem(
				3,
				2, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Identifier: " + processor.getIdentifier()).getText())
				.addLore(new JChatBuilder().append("The identifier of the processor.").getText())
				.getItem()
		);
		
		// System uptime is given to UnitUtil with the SECONDS type, while ProcessMenu uses
		// MILLISECONDS for process uptime.
		putItem(
				4,
				2, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Uptime: " + UnitUtil.getUnit(processor.getSystemUptime(), UnitUtil.UnitType.SECONDS)).getText())
				.addLore(new JChatBuilder().append("The uptime of the proccesor.").getText())
				.getItem()
		);
		
		putItem(
				5,
				2, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Physical processors: " + processor.getPhysicalProcessorCount()).getText())
				.addLore(new JChatBuilder().append("Number of physical processor.").getText())
				.getItem()
		);
		
		putItem(
				1,
				3, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Logical processors: " + processor.getLogicalProcessorCount()).getText())
				.addLore(new JChatBuilder().append("Number of logical processor.").getText())
				.getItem()
		);
		
		putItem(
				2,
				3, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Serial number: " + processor.getSystemSerialNumber()).getText())
				.addLore(new JChatBuilder().append("The serial number of the processor.").getText())
				.getItem()
		);
		
		// The temperature is appended raw with a fixed " C" suffix instead of going through
		// UnitUtil.
		putItem(
				3,
				3, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("CPU temperature: " + sensors.getCpuTemperature() + " C").getText())
				.addLore(new JChatBuilder().append("The temperature of the processor.").getText())
				.getItem()
		);
		
		// The thread count comes from DataManager.os and covers the whole system, not just the
		// processor object.
		putItem(
				4,
				3, 
				new JItemBuilder()
				.setMaterial(Material.PAPER)
				.setName(new JChatBuilder().append("Threads: " + DataManager.os.getThreadCount()).getText())
				.addLore(new JChatBuilder().append("The amount of running threads.").getText())
				.getItem()
		);
		
		putItem(7, 1, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the CPU temperature").getText())
				.addLore(new JChatBuilder().append("See the graph of the CPU temperature in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		putItem(7, 2, new JItemBuilder().setMaterial(Material.MAP)
				.setName(new JChatBuilder().append("Graph of the thread count").getText())
				.addLore(new JChatBuilder().append("See the graph of the thread count in the last few minutes.").getText())
				.addLore(new JChatBuilder().append("> Click me to get the graph <").getText()).getItem());
		
		// Panes fill (7, 3) and (7, 4), which hold graph buttons in ProcessMenu; clicked has no
		// branch for them, so clicking them does nothing.
		putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		
		putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
				.setName(new JChatBuilder().append("No Graph").getText()).getItem());
		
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
		// Each menu switch closes this menu and gives the new one the current inventory, then
		// calls init and changeGUI in that order, the same sequence the other menus use.
		if(x == 1 && y == 1){
			this.close();
			LoadMenu menu = new LoadMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else if(x == 9 / 2 && y == 5){
			this.close();
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		}else if(x == 7 && y == 1){
			// Graph branches close the player's inventory first, then build a graph that takes no
			// process, unlike those in ProcessMenu, and call init before create.
			getPlayer().closeInventory();
			this.close();
			
			CPUTempGraph graph = new CPUTempGraph();
			
			graph.init();
			graph.create(getPlayer());
		} else if(x == 7 && y == 2){
			getPlayer().closeInventory();
			this.close();
			
			ThreadsGraph graph = new ThreadsGraph();
			
			graph.init();
			graph.create(getPlayer());
		}
	}
	
	@Override
	public void closeGUI(){
		// Sends the same closing message as the other menus, built from InfoMonitor's prefix,
		// closing text and suffix.
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}

}
