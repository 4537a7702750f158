// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

public class JavaPlugin {

	private Server server;
	private File dataFolder;
	private Logger logger;

	/**
	 * Not in Bukkit; sets the server, a plugins/name data folder and a stdout logger.
	 */
	public void init(Server server, String name) {
		this.server = server;
		this.dataFolder = new File("plugins", name);
		this.logger = new Logger(name, null) {
			public void log(LogRecord record) {
				System.out.println("[" + getName() + "] " + record.getMessage());
			}
		};
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
