// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Block targetBlock;

	public Player(World world) {
		this.world = world;
		this.targetBlock = world.getBlockAt(0, 0, 0);
	}

	public World getWorld() {
		return world;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/**
	 * Always slot 0; Bukkit uses the selected hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	public void updateInventory() {
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name);
	}

	public void addPermission(String name) {
		permissions.add(name);
	}

	/**
	 * Ignores both arguments and returns the block from setTargetBlock; Bukkit traces the line of
	 * sight.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return targetBlock;
	}

	public void setTargetBlock(Block targetBlock) {
		this.targetBlock = targetBlock;
	}
}
