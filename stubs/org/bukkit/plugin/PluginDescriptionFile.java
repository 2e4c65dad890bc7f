// Stand-in for the Bukkit API: the plug-in's plugin.yml, read from the class path.
package org.bukkit.plugin;

import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

	public String getName() {
		return (String) description.get("name");
	}

	public String getVersion() {
		return String.valueOf(description.get("version"));
	}

	public String getMain() {
		return (String) description.get("main");
	}

	public Set<String> getCommands() {
		return ((Map<String, Object>) description.get("commands")).keySet();
	}
}
