// Stand-in of the Bukkit API (see stubs/): a player's own inventory; what it is given is printed.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory {

	private final Player owner;
	private final List<ItemStack> items = new ArrayList<ItemStack>();

	public PlayerInventory(Player owner) {
		this.owner = owner;
	}

	public void addItem(ItemStack... added) {
		for (ItemStack item : added) {
			// Never merges stacks or fills, unlike Bukkit.
			items.add(item);
			org.bukkit.Bukkit.getServer().print("[" + owner.getName() + "] gets " + item.getType() + item.describe()
					+ (item.getType() == Material.MAP ? " (map " + item.getDurability() + ")" : ""));
		}
	}

	public List<ItemStack> getItems() {
		return items;
	}
}
