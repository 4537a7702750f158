// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Furnace {

	private final Block block;

	Furnace(Block block) {
		this.block = block;
	}

	public void setBurnTime(short burnTime) {
		block.burnTime = burnTime;
	}
}
