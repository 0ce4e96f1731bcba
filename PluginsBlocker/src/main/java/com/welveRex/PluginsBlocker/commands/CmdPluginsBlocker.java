/*
 * Handles /pluginsblocker: no arguments prints help, 'disable' turns the plugin off, and 'msg'
 * followed by text stores a new denial message in the config and saves it. Console senders skip
 * permission checks; players need pluginsblocker.cmd for anything, plus pluginsblocker.reload to
 * disable and pluginsblocker.msg to change the message.
 */
package com.welveRex.PluginsBlocker.commands;

import com.welveRex.PluginsBlocker.PluginsBlocker;
import com.welveRex.PluginsBlocker.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdPluginsBlocker implements CommandExecutor {
    public static PluginsBlocker plugBlock;

    public CmdPluginsBlocker(PluginsBlocker instance) { plugBlock = instance; }
    
    public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
    	if (cmd.getName().equalsIgnoreCase("pluginsblocker")) {
    		if (!(sender instanceof Player)) {
                if (args.length == 0) {
                	PluginsBlocker.getInstance().consoleHelpMsg(sender);
            	} else if (args.length == 1) {
                	if (args[0].equalsIgnoreCase("disable")) {
                		plugBlock.disablePlugin();
            			sender.sendMessage("§e[§6PluginsBlocker§e] §bPluginsBlocker disabled.");
            		}            	
            	} else if (args[0].equalsIgnoreCase("msg")) {
            		StringBuilder stringBuilder = new StringBuilder();
            		for(int i = 0; i < args.length; i++)
            		{stringBuilder.append(args[i]+" ");}
            		// Every argument is appended with a trailing space, then the first argument's
            		// length is cut off, which leaves a leading space: args msg &cNo entry give '
            		// &cNo entry '.
            		String msg = stringBuilder.toString().substring(args[0].length());
            		
            		// Dropping the first space stores '&cNo entry ' with its trailing space kept;
            		// the & codes stay raw and are converted whenever the message is shown.
            		PluginsBlocker.config.set("denialMessage", msg.replaceFirst(" ",""));
            		// The config object changed here is the one the listener reads, so the new
            		// message applies at once; saving only persists it to disk.
            		PluginsBlocker.getInstance().saveConfig();
            		// The regex turns & plus a colour or format character into §, and the kept
            		// leading space separates the text from 'to'.
            		sender.sendMessage("§e[§6PluginsBlocker§e] §bSet the denial message to§d"+msg.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")+"§b.");
            	}
    		} else {
    			User user = new User((Player) sender);
                if (user.isPermitted("pluginsblocker.cmd")) {
                    if (args.length == 0) {
                    	plugBlock.helpMsg(user);
                	} else if (args.length == 1) {
                    	if (args[0].equalsIgnoreCase("disable")) {
                    		if (user.isPermitted("pluginsblocker.reload")) {
	                    		plugBlock.disablePlugin();
	                			user.msg("§e[§6PluginsBlocker§e] §bPluginsBlocker disabled.");
                    		} else {
                    			user.msg(PluginsBlocker.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
                    		}
                		}            	
                	} else if (args[0].equalsIgnoreCase("msg")) {
                		if (user.isPermitted("pluginsblocker.msg")) {
	                		StringBuilder stringBuilder = new StringBuilder();
	                		for(int i = 0; i < args.length; i++)
	                		{stringBuilder.append(args[i]+" ");}
	                		String msg = stringBuilder.toString().substring(args[0].length());
	                		
	                		PluginsBlocker.config.set("denialMessage", msg.replaceFirst(" ",""));
	                		PluginsBlocker.getInstance().saveConfig();
	                		user.msg("§e[§6PluginsBlocker§e] §bSet the denial message to§d"+msg.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")+"§b.");
	                	} else {
	            			user.msg(PluginsBlocker.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
	            		}
                	}
            	} else {
            		// Without pluginsblocker.cmd every sub-command, including help, gets the
            		// configured noPermission text.
            		user.msg(PluginsBlocker.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
            	}
        	}
    	}
    	// False when no sub-command matched, so Bukkit then prints the command's usage text.
    	return args.length == 0 || args[0].equalsIgnoreCase(args.length == 1 ? "disable" : "msg");
    }
}
