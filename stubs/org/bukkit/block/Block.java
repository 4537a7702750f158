// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	short burnTime;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setType(Material type) {
		this.type = type;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	/**
	 * Always returns a Furnace whatever the type, unlike Bukkit, which returns a state matching
	 * the block.
	 */
	public Furnace getState() {
		return new Furnace(this);
	}

	public String toString() {
		return x + " " + y + " " + z + " " + type + " data " + data + " burn time " + burnTime;
	}
}
