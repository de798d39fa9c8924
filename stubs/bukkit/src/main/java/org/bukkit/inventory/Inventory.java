// Stand-in for the Bukkit API (stubs/bukkit): slots of items under a title.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/** True when a slot holds a stack equal to item. */
	public boolean contains(ItemStack item) {
		return Arrays.asList(items).contains(item);
	}
}
