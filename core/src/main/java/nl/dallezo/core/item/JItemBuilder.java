/*
 * Builds an ItemStack step by step, writing each setting straight into the stack while keeping the
 * values in fields for the getters. Names and lore lines get class-wide prefixes and wrap at the
 * last space within the first 50 characters; the part of a name that does not fit continues as
 * lore lines. setColor makes a new stack from the stored material, amount and data, so name, lore
 * and enchantments applied before it are not carried over.
 */
package nl.dallezo.core.item;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class JItemBuilder {
	
	private ItemStack item = new ItemStack(Material.AIR);
	private String name;
	private Material material;
	private int amount = 1;
	private short durability;
	private Map<Enchantment, Integer> enchantments = new HashMap<Enchantment, Integer>();
	private List<String> lore = new ArrayList<String>();
	private byte data;
	
	/**
	 * Shared by every builder; changing them affects only later setName and addLore calls.
	 */
	private static String namePrefix = "";
	private static String lorePrefix = "";
	
	public JItemBuilder setItem(ItemStack item) {
		this.item = item;
		return this;
	}
	
	public ItemStack getItem() {
		return item;
	}
	
	public JItemBuilder setMaterial(Material material) {
		this.material = material;
		
		item.setType(material);
		return this;
	}
	
	public Material getMaterial() {
		return material;
	}
	
	public JItemBuilder setAmount(int amount) {
		this.amount = amount;
		
		item.setAmount(amount);
		return this;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public JItemBuilder setDurability(short durability) {
		this.durability = durability;
		
		item.setDurability(durability);
		return this;
	}
	
	public short getDurability() {
		return durability;
	}

	public JItemBuilder setName(String name) {
		this.name = name;
		
		ItemMeta meta = item.getItemMeta();
		if (meta == null)
			return this;
		
		// The prefix is added first, so it counts toward the 50-character limit.
		name = namePrefix + name;
		
		if (name.length() > 50) {
			// Overflow of a long name continues in the lore
			int last = name.substring(0, 50).lastIndexOf(" ");
			if (last == -1) {
				meta.setDisplayName(name);
			} else {
				// addLoreName puts the name prefix in front of the continuation again.
				addLoreName(name.substring(last + 1, name.length()));
				// The meta was fetched before addLoreName wrote the lore, so it takes that lore too.
				meta.setLore(this.lore);
				meta.setDisplayName(name.substring(0, last));
			}
		}
		else {
			meta.setDisplayName(name);
		}
		
		item.setItemMeta(meta);
		
		return this;
	}
	
	public String getName() {
		return name;
	}

	public JItemBuilder addLore(String lore) {
		ItemMeta meta = item.getItemMeta();
		if (meta == null)
			return this;
		
		lore = lorePrefix + lore;
		
		if (lore.length() > 50) {
			// Each recursive call adds the prefix again, so every wrapped line starts with it; a
			// line with no space in its first 50 characters is kept whole.
			int last = lore.substring(0, 50).lastIndexOf(" ");
			if (last == -1) {
				this.lore.add(lore);
			} else {
				this.lore.add(lore.substring(0, last));
				addLore(lore.substring(last+1, lore.length()));
			}
		}
		else {
			this.lore.add(lore);
		}
		
		// The whole accumulated list is set, so lore grows across calls, and getLore returns that
		// same list.
		meta.setLore(this.lore);
		
		item.setItemMeta(meta);
		
		return this;
	}
	
	/**
	 * Wraps like addLore but with the name prefix, for lines carried over from setName.
	 */
	private JItemBuilder addLoreName(String lore) {
		ItemMeta meta = item.getItemMeta();
		if (meta == null)
			return this;
		
		lore = namePrefix + lore;
		
		if (lore.length() > 50) {
			int last = lore.substring(0, 50).lastIndexOf(" ");
			if (last == -1) {
				this.lore.add(lore);
			}
			else {
				this.lore.add(lore.substring(0, last));
				addLoreName(lore.substring(last + 1, lore.length()));
			}
		}
		else {
			this.lore.add(lore);
		}
		
		meta.setLore(this.lore);
		
		item.setItemMeta(meta);
		
		return this;
	}
	
	public List<String> getLore() {
		return lore;
	}
	
	public JItemBuilder addEnchantment(Enchantment enchantment, int level) {
		// put keeps only the latest level given for each enchantment.
		enchantments.put(enchantment, level);
		item.addEnchantment(enchantment, level);
		
		return this;
	}
	
	public Map<Enchantment, Integer> getEnchantments() {
		return enchantments;
	}
	
	public byte getData() {
		return data;
	}

	public JItemBuilder setColor(byte data) {
		this.data = data;
		
		item = new ItemStack(material, amount, data);
		
		return this;
	}

	public static String getNamePrefix() {
		return namePrefix;
	}

	public static void setNamePrefix(String namePrefix) {
		JItemBuilder.namePrefix = namePrefix;
	}

	public static String getLorePrefix() {
		return lorePrefix;
	}

	public static void setLorePrefix(String lorePrefix) {
		JItemBuilder.lorePrefix = lorePrefix;
	}
	
}
