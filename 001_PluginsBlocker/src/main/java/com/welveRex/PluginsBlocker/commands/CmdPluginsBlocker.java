package com.welveRex.PluginsBlocker.commands;

import com.welveRex.PluginsBlocker.PluginsBlocker;
import com.welveRex.PluginsBlocker.User;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CmdPluginsBlocker implements CommandExecutor {
	public static PluginsBlocker plugBlock;
	
	public CmdPluginsBlocker(PluginsBlocker instance) {
		plugBlock = instance;
	}
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("pluginsblocker")) {
			// The cast means only players can run this command. Any other sender fails at this
			// point.
			Player p = (Player) sender;
			User u = new User(p);
			
			if(u.isPermitted("pluginsblocker.cmd") == true) {
				
				if(args.length == 0) {
					plugBlock.helpMsg(u);
					// Returning false makes Bukkit also print the command's usage text from
					// plugin.yml.
					return false;
				}
				
				else if(args.length == 1) {
					
					if(args[0].equalsIgnoreCase("disable")) {
						if(u.isPermitted("pluginsblocker.reload") == true) {
							plugBlock.disablePlugin();
							u.msg("§e[§6PluginsBlocker§e] §bPluginsBlocker disabled.");
						}
						
						else {
							// The pattern turns "&" colour and format codes into "§" codes, for
							// example "&a" becomes "§a".
							u.msg(plugBlock.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
						}
					}
				}
				
				else {
					
					if(args[0].equalsIgnoreCase("msg")) {
						if(u.isPermitted("pluginsblocker.msg") == true) {
							StringBuilder sb = new StringBuilder();
							
							// Example: the args "msg No way" build "msg No way ". Removing "msg"
							// leaves " No way ", and the stored message is "No way ", which keeps
							// its trailing space.
							for(int i=0; i<args.length; i++) sb.append(args[i]+" ");
							// drop the leading subcommand word, keeping the space after it
							String str = sb.toString().substring(args[0].length()); 
							plugBlock.config.set("denialMessage", str.replaceFirst(" ", ""));
							plugBlock.saveConf();
							
							u.msg("§e[§6PluginsBlocker§e] §bSet the denial message to§d"+str.replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2")+"§b.");
						}
						
						else u.msg(plugBlock.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
					}

				}
			}
			
			else u.msg(plugBlock.config.getString("noPermission").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));
			
		}
		// Every path returns false, including the ones where the command succeeded.
		return false;
		
	}

}
