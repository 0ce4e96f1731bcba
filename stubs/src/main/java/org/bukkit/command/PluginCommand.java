// Stand-in for the Bukkit API's PluginCommand: a command from plugin.yml, with its usage line.
package org.bukkit.command;

public class PluginCommand extends Command {
	public final String usage;
	/**
	 * Null until setExecutor, unlike Bukkit, where it starts as the owning plugin.
	 */
	public CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
}
