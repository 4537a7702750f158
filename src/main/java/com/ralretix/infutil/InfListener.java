/*
 * Keeps listed cakes, anvils and cauldrons from being used up. A right-click on a block whose
 * position is in the plugin's shared infiniteBlocks list restores that block's data value.
 * Breaking a listed block drops its entry. Both handlers work on the list held by the InfUtil
 * instance passed to the constructor, so they see every change made by the toggle command.
 */
package com.ralretix.infutil;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

//Creates listeners for anvil, cake and cauldron to make sure they cannot diminish after use 

public class InfListener implements Listener {

	private InfUtil main;

	public InfListener(InfUtil plugin) {
		this.main = plugin;
	}

	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		// List.remove drops only the first matching entry. inftoggle checks contains before adding
		// and cleanup removes repeats at startup, so one removal normally clears the position.
		if (main.infiniteBlocks.contains(BukkitUtil.createVector(e.getBlock()))) {
			main.infiniteBlocks.remove(BukkitUtil.createVector(e.getBlock()));
		}
	}

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			Block block = e.getClickedBlock();
			// Only a listed cake whose data equals 0x4 is reset; any other value is left to normal
			// eating.
			if (block.getType() == Material.CAKE_BLOCK) {
				if (main.infiniteBlocks.contains(new Vector(block
						.getX(), block
								.getY(), block
								.getZ()))
						&& block.getData() == 0x4) {
					// Cancelling here stops the vanilla handler from also acting on this click.
					block.setData((byte) 0x0);
					e.setCancelled(true);
					Player player = e.getPlayer();
					// Adds 2 food points, capped at 20; for example, 19 becomes min(21, 20) = 20.
					int foodLvl = Math.min(player.getFoodLevel() + 2, 20);
					player.setFoodLevel(foodLvl);
				}
			} else if (block.getType() == Material.ANVIL) {
				if (main.infiniteBlocks.contains(new Vector(block
						.getX(), block
								.getY(), block
								.getZ()))) {
					byte data = block.getData();
					// Anvil data 0x4 and 0x5 are reset to 0x0 or 0x1; dir is true only for 0x5,
					// since 0x5 - 1 == 0x4, which keeps the low orientation bit.
					if (data == 0x4 || data == 0x5) {
						boolean dir = (data - 0x1 == 0xC || data - 0x1 == 0x8 || data - 0x1 == 0x4);
						System.out.println(data);
						block.setData((byte) (dir ? 0x1 : 0x0));
					}
				}
			} else if (block.getType() == Material.CAULDRON) {
				if (main.infiniteBlocks.contains(new Vector(block
						.getX(), block
								.getY(), block
								.getZ()))) {
					if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
						// Data 0x3 is set and the event cancelled before the held item is checked,
						// so the cauldron returns to that value whatever the player holds.
						block.setData((byte) 0x3);
						e.setCancelled(true);
						Player player = e.getPlayer();
						if (player.getItemInHand().getType() == Material.GLASS_BOTTLE) {
							// A single bottle becomes a potion in the same hand slot. From a
							// stack, one bottle is removed and a potion is given separately.
							if (player.getItemInHand().getAmount() == 1) {
								player.getItemInHand().setType(Material.POTION);
							} else {
								int emptySpace = BukkitUtil
										.getEmptyInvSpace(player.getInventory());
								// When the result is -1, the potion is dropped 0.55 above the
								// cauldron's corner instead of being added to the inventory; in
								// creative mode nothing is dropped.
								if (emptySpace == -1) {
									player
											.getItemInHand()
											.setAmount(
													player
															.getItemInHand()
															.getAmount() - 1);
									if (player.getGameMode() != GameMode.CREATIVE) {
										World world = player.getWorld();
										world.dropItemNaturally(new Location(
												world, block.getX(), block
														.getY() + 0.55, block
														.getZ()),
												new ItemStack(Material.POTION
														.getId()));
									}
								} else {
									player
											.getItemInHand()
											.setAmount(
													player
															.getItemInHand()
															.getAmount() - 1);
									player.getInventory().addItem(
											new ItemStack(Material.POTION));
								player.updateInventory();
								}
							}
						}

					}
				}
			}
		}
	}
}
