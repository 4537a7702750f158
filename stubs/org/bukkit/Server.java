// Stand-in for a Bukkit server with one world and one player, its own plugin manager and
// scheduler; its console, read from standard input, is the start.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<Runnable, long[]> tasks = new HashMap<Runnable, long[]>(); // next tick, period
	private long tick;

	/**
	 * Returns itself, like getScheduler; Bukkit returns separate objects.
	 */
	public Server getPluginManager() {
		return this;
	}

	public Server getScheduler() {
		return this;
	}

	public List<World> getWorlds() {
		return Arrays.asList(world);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Ignores the plugin and returns nothing, where Bukkit's scheduler returns a task id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		tasks.put(runnable, new long[] { tick + delay, period });
	}

	private void fire(Object event) throws Exception {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				// No EventPriority ordering or ignoreCancelled check, which Bukkit applies.
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	private Block blockAt(String[] w) {
		return world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
	}

	/**
	 * Ticks pass only through the console's tick line, where a Bukkit server ticks on its own.
	 */
	private void pass(long ticks) {
		for (long end = tick + ticks; tick < end; tick++) {
			for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
				if (task.getValue()[0] <= tick) {
					task.getValue()[0] = tick + task.getValue()[1];
					task.getKey().run();
				}
			}
		}
	}

	/**
	 * main is not in Bukkit; it loads plugin.yml, enables the plugin, runs each console line, then
	 * disables it.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) yml.get("commands");
		Server server = new Server();
		Player player = new Player(server.world);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.init(server, (String) yml.get("name"));
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split("\\s+");
			String label = w[0].replaceFirst("^/", "");
			if (commands.containsKey(label.toLowerCase())) {
				plugin.onCommand(w[0].startsWith("/") ? player : new CommandSender(), new Command(), label, Arrays.copyOfRange(w, 1, w.length));
			} else if (w[0].equals("set")) {
				Block block = server.blockAt(w);
				block.setType(Material.valueOf(w[4]));
				block.setData(Byte.parseByte(w[5]));
			} else if (w[0].equals("look")) {
				player.setTargetBlock(server.blockAt(w));
				System.out.println(server.blockAt(w));
			} else if (w[0].equals("click")) {
				PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, server.blockAt(w));
				server.fire(event);
				System.out.println("cancelled: " + event.isCancelled());
			} else if (w[0].equals("break")) {
				server.fire(new BlockBreakEvent(server.blockAt(w)));
				server.blockAt(w).setType(Material.AIR);
			} else if (w[0].equals("hand")) {
				player.getInventory().setItem(0, new ItemStack(Material.valueOf(w[1]), Integer.parseInt(w[2])));
			} else if (w[0].equals("fill")) {
				while (player.getInventory().firstEmpty() != -1) {
					player.getInventory().addItem(new ItemStack(Material.valueOf(w[1])));
				}
			} else if (w[0].equals("food")) {
				player.setFoodLevel(Integer.parseInt(w[1]));
			} else if (w[0].equals("gamemode")) {
				player.setGameMode(GameMode.valueOf(w[1]));
			} else if (w[0].equals("perm")) {
				player.addPermission(w[1]);
			} else if (w[0].equals("player")) {
				System.out.println("food " + player.getFoodLevel() + ", inventory" + player.getInventory());
			} else if (w[0].equals("tick")) {
				server.pass(Long.parseLong(w[1]));
			} else {
				System.out.println("unknown line: " + String.join(" ", w));
			}
		}
		plugin.onDisable();
	}
}
