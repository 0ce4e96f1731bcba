// Stand-in for the Bukkit API's PluginDescriptionFile: plugin.yml as read by snakeyaml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	public final Map<String, Map<String, Object>> commands;
	private final Map<String, Object> yaml;

	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
		commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
	}

	/**
	 * Missing keys give "null" here; Bukkit rejects a plugin.yml lacking name, main or version.
	 */
	public String getName() { return String.valueOf(yaml.get("name")); }
	public String getMain() { return String.valueOf(yaml.get("main")); }
	public String getVersion() { return String.valueOf(yaml.get("version")); }
}
