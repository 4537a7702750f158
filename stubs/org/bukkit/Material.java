// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	/**
	 * Only these materials exist in this stub, unlike Bukkit's full list, so other names fail in
	 * valueOf here.
	 */
	AIR(0), FURNACE(61), BURNING_FURNACE(62), CAKE_BLOCK(92), CAULDRON(118), ANVIL(145), POTION(373), GLASS_BOTTLE(374);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
