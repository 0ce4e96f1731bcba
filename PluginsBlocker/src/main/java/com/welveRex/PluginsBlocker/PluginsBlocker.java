/*
 * Bootstraps the plugin: on enable it caches the loaded config in a static field, binds the
 * pluginsblocker command to its executor, writes the default config file if absent, and registers
 * the listener that screens player commands. The executor and listener reach back through the
 * static instance and config fields, so both must be set before those handlers run.
 */
package com.welveRex.PluginsBlocker;

import com.welveRex.PluginsBlocker.commands.CmdPluginsBlocker;
import com.welveRex.PluginsBlocker.handlers.CommandProcessListener;

import java.util.logging.Level;

import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginsBlocker extends JavaPlugin {
	public static PluginsBlocker plugBlock;
	
    public CmdPluginsBlocker cmd;
	public static FileConfiguration config;
	
	/**
	 * The server builds the plugin before enabling it, so the static instance exists before any
	 * handler calls getInstance.
	 */
	public PluginsBlocker() { PluginsBlocker.plugBlock = this; }
	public static PluginsBlocker getInstance() { return PluginsBlocker.plugBlock; }
    public void onEnable() {
    	config = this.getConfig();
    	initCmds();
    	this.saveDefaultConfig();

        getServer().getPluginManager().registerEvents(new CommandProcessListener(this), this);		
		getLogger().log(Level.INFO, "PluginsBlocker v"+ this.getDescription().getVersion() +" has been enabled.");
    }
    public void onDisable() {getLogger().log(Level.INFO, "PluginsBlocker v"+ this.getDescription().getVersion() +" has been disabled");}

	void initCmds() {
		cmd = new CmdPluginsBlocker(this);
        // getCommand returns null unless pluginsblocker is declared in the plugin description, so
        // that entry is required.
        getCommand("pluginsblocker").setExecutor(cmd);
	}
	public void disablePlugin() {getServer().getPluginManager().disablePlugin(plugBlock);}
	
	public void saveConf() {
		saveConfig();
	}

	public void consoleHelpMsg(CommandSender sender) {
		sender.sendMessage("§6PluginsBlocker is running version §b"+this.getDescription().getVersion()+"§6.");
		sender.sendMessage("§6/pluginsblocker disable §e- §fDisables the plugin.");
		sender.sendMessage("§6/pluginsblocker msg <msg> §e- §fSet the denial message.");
	}
	public void helpMsg(User user) {
		// §e§m turns the run of spaces into a struck-through yellow rule that frames the help
		// text.
		user.msg("§e§m                                                                                ");
		user.msg("§6PluginsBlocker is running version §b"+this.getDescription().getVersion()+"§6.");
		user.msg("§6/pluginsblocker disable §e- §fDisables the plugin.");
		user.msg("§6/pluginsblocker msg <msg> §e- §fSet the denial message.");
		user.msg("§e§m                                                                                ");
	}
}
