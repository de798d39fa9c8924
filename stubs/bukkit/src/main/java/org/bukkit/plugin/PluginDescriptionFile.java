// Stand-in for the Bukkit API (stubs/bukkit): a plugin's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

	public final FileConfiguration yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getMain() {
		return yml.getString("main");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	/**
	 * Reads only authors, whereas Bukkit also puts the single author key first.
	 */
	public List<String> getAuthors() {
		return yml.getStringList("authors");
	}
}
