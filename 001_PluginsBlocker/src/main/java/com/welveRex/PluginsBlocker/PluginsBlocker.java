package com.welveRex.PluginsBlocker;

import com.welveRex.PluginsBlocker.commands.CmdPluginsBlocker;
import com.welveRex.PluginsBlocker.handlers.CommandProcessListener;

import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It keeps static handles to itself and to its config so that other classes can
 * reach them without passing references around.
 */
public class PluginsBlocker extends JavaPlugin {
	
	
	public static PluginsBlocker plugBlock = new PluginsBlocker();
	public static FileConfiguration config;
	public CmdPluginsBlocker cmd;
	
	public PluginsBlocker() {
		// Every instance points the static handle at itself, so it refers to the most recently
		// constructed instance.
		plugBlock = this;
	}
	
	public void onEnable() {
		config = getConfig();
		
		initCmds();
		
		saveDefaultConfig();
		
		getServer().getPluginManager().registerEvents(new CommandProcessListener(this), this);
		
		getLogger().log(Level.INFO, "PluginsBlocker v"+this.getDescription().getVersion()+" has been enabled.");
	}

	public void onDisable() {
		getLogger().log(Level.INFO, "PluginsBlocker v"+this.getDescription().getVersion()+" has been disabled");
	}
	
	void initCmds() {
		cmd = new CmdPluginsBlocker(this);
		
		// The "pluginsblocker" command must be declared in plugin.yml, or getCommand returns null
		// here.
		getCommand("pluginsblocker").setExecutor(cmd);
	}
	
	public void disablePlugin() {
		// Disabling the plugin through the plugin manager also runs onDisable.
		getServer().getPluginManager().disablePlugin(plugBlock);
	}
	
	public void saveConf() {
		saveConfig();
	}
	
	public void helpMsg(User u) {
		u.msg("§e=========================================");
		u.msg("§6PluginsBlocker is running version §3"+this.getDescription().getVersion()+"§6.");
		u.msg("§6/pluginsblocker disable §e- §fDisables the plugin.");
		u.msg("§6/pluginsblocker msg <msg> §e- §fSet the denial message.");
		u.msg("§e=========================================");
	}
}
