/*
 * Static wrappers over Bukkit calls: the block a player targets within 100 blocks, a block turned
 * into a Vector of its coordinates and back, and the first empty inventory slot (-1 when full).
 */
package com.ralretix.infutil;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class BukkitUtil {

	public static Block getTargetBlock(Player player) {
		return player.getTargetBlock((Set<Material>) null, 100);
	}

	public static Vector createVector(Block block) {
		return new Vector(block.getX(), block.getY(), block.getZ());
	}

	public static Block getBlock(Vector v, World world) {
		return world.getBlockAt(v.getBlockX(), v.getBlockY(), v.getBlockZ());
	}

	public static int getEmptyInvSpace(PlayerInventory inventory) {
		return inventory.firstEmpty();
	}
}
