/*
 * Wraps a player for permission checks and messages; the player field is static, so each new User
 * replaces the player that every instance and both static checks use.
 */
package com.welveRex.PluginsBlocker;

import org.bukkit.entity.Player;

public class User {
	public static Player player;
	 
	public User(Player p) { User.player = p; }
	 
	public boolean isPermitted(String perm) { return player.hasPermission(perm); }
	 
	public static boolean isAllowedVer() { return player.hasPermission("pluginsblocker.version"); }
	public static boolean isAllowedPlu() { return player.hasPermission("pluginsblocker.plugins"); }

	public void msg(String str) { player.sendMessage(str); }
}
