// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class World {

	private final Map<Vector, Block> blocks = new HashMap<Vector, Block>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(new Vector(x, y, z), v -> new Block(this, x, y, z));
	}

	/**
	 * Only prints the drop; Bukkit spawns an Item entity and returns it.
	 */
	public void dropItemNaturally(Location location, ItemStack item) {
		System.out.println("dropped " + item + " at " + location);
	}
}
