// Stand-in of the Bukkit API (see stubs/): a chest inventory with a title.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] contents;

	public Inventory(int size, String title) {
		this.title = title;
		this.contents = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		if (items.length > contents.length)
			throw new IllegalArgumentException("Invalid inventory size; expected " + contents.length + " or less");
		for (int i = 0; i < contents.length; i++)
			contents[i] = i < items.length ? items[i] : null;
	}
}
