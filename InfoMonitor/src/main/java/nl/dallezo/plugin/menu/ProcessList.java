/*
 * Shows every process in DataManager.processes as a paged inventory menu of six rows of nine. Each
 * page holds 28 books in a 7 by 4 block, and the bottom row has Previous, Back and Next stars.
 * initGUI wraps each OSProcess in a Process that remembers its slot, then updateList draws the
 * page whose number is in pages. clicked maps a slot back to a button, or to the Process on that
 * slot, and opens ProcessMenu for it. Back opens MainMenu on the same inventory.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.software.os.OSProcess;

public class ProcessList extends JGUI {
	
	public ProcessList(Plugin plugin, Player player) {
		super("InfoMonitor", 9 * 6, plugin, player);
		
		setCancelMovement(true);
	}
	
	/**
	 * Every wrapped process, in DataManager order; curProcesses holds only the ones placed on the
	 * page now shown.
	 */
	private List<Process> processes;
	private List<Process> curProcesses;
	
	private boolean next = true;
	private boolean previous = false;
	/**
	 * Zero-based page index; page p shows processes p*28 through p*28+27.
	 */
	private int pages = 0;
	
	@Override
	public void initGUI(){
		processes = Collections.synchronizedList(new ArrayList<Process>());
		curProcesses = Collections.synchronizedList(new ArrayList<Process>());
		
		for(OSProcess process : DataManager.processes){
			Process p = new Process();
			p.setProcess(process);
			processes.add(p);
		}
		
		updateList();
	}
	
	@Override
	public void displayGUI(){
		displayGUI(getPlayer());
		getPlayer().updateInventory();
	}
	
	@Override
	public void clicked(int x, int y){
		if(x == 0 && y == 5){
			if(pages > 0){
				pages--;
			}
			this.updateList();
			getPlayer().updateInventory();
		} else if(x == 9 - 1 && y == 5){
			// Moves on only while a later page has entries: with 60 processes on page 1, 2*28=56 <
			// 60, so page 2 shows indices 56 to 59.
			if((pages + 1) * 28 < processes.size()){
				pages++;
			}
			this.updateList();
			getPlayer().updateInventory();
		} else if(x == 9 / 2 && y == 5){
			this.close();
			MainMenu menu = new MainMenu(getPlugin(), getPlayer());
			menu.setInventory(getInventory());
			menu.init();
			menu.changeGUI();
		} else {
			// Entries left off the page carry -1 coordinates, so only a process drawn on the
			// current page can match the clicked slot.
			for(Process process : curProcesses){
				if(process.getX() == x && process.getY() == y){
					this.close();
					ProcessMenu menu = new ProcessMenu(getPlugin(), getPlayer(), process);
					menu.setInventory(getInventory());
					menu.init();
					menu.changeGUI();
				}
			}
		}
	}
	
	private void updateList(){
		clear();
		
		// Walks backwards so removing elements does not shift the ones still to visit; resetting
		// the coordinates to -1 keeps the old page's entries from matching later clicks.
		for(int i = curProcesses.size() - 1; i >= 0; i--){
			Process process = curProcesses.get(i);
			process.setX(-1);
			process.setY(-1);
			
			curProcesses.remove(process);
		}
		
		if(pages > 0){
			previous = true;
		} else {
			previous = false;
		}
		
		for(int i = 0; i < 28; i++){
			if((pages * 28) + i < processes.size()){
				Process p = processes.get((pages * 28) + i);
				
				// Index i within the page maps row by row onto 7 columns, offset by one from the
				// border: i=10 gives y=1, x=3, drawn at slot (4, 2).
				int y = (int) Math.floor(i / 7D);
				int x = i - (y * 7);
				
				p.setX(1 + x);
				p.setY(1 + y);
				
				putItem(1 + x, 1 + y, new JItemBuilder().setMaterial(Material.BOOK).setAmount(1).setName(new JChatBuilder().append(p.getProcess().getName()).getText())
						.addLore(new JChatBuilder().append("See all the information about this process.").getText()).addLore(new JChatBuilder().append("> Click me for more information <").getText()).getItem());
				
				curProcesses.add(p);
			} else {
				next = false;
				break;
			}
		}
		
		// A page that ends exactly at the end of the list has no next page either.
		if((pages + 1) * 28 >= processes.size())
			next = false;

		if(next){
			putItem(9 - 1, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Next").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the next page <").getText()).getItem());
		}
		
		if(previous){
			putItem(0, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Previous").getText())
					.addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText()).getItem());
			
			// next is set back to true only after a Previous button is drawn, so the following
			// call starts from true in that case.
			next = true;
		}
		
		putItem(9 / 2, 5, new JItemBuilder().setMaterial(Material.NETHER_STAR).setName(new JChatBuilder().append("Back").getText())
				.addLore(new JChatBuilder().append("> Click me to go back <").getText()).getItem());
		
		updateGUI();
	}
	
	@Override
	public void closeGUI(){
		getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
	}
	
	/**
	 * Pairs an OSProcess with the slot it occupies on the current page; -1 in x and y means it is
	 * not shown. As an inner class, each instance belongs to a ProcessList instance.
	 */
	public class Process {
		
		private OSProcess process;
		private int x = -1;
		private int y = -1;
		
		public OSProcess getProcess(){
			return process;
		}
		
		public void setProcess(OSProcess process){
			this.process = process;
		}
		
		public int getX(){
			return x;
		}
		
		public void setX(int x){
			this.x = x;
		}
		
		public int getY(){
			return y;
		}
		
		public void setY(int y){
			this.y = y;
		}
		
	}

}
