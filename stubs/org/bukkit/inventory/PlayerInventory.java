// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

	private final ItemStack[] items = new ItemStack[36];

	public PlayerInventory() {
		for (int i = 0; i < items.length; i++) {
			items[i] = new ItemStack(Material.AIR);
		}
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (items[i].getType() == Material.AIR) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * No merging into like stacks, as Bukkit does; a full inventory throws here.
	 */
	public void addItem(ItemStack item) {
		items[firstEmpty()] = item;
	}

	public String toString() {
		String text = "";
		for (int i = 0; i < items.length; i++) {
			if (items[i].getType() != Material.AIR) {
				text += " " + i + ":" + items[i];
			}
		}
		return text;
	}
}
