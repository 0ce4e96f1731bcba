// Stand-in for a Bukkit server, which no registry here serves: it loads one plugin, reads lines
// ("console", "name" or "name:perm1,perm2", then what is typed) and prints what each sender receives.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit's Server is an interface; this class also parses input lines and dispatches commands
 * itself.
 */
public class Server {
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console;

	public Server(PrintStream out) {
		this.out = out;
		console = message -> out.println("console: " + message);
	}

	public PluginManager getPluginManager() { return pluginManager; }

	/** Loads the plugin that plugin.yml names in the loader, its data in pluginsFolder/name, and enables it. */
	public JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		pluginManager.plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}

	public void line(String line) throws Exception {
		String[] words = line.split(" ", 2);
		String typed = words.length > 1 ? words[1] : "";
		// Console lines fire no event here, while Bukkit fires a ServerCommandEvent first.
		if (words[0].equals("console")) {
			run(console, typed);
			return;
		}
		String[] who = words[0].split(":", 2);
		Player player = new Player(who[0], who.length > 1 ? List.of(who[1].split(",")) : List.of(), out);
		if (!typed.startsWith("/")) {
			out.println("<" + who[0] + "> " + typed);
			return;
		}
		PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, typed);
		pluginManager.callEvent(event);
		if (!event.isCancelled()) run(player, typed.substring(1));
	}

	private void run(CommandSender sender, String typed) {
		String[] args = typed.split(" ");
		String label = args[0].toLowerCase();
		args = Arrays.copyOfRange(args, 1, args.length);
		if (label.matches("(bukkit:)?(plugins|pl)")) {
			sender.sendMessage("Plugins (" + pluginManager.plugins.size() + "): "
					+ pluginManager.plugins.stream().map(p -> p.getDescription().getName()).collect(Collectors.joining(", ")));
			return;
		}
		for (JavaPlugin plugin : pluginManager.plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				// Bukkit would first test the command's plugin.yml permission and put the label in
				// place of <command> in the usage; this does neither.
				if (!command.executor.onCommand(sender, command, label, args)) sender.sendMessage(command.usage);
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** Starts with the plugin jar named by the first argument, its data under plugins/ here. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (!line.isBlank()) server.line(line);
		}
	}
}
