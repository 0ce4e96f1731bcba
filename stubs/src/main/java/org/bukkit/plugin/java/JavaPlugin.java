// Stand-in for the Bukkit API's JavaPlugin: what PluginsBlocker calls, and init for the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private Logger logger;
	private FileConfiguration config;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Called by the server once it has constructed the plugin. */
	public void init(Server server, PluginDescriptionFile description, File dataFolder) {
		this.server = server;
		this.description = description;
		configFile = new File(dataFolder, "config.yml");
		description.commands.forEach((name, keys) -> commands.put(name, new PluginCommand(name, String.valueOf(keys.get("usage")))));
		logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			// Prints the level and the text; Bukkit's plugin logger puts the plugin name before
			// each message.
			public void publish(LogRecord record) { server.out.println("[" + record.getLevel() + "] " + record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
	}

	public void onEnable() {}
	public void onDisable() {}

	public Server getServer() { return server; }
	public Logger getLogger() { return logger; }
	public PluginDescriptionFile getDescription() { return description; }
	/**
	 * Exact plugin.yml names only; Bukkit also resolves aliases.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }

	/** Loaded once: from the data folder's config.yml where it exists, else from the jar's. */
	public FileConfiguration getConfig() {
		if (config == null) {
			// Keys missing from an existing data file do not fall back to the jar's config.yml, as
			// they would through Bukkit's defaults.
			try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config = new FileConfiguration(in);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (configFile.exists()) return;
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			configFile.getParentFile().mkdirs();
			Files.copy(in, configFile.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			configFile.getParentFile().mkdirs();
			getConfig().save(configFile);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
