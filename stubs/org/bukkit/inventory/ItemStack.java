// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {

	private Material type;
	private int amount;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(int id) {
		this(Material.AIR);
		for (Material material : Material.values()) {
			if (material.getId() == id) {
				type = material;
			}
		}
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

	/**
	 * Gives just type and amount, as in POTION x1; Bukkit wraps this as ItemStack{POTION x 1}.
	 */
	public String toString() {
		return type + " x" + amount;
	}
}
