/*
 * Builds file handles and freshly loaded YAML configurations for the plugin's settings file, its
 * German and English message files and a data file, all under plugins/MultiLobby. Each Cfg method
 * reads its file from disk on every call, so nothing is cached and every caller gets its own
 * snapshot. The setStandart methods load a file, register defaults with copyDefaults switched on
 * and save it back, which keeps values already present and fills in only missing keys. They must
 * run before the message files are read for display, as MultiLobby.onEnable does before reloading
 * its fields.
 */
package de.Evmenex.MultiLobby;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	
	//CONFIG
	public static File 	ConfigFile()  {		
		// The path is relative, so it resolves against the server process's working directory.
		return new File("plugins/MultiLobby", "config.yml");
	}
	
	public static FileConfiguration ConfigCfg() {
		// A missing file gives an empty configuration instead of an exception, so callers see null
		// for every key until the file exists.
		return YamlConfiguration.loadConfiguration(ConfigFile());
	}
	
	
	// Deutsch
	public static File MessagesFileDE()  {		
		return new File("plugins/MultiLobby/Languages", "DE.yml");
	}
	
	public static FileConfiguration MessagesCfgDE() {
		return YamlConfiguration.loadConfiguration(MessagesFileDE());
	}
	public static void setStandartMessagesDE() {
		FileConfiguration cfg = MessagesCfgDE();
		// With copyDefaults on, saving writes a default only where the file lacks that key, so
		// messages edited by hand survive every restart.
		cfg.options().copyDefaults(true);
		cfg.options().header("Hier kannst du alle Nachrichten anpassen!");
		
		
		//MultiLobby
		
		cfg.addDefault("MultiLobby.NoPerm", "&cDu hast keine Rechte!");
		cfg.addDefault("MultiLobby.DisabledWorld", "&cIn deiner Welt kannst du die Lobby nicht wechseln!");
		cfg.addDefault("MultiLobby.Lobbys.Alreadythere", "&cDu bist bereits in dieser Lobby!");
		cfg.addDefault("MultiLobby.Lobbys.Full", "&cDiese Lobby ist momentan voll!");
		cfg.addDefault("MultiLobby.Lobbys.NoPerm", "&cDu hast keine Rechte um diese Lobby zu betreten!");
		// The five Join keys are numbered like the lobbies; for example, MultiLobby.Lobby3.Join is
		// the text for the third lobby, named as the premium lobby.
		cfg.addDefault("MultiLobby.Lobby1.Join", "&aDu hast die &3Lobby 1 &abetreten!");
		cfg.addDefault("MultiLobby.Lobby2.Join", "&aDu hast die &3Lobby 2 &abetreten!");
		cfg.addDefault("MultiLobby.Lobby3.Join", "&aDu hast die &6Premiumlobby 1 &abetreten!");
		cfg.addDefault("MultiLobby.Lobby4.Join", "&aDu hast die &3Lobby 4 &abetreten!");
		cfg.addDefault("MultiLobby.Lobby5.Join", "&aDu hast die &3Lobby 5 &abetreten!");

		// Setup
		cfg.addDefault("MultiLobby.Setup.NoArguments", "&cDu musst angeben welcher Lobby du den Spawn setzen möchtest!");
		cfg.addDefault("MultiLobby.Setup.Setspawn", "&aDu hast den Spawn gesetzt!");
		cfg.addDefault("MultiLobby.Setup.NoLobby", "&cDiese Lobby existiert nicht!");
		cfg.addDefault("MultiLobby.Setup.NoPlayer", "&cNur Spieler koennen diesen Befehl ausfuehren!");	
		
		// A failed save only prints the stack trace, and startup carries on with whatever the file
		// held before.
		try {
			cfg.save(MessagesFileDE());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	
	
	
	// Englisch
	public static File MessagesFileEN()  {	
		return new File("plugins/MultiLobby/Languages", "EN.yml");
	}
	
	public static FileConfiguration MessagesCfgEN() {
		return YamlConfiguration.loadConfiguration(MessagesFileEN());
	}
	/**
	 * Registers the same key paths as the German method, so a path used with chooseLanguage
	 * resolves under either language setting.
	 */
	public static void setStandartMessagesEN() {
		FileConfiguration cfg = MessagesCfgEN();
		cfg.options().copyDefaults(true);
		cfg.options().header("The translations may not be 100% accurate!");
		
		
		//MultiLobby
		
		cfg.addDefault("MultiLobby.NoPerm", "&cYou have no permissions!");
		cfg.addDefault("MultiLobby.DisabledWorld", "&cIn your world you can't change the lobby!");
		cfg.addDefault("MultiLobby.Lobbys.Alreadythere", "&cYou are already in this lobby!");
		cfg.addDefault("MultiLobby.Lobbys.Full", "&cThis lobby is full!");
		cfg.addDefault("MultiLobby.Lobbys.NoPerm", "&cYou don't have permissions to enter this lobby!");
		cfg.addDefault("MultiLobby.Lobby1.Join", "&aYou have entered &3Lobby 1!");
		cfg.addDefault("MultiLobby.Lobby2.Join", "&aYou have entered &3Lobby 2!");
		cfg.addDefault("MultiLobby.Lobby3.Join", "&aYou have entered the &6Premium_Lobby!");
		cfg.addDefault("MultiLobby.Lobby4.Join", "&aYou have entered &3Lobby 4!");
		cfg.addDefault("MultiLobby.Lobby5.Join", "&aYou have entered &3Lobby 5!");

		// Setup
		cfg.addDefault("MultiLobby.Setup.NoArguments", "&cYou must choose a lobby!");
		cfg.addDefault("MultiLobby.Setup.Setspawn", "&aThe spawn was set!");
		cfg.addDefault("MultiLobby.Setup.NoLobby", "&cThis lobby isn't existing!");
		cfg.addDefault("MultiLobby.Setup.NoPlayer", "&cOnly players can perform this command!");
		
		try {
			cfg.save(MessagesFileEN());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		
	
	// DATEN
	public static File DatenFile()  {	
		return new File("plugins/MultiLobby/Daten", "Daten.yml");
	}
	
	public static FileConfiguration DatenCfg() {
		return YamlConfiguration.loadConfiguration(DatenFile());
	}
	public static void setStandartDaten() {
		FileConfiguration cfg = DatenCfg();
		// No defaults are added here, so the save writes the header and keeps any existing data,
		// creating the file on first start.
		cfg.options().copyDefaults(true);
		cfg.options().header("Hier werden alle wichtigen Daten gespeichert!");
		
		
	
		try {
			cfg.save(DatenFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	

}
