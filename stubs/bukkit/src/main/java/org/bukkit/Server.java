// Stand-in for a Bukkit server (stubs/bukkit), not a Minecraft server: run in a server folder as
// `java -jar bukkit-standin.jar WORLD...`, it makes the worlds named, loads and enables every plugins/*.jar,
// then reads console lines (join, perm, tp, use, click, look, NAME /COMMAND, /COMMAND, stop) from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	final Map<String, World> worlds = new LinkedHashMap<>();
	final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	final CommandSender console = message -> System.out.println(message);

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		Bukkit.server = server;
		for (String name : args.length > 0 ? args : new String[] {"world"}) {
			server.worlds.put(name, new World(name));
		}
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars != null ? jars : new File[0]) {
			ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader());
			PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).newInstance();
			plugin.init(server, description);
			// Each plugin is enabled as soon as its jar is loaded, with no onLoad call, whereas
			// Bukkit first loads every plugin and calls onLoad before enabling any of them.
			plugin.onEnable();
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.trim().isEmpty()) {
					server.console(line.trim().split("\\s+"));
				}
			} catch (Exception e) {
				e.printStackTrace(System.out);
			}
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The command declared under that name in the plugin.yml of description, made once. */
	public Command getCommand(String name, PluginDescriptionFile description) {
		if (description.yml.get("commands." + name) == null) {
			return null;
		}
		return commands.computeIfAbsent(name.toLowerCase(), key -> new Command(description.yml.getString("commands." + name + ".usage")));
	}

	private void console(String[] words) {
		if (words[0].startsWith("/")) {
			command(console, words);
		} else if (words[0].equals("join")) {
			// One who joins again keeps their permissions and inventory, as a server keeps player data.
			Player player = players.computeIfAbsent(words[1], name -> new Player(name, new Location(worlds.values().iterator().next(), 0, 64, 0)));
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words.length > 1 && words[1].startsWith("/") && players.containsKey(words[0])) {
			command(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else if (words.length < 2 || !players.containsKey(words[1])) {
			System.out.println("Unknown line or player. Lines: join NAME, perm NAME NODE, tp NAME WORLD X Y Z [YAW PITCH], "
					+ "use NAME SLOT, click NAME SLOT, look NAME, NAME /COMMAND, /COMMAND, stop");
		} else {
			player(players.get(words[1]), words);
		}
	}

	private void player(Player player, String[] words) {
		switch (words[0]) {
		case "perm":
			player.permissions.add(words[2].toLowerCase());
			break;
		case "tp":
			Location to = new Location(worlds.get(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
			if (words.length > 7) {
				to.setYaw(Float.parseFloat(words[6]));
				to.setPitch(Float.parseFloat(words[7]));
			}
			player.teleport(to);
			break;
		case "use":
			// A use line always fires RIGHT_CLICK_AIR with the item in the named slot, where
			// Bukkit passes the item in the player's hand.
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getInventory().getItem(Integer.parseInt(words[2]))));
			break;
		case "click":
			Inventory open = player.open;
			InventoryClickEvent click = new InventoryClickEvent(player, open, Integer.parseInt(words[2]));
			pluginManager.callEvent(click);
			// An uncancelled click only empties the clicked slot, where Bukkit puts that item on
			// the player's cursor.
			if (!click.isCancelled()) {
				open.setItem(Integer.parseInt(words[2]), null);
			}
			break;
		case "look":
			System.out.println(player.getName() + " in " + player.getLocation());
			show(player.getInventory());
			if (player.open != player.getInventory()) {
				show(player.open);
			}
			break;
		default:
			System.out.println("Unknown line: " + String.join(" ", words));
		}
	}

	private static void show(Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				System.out.println(inventory.getTitle() + " " + slot + ": " + inventory.getItem(slot));
			}
		}
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + label);
		} else {
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
