// Stand-in for the Bukkit API's Player: exactly the permissions it is given, its messages printed with its name.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final List<String> permissions;
	private final PrintStream out;

	public Player(String name, List<String> permissions, PrintStream out) {
		this.name = name;
		this.permissions = permissions;
		this.out = out;
	}

	/**
	 * Only the listed names count; Bukkit also applies permission defaults.
	 */
	public boolean hasPermission(String permission) { return permissions.contains(permission); }

	public void sendMessage(String message) { out.println(name + ": " + message); }
}
