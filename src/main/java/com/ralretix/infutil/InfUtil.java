/*
 * Plugin entry point that owns the list of block positions made infinite and shares it with the
 * listener registered in onEnable. The list is loaded through InfIO at enable, stripped of
 * repeats, saved after every successful toggle and saved again at disable. The inftoggle and
 * infview commands act on the block the player targets. A task repeating every 200 ticks refills
 * the burn time of listed furnaces in the server's first world.
 */
package com.ralretix.infutil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Furnace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class InfUtil extends JavaPlugin {

	// Define constants
	private static final String name = "Infinite Utility"; // plugin name
	private static final String version = "1.0"; // plugin version
	/**
	 * Type ids that inftoggle accepts; any other targeted block is refused with a message.
	 */
	private static final int[] toggleIds = { Material.ANVIL.getId(),// Blocks
																	// that can
																	// be made
																	// infinite
			Material.CAKE_BLOCK.getId(), Material.CAULDRON.getId(),
			Material.FURNACE.getId(), Material.BURNING_FURNACE.getId() };

	/**
	 * Stores x, y and z only, with no world, so a stored position matches the same coordinates in
	 * any world. contains and remove rely on Vector equality, which compares coordinates.
	 */
	public List<Vector> infiniteBlocks = new ArrayList<Vector>();

	public void onEnable() { // Listeners and logs
		getServer().getPluginManager().registerEvents(new InfListener(this),
				this);
		// Runs with no delay and then every 200 ticks. The world is fixed to the first entry of
		// getWorlds at enable time.
		getServer().getScheduler().scheduleSyncRepeatingTask(this,
				new FurnaceRepeater(this, getServer().getWorlds().get(0)), 0L,
				200L);

		// load may return null, which is replaced by an empty list so that later contains calls
		// have a list to work on.
		infiniteBlocks = InfIO.load(this);
		if (infiniteBlocks == null) {
			infiniteBlocks = new ArrayList<Vector>();
		}
		cleanup();
		getLogger().info(name + " " + version + " has started!");
	}

	public void onDisable() {
		InfIO.save(this.infiniteBlocks, this);
	}

	public void informConsole(String msg) {
		getLogger().info("[" + name + "] " + msg);
	}

	public void informPlayer(CommandSender sender, String msg) {
		sender.sendMessage(ChatColor.BLUE + "[" + name + "]" + ChatColor.WHITE
				+ " " + msg);
	}

	public boolean onCommand(CommandSender commandSender, Command cmd,
			String label, String[] args) {
		// Commands are matched on the typed label. Every branch reaches return true, so Bukkit
		// never prints the usage text.
		if (label.equalsIgnoreCase("inftoggle")) {
			if (commandSender instanceof Player) {
				Player player = (Player) commandSender;
				if (player.hasPermission("infiniteutility.toggle")) {
					Block block = BukkitUtil.getTargetBlock(player);
					int blockId = block.getTypeId();
					boolean canInf = false;
					for (int id : toggleIds) {
						if (blockId == id) {
							canInf = true;
						}
					}
					if (canInf) {
						Vector blockVector = new Vector(block.getX(), block
								.getY(), block.getZ());
						// A listed position is removed and any other position is added; either way
						// the list is saved at once below.
						if (infiniteBlocks.contains(blockVector)) {
							// remove
							infiniteBlocks.remove(blockVector);
							informPlayer(player, block.getType().name()
									+ " is no longer infinite");
							if (block.getType() == Material.FURNACE
									|| block.getType() == Material.BURNING_FURNACE) {
								// The data value is read before setType and written back after it,
								// so it survives the change to FURNACE.
								byte meta = block.getData();
								Furnace furnace = (Furnace) block.getState();
								furnace.setBurnTime((short) 0);
								block.setType(Material.FURNACE);
								block.setData(meta);
							}
						} else {
							// add
							infiniteBlocks.add(blockVector);
							informPlayer(player, block.getType().name()
									+ " is now infinite");
							if (block.getType() == Material.FURNACE
									|| block.getType() == Material.BURNING_FURNACE) {
								byte meta = block.getData();
								block.setType(Material.BURNING_FURNACE);
								// Refuels right away so the newly lit furnace does not wait for
								// the next 200-tick run.
								updateFurnaces(block.getWorld());
								block.setData(meta);
							} else if (block.getType() == Material.ANVIL) {
								byte data = block.getData();
								// The low orientation bit is kept; a true result sets data 0x1,
								// otherwise 0x0.
								boolean dir = ((data & 0x1) == 0x1);
								block.setData((byte) (dir ? 0x1 : 0x0));
							} else if (block.getType() == Material.CAULDRON) {
								// Same value the listener restores when a listed cauldron is
								// right-clicked.
								block.setData((byte) 0x3);
							}
						}
						InfIO.save(this.infiniteBlocks, this);
					} else {
						informPlayer(player, "Sorry but "
								+ block.getType().name()
								+ " can not be made infinite");

					}
				} else {
					informPlayer(player,
							"Sorry you don't have permission to do that!");
				}
			} else {
				informPlayer(commandSender, "Sorry I don't know who you are!");
			}
		} else if (label.equalsIgnoreCase("infview")) {
			if (commandSender instanceof Player) {
				Player player = (Player) commandSender;
				if (player.hasPermission("infiniteutility.view")) {
					Block block = BukkitUtil.getTargetBlock(player);
					Vector blockVector = new Vector(block.getX(), block.getY(),
							block.getZ());
					if (infiniteBlocks.contains(blockVector)) {
						informPlayer(player, block.getType().name()
								+ " is infinite");
					} else {
						informPlayer(player, block.getType().name()
								+ " is not infinite");
					}
				} else {
					informPlayer(player,
							"Sorry you don't have permission to do that!");
				}
			} else {
				informPlayer(commandSender, "Sorry I don't know who you are!");
			}
		}
		return true;

	}

	private class FurnaceRepeater implements Runnable {

		private InfUtil main;
		private World world;

		public FurnaceRepeater(InfUtil main, World world) {
			this.main = main;
			this.world = world;
		}

		public void run() {
			this.main.updateFurnaces(this.world);
		}
	}

	/**
	 * Looks up each listed position in the given world and sets burn time only where the block is
	 * a furnace or burning furnace; any other block type is skipped.
	 */
	public void updateFurnaces(World world) {
		for (Vector v : infiniteBlocks) {
			Block block = BukkitUtil.getBlock(v, world);
			if (block.getType() == Material.FURNACE
					|| block.getType() == Material.BURNING_FURNACE) {
				Furnace furnace = (Furnace) block.getState();
				furnace.setBurnTime((short) 16959); // allow enough time so that
													// it will always continue
													// to burn
			}
		}
	}

	/**
	 * Rebuilds the list keeping the first copy of each position in order, for example [a, b, a]
	 * becomes [a, b]. Because contains scans the new list each time, the work grows with the
	 * square of the list size.
	 */
	public void cleanup() {
		List<Vector> newList = new ArrayList<Vector>();
		for (Vector v : infiniteBlocks) {
			if (!newList.contains(v)) {
				newList.add(v);
			}
		}
		infiniteBlocks = newList;
	}
}
