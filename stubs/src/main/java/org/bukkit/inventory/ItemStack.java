// Stand-in of the Bukkit API (see stubs/): a stack of items with its meta.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;
	private final Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short durability) {
		this.type = type;
		this.amount = amount;
		this.durability = durability;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	/** A copy of the meta; air has none. */
	public ItemMeta getItemMeta() {
		if (type == Material.AIR)
			return null;
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		// Always true here, where Bukkit returns false when the meta does not suit the material.
		return true;
	}

	public void addEnchantment(Enchantment enchantment, int level) {
		// Any level is stored, for any item, where Bukkit throws IllegalArgumentException when the
		// level is out of range or the enchantment cannot go on the item.
		enchantments.put(enchantment, level);
	}

	/** How the console shows the stack's name and lore, after its material. */
	public String describe() {
		StringBuilder s = new StringBuilder();
		if (meta != null && meta.getDisplayName() != null)
			s.append(" \"" + meta.getDisplayName() + "\"");
		if (meta != null && meta.getLore() != null)
			for (String line : meta.getLore())
				s.append(" | " + line);
		return s.toString();
	}
}
