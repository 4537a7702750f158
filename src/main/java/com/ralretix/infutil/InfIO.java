/*
 * Keeps block coordinates in blocks.txt in the plugin's data folder, one comma-separated x,y,z
 * line each: load reads them in file order and save overwrites the file in list order.
 */
package com.ralretix.infutil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.util.Vector;

public class InfIO {

	private static final String fileName = "blocks.txt";

	public static List<Vector> load(InfUtil plugin) {
		File file = new File(plugin.getDataFolder(), fileName);
		if (!file.exists()) {
			return null;
		}
		try {
			List<Vector> blocks = new ArrayList<Vector>();
			for (String line : Files.readAllLines(file.toPath())) {
				String[] xyz = line.split(",");
				blocks.add(new Vector(Integer.parseInt(xyz[0]), Integer
						.parseInt(xyz[1]), Integer.parseInt(xyz[2])));
			}
			return blocks;
		} catch (IOException | RuntimeException e) {
			plugin.informConsole("Could not read " + file + ": " + e);
			return null;
		}
	}

	public static void save(List<Vector> blocks, InfUtil plugin) {
		List<String> lines = new ArrayList<String>();
		for (Vector v : blocks) {
			lines.add(v.getBlockX() + "," + v.getBlockY() + "," + v.getBlockZ());
		}
		File file = new File(plugin.getDataFolder(), fileName);
		try {
			plugin.getDataFolder().mkdirs();
			Files.write(file.toPath(), lines);
		} catch (IOException e) {
			plugin.informConsole("Could not save " + file + ": " + e);
		}
	}
}
