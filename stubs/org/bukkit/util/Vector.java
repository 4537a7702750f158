// Stand-in for the Bukkit API.
package org.bukkit.util;

public class Vector {

	/**
	 * Ints here; Bukkit's Vector holds doubles.
	 */
	private final int x, y, z;

	public Vector(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getBlockX() {
		return x;
	}

	public int getBlockY() {
		return y;
	}

	public int getBlockZ() {
		return z;
	}

	public boolean equals(Object o) {
		return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
	}

	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}
}
