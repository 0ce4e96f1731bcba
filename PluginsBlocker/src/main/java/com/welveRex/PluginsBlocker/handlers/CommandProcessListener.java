/*
 * Screens every command a player types: when blockPlugins is true, /plugins, /pl and their bukkit:
 * forms, with or without arguments, are cancelled for players lacking pluginsblocker.plugins, who
 * get the denial message instead.
 */
package com.welveRex.PluginsBlocker.handlers;

import com.welveRex.PluginsBlocker.PluginsBlocker;
import com.welveRex.PluginsBlocker.User;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandProcessListener implements Listener {
    public static PluginsBlocker plugBlock;

    public CommandProcessListener(PluginsBlocker instance) { plugBlock = instance; }
    
    @EventHandler
    public void commandProcessEvent(PlayerCommandPreprocessEvent event) {
    	// Must run before the checks, since it sets the static player that isAllowedPlu reads.
    	User user = new User(event.getPlayer());
    	
        // Plugins blocking	
		if ((event.getMessage().toLowerCase().startsWith("/plugins ") ||
			event.getMessage().toLowerCase().equals("/plugins") ||
			event.getMessage().toLowerCase().matches("/bukkit:(plugins|pl)( .*)?") ||
			event.getMessage().toLowerCase().startsWith("/pl ") ||
			event.getMessage().toLowerCase().equals("/pl")) && PluginsBlocker.config.getBoolean("blockPlugins")) {
			// The message is lowercased before matching, so /PL is caught, while /plx is not; a
			// permitted player's event is set uncancelled instead.
			event.setCancelled(!User.isAllowedPlu());
			
			if (!User.isAllowedPlu()) {user.msg(PluginsBlocker.config.getString("denialMessage").replaceAll("(&([a-fk-or0-9A-FK-OR]))", "§$2"));} 
			else {event.setCancelled(false);}
		}
    }
}
