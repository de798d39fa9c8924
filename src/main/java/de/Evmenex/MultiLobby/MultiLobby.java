/*
 * Bukkit plugin entry point that prepares the files, reports status on the console and wires up
 * the plugin. onEnable first writes the default message and data files, then reloads the three
 * static configuration snapshots, resets config.yml when its Version key differs from the plugin
 * version, and prints a banner with the update status and the state of each of five lobbies. After
 * that it registers the listeners and the multilobby command, whether or not the banner step
 * threw. chooseLanguage is the shared lookup that turns a message path into colored text from the
 * German or English file, chosen by MultiLobby.Language.
 */
package de.Evmenex.MultiLobby;

import de.Evmenex.MultiLobby.Commands.setspawn_command;
import de.Evmenex.MultiLobby.Listeners.ChangeWorldListener;
import de.Evmenex.MultiLobby.Listeners.ItemListener;
import de.Evmenex.MultiLobby.Listeners.Listeners;
import de.Evmenex.MultiLobby.Util.WechselInventory;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MultiLobby extends JavaPlugin {
	
	
	/**
	 * Set once in onEnable from MultiLobby.Prefix with & codes translated and a space added; a
	 * missing key yields the text "null " because of string concatenation.
	 */
	public static String prefix;
	/**
	 * Already uses § codes, so it needs no translation and does not depend on any configuration.
	 */
	public static String consolprefix = "§e[§dMultiLobby§e] ";
	public static Logger log;
	public static UpdateChecker updateChecker;
	
	public static FileManager mgr = new FileManager();
	
	
	/**
	 * Loaded when the class initializes, and again in onEnable once the language defaults and
	 * config.yml are written. Later changes to those files are not seen through these three fields.
	 */
	static FileConfiguration cfg = FileManager.ConfigCfg();
	static FileConfiguration DEcfg = FileManager.MessagesCfgDE();
	static FileConfiguration ENcfg = FileManager.MessagesCfgEN();
	

	@Override
	public void onEnable() {
		// These saves must come before the reloads below, or the message snapshots would lack keys
		// that were only just added as defaults.
		FileManager.setStandartMessagesDE();
		FileManager.setStandartMessagesEN();
		FileManager.setStandartDaten();
		// Copies the bundled config.yml only when no such file exists in the data folder, so an
		// existing config is left untouched.
		saveDefaultConfig();
		cfg = FileManager.ConfigCfg();
		DEcfg = FileManager.MessagesCfgDE();
		ENcfg = FileManager.MessagesCfgEN();
	
		log = this.getLogger();
		updateChecker = new UpdateChecker(this, "http://dev.bukkit.org/bukkit-plugins/multilobby2-0/files.rss");
		
		
		try {
			// config überprüfen
			
			prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Prefix") + " ");
			try {
				// The Version in config.yml is compared case-insensitively with the version in
				// plugin.yml; on a mismatch or a missing key, config.yml is deleted and the
				// bundled default is written again, which discards the user's settings.
				if (cfg.getString("Version") != null) {
					if (!cfg.getString("Version").equalsIgnoreCase(getDescription().getVersion())) {
						FileManager.ConfigFile().delete();
						saveDefaultConfig();
					}
				} else {
					if (cfg.getString("Version") == null) {
						FileManager.ConfigFile().delete();
						saveDefaultConfig();
					}
				}
			} catch (Exception e) {
				
			}
			
			
			// Start-Message
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§n-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
			// get(0) throws when plugin.yml lists no authors, and that sends control to the outer
			// catch below.
			Bukkit.getConsoleSender().sendMessage(consolprefix + "     §3Plugin by: §c" + getDescription().getAuthors().get(0) + "§3, " + "Version: §c" + getDescription().getVersion());
			Bukkit.getConsoleSender().sendMessage(consolprefix);

			Bukkit.getConsoleSender().sendMessage(consolprefix);

			// getBoolean returns false for a missing key, so update notices appear only when
			// CheckForUpdates is explicitly true.
			if (cfg.getBoolean("MultiLobby.CheckForUpdates") == true) {
				if (updateChecker.updateNeeded()) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§nA new version of this plugin is available!");
					Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§nPlease update to the newest version");

					Bukkit.getConsoleSender().sendMessage(consolprefix);
				}
			}
			
			// Each of the five lobby blocks follows the same rule: Enable false prints
			// Deaktivated, otherwise Worldname is looked up among the loaded worlds; for example,
			// Enable true with a Worldname that no loaded world has prints the not-existing line.
			if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == true) {
				if (Bukkit.getWorld(cfg.getString("MultiLobby.Lobby.1.Worldname")) == null) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 1: §3<§cLobby isn't existing§3>");
				} else {
					Bukkit.getConsoleSender().sendMessage(
							consolprefix + "    §6Lobby 1: §3<§eReady§3>");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(
						consolprefix + "    §6Lobby 1: §3<§cDeaktivated§3>");
			}
			
			if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == true) {
				if (Bukkit.getWorld(cfg.getString("MultiLobby.Lobby.2.Worldname")) == null) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 2: §3<§cLobby isn't existing§3>");
				} else {
					Bukkit.getConsoleSender().sendMessage(
							consolprefix + "    §6Lobby 2: §3<§eReady§3>");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(
						consolprefix + "    §6Lobby 2: §3<§cDeaktivated§3>");
			}
			
			if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == true) {
				if (Bukkit.getWorld(cfg.getString("MultiLobby.Lobby.3.Worldname")) == null) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 3: §3<§cLobby isn't existing§3>");
				} else {
					Bukkit.getConsoleSender().sendMessage(
							consolprefix + "    §6Lobby 3: §3<§eReady§3>");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(
						consolprefix + "    §6Lobby 3: §3<§cDeaktivated§3>");
			}
			
			if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == true) {
				if (Bukkit.getWorld(cfg.getString("MultiLobby.Lobby.4.Worldname")) == null) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 4: §3<§cLobby isn't existing§3>");
				} else {
					Bukkit.getConsoleSender().sendMessage(
							consolprefix + "    §6Lobby 4: §3<§eReady§3>");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(
						consolprefix + "    §6Lobby 4: §3<§cDeaktivated§3>");
			}
			
			if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == true) {
				if (Bukkit.getWorld(cfg.getString("MultiLobby.Lobby.5.Worldname")) == null) {
					Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 5: §3<§cLobby isn't existing§3>");
				} else {
					Bukkit.getConsoleSender().sendMessage(
							consolprefix + "    §6Lobby 5: §3<§eReady§3>");
				}
			} else {
				Bukkit.getConsoleSender().sendMessage(
						consolprefix + "    §6Lobby 5: §3<§cDeaktivated§3>");
			}
			// Asks the update checker a second time so that the support notice is printed after
			// the lobby lines.
			if (cfg.getBoolean("MultiLobby.CheckForUpdates") == true) {
				if (updateChecker.updateNeeded()) {
					Bukkit.getConsoleSender().sendMessage(consolprefix);
					Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§nYou are getting no support for this version!");
					Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§nAn update is recommended");
				}
			}

			// End-Message
			Bukkit.getConsoleSender().sendMessage(consolprefix);
			Bukkit.getConsoleSender().sendMessage(consolprefix);
			Bukkit.getConsoleSender().sendMessage(consolprefix + "     §3Plugin by: §c" + getDescription().getAuthors().get(0) + "§3, " + "Version: §c" + getDescription().getVersion());
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§n-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
			
		} catch (Exception e) {
			// Any exception in the startup block lands here. Its stack trace and a banner follow,
			// whose lobby lines are constant text, not read from the config.
			e.printStackTrace();
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§c" + e);
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§n-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
		
			Bukkit.getConsoleSender().sendMessage(consolprefix + "     §3Plugin by: §c" + getDescription().getAuthors().get(0) + "§3, " + "Version: §c" + getDescription().getVersion());
			
			Bukkit.getConsoleSender().sendMessage(consolprefix);
			Bukkit.getConsoleSender().sendMessage(consolprefix);
			


			Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 1: §3<§cError§3>");
			Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 2: §3<§cError§3>");
			Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 3: §3<§cError§3>");
			Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 4: §3<§cError§3>");
			Bukkit.getConsoleSender().sendMessage(consolprefix + "    §6Lobby 5: §3<§cError§3>");
			Bukkit.getConsoleSender().sendMessage(consolprefix);
			Bukkit.getConsoleSender().sendMessage(consolprefix);


			
			
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§3Plugin by: §c" + getDescription().getAuthors().get(0) + "§3, " + "Version: §c" + getDescription().getVersion());
			Bukkit.getConsoleSender().sendMessage(consolprefix + "§a§l§n-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
			

		}
		

		
	
		// The listeners and command are set up after the catch, which does not return, so they are
		// registered even when the banner step failed.
		new Listeners(this);
		new ItemListener(this);
		new WechselInventory(this);
		new ChangeWorldListener(this);
		
		// getCommand returns null when multilobby is not declared in plugin.yml, and then this
		// line throws.
		getCommand("multilobby").setExecutor(new setspawn_command(this));
		
	}
	
	/**
	 * For example, with Language "en" the path MultiLobby.Lobbys.Full returns "§cThis lobby is
	 * full!"; any value other than DE or EN returns the fixed error text. MultiLobby.Language must
	 * be set, because a null from getString makes the first comparison throw.
	 */
	public static String chooseLanguage(String pfad) {
		if (cfg.getString("MultiLobby.Language").equalsIgnoreCase("DE")) {
			return ChatColor.translateAlternateColorCodes('&', DEcfg.getString(pfad));
		} else if (cfg.getString("MultiLobby.Language").equalsIgnoreCase("EN")) {
			return ChatColor.translateAlternateColorCodes('&', ENcfg.getString(pfad));
		}
		return "§cYou have an Error in your language configuration!";
	}
	
	
	
}
