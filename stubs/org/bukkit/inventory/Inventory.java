// Stand-in for the Bukkit API: an inventory of a fixed number of slots.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;

	public Inventory(int size) {
		items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		String text = "inventory of " + items.length + " slots";
		for (int i = 0; i < items.length; i++)
			if (items[i] != null)
				text += ", " + i + " " + items[i];
		return text;
	}
}
