/*
 * Turns a numbered lobby entry in the data config into a Location holding its world, coordinates,
 * yaw and pitch.
 */
package de.Evmenex.MultiLobby.Util;

import de.Evmenex.MultiLobby.FileManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;

public class Teleportpunkte {
	
	static FileManager mgr = new FileManager();
	
	static FileConfiguration cfg = mgr.DatenCfg();
	
	public static Location Lobby(int zahl){
		// The data config is fetched again on every call, replacing the static value set at class
		// load before each lookup.
		cfg = mgr.DatenCfg();
		Location lobby = new Location(Bukkit.getWorld(cfg.getString("Lobbys." + zahl + ".World")), cfg.getDouble("Lobbys." + zahl + ".PosX"), cfg.getDouble("Lobbys." + zahl + ".PosY"), cfg.getDouble("Lobbys." + zahl + ".PosZ"));
		lobby.setYaw((float)cfg.getDouble("Lobbys." + zahl + ".PosYaw"));
		lobby.setPitch((float)cfg.getDouble("Lobbys." + zahl + ".PosPitch"));
		return lobby;
	}

}
