/*
 * Handles the setup command that records a lobby spawn point from where the player stands.
 * onCommand checks that the sender is a player with the setup permission, then reads the
 * arguments: none shows a version banner, one asks for more, and "setspawn" followed by Lobby1 to
 * Lobby5 calls setSpawn with that number. setSpawn writes the player's world, coordinates, yaw and
 * pitch into the data config and saves it to the data file.
 */
package de.Evmenex.MultiLobby.Commands;

import de.Evmenex.MultiLobby.MultiLobby;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

@SuppressWarnings("unused")
public class setspawn_command implements CommandExecutor{

    @SuppressWarnings("unused")
	private MultiLobby plugin;
    /**
     * Taken from MultiLobby.mgr when the object is built, so the manager must exist before this
     * command is created; every setSpawn call writes into this same object.
     */
    FileConfiguration cfg = MultiLobby.mgr.DatenCfg();
	
    public setspawn_command(MultiLobby multiLobby) {
		plugin = multiLobby;
	}

	@Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        try {
        if(sender instanceof Player) {
        	Player p = (Player)sender;
        	if(p.hasPermission("MultiLobby.Setup")) {
            // Returning false after the banner makes Bukkit also send the command's usage text.
            if(args.length == 0) {
            	p.sendMessage(MultiLobby.prefix + "§6§l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
            	p.sendMessage(MultiLobby.prefix + "§6§l§k||§r §3§lMade by §c§lExampleDev §6§l§k||§r §3§lVersion: §c§l" + plugin.getDescription().getVersion() + " §6§l§k||");
            	p.sendMessage(MultiLobby.prefix + "§6§l-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-");
            	return false;
            }
            
            if(args.length == 1) {
            	p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Setup.NoArguments"));
            	return false;
            }
            
            if(args.length == 2) {
            	// Both words are matched ignoring case, so "/<label> SETSPAWN lobby3" reaches
            	// setSpawn(p, 3) through the third block below; two arguments that match none of
            	// the five blocks fall through to the NoLobby message.
            	if(args[1].equalsIgnoreCase("Lobby1") && args[0].equalsIgnoreCase("setspawn")) {
            		setSpawn(p, 1);
            		return true;
            	}
            }
            
            if(args.length == 2) {
            	if(args[1].equalsIgnoreCase("Lobby2") && args[0].equalsIgnoreCase("setspawn")) {
            		setSpawn(p, 2);
            		return true;
            	}
            }
            
            if(args.length == 2) {
            	if(args[1].equalsIgnoreCase("Lobby3") && args[0].equalsIgnoreCase("setspawn")) {
            		setSpawn(p, 3);
            		return true;
            	}
            }
            
            if(args.length == 2) {
            	if(args[1].equalsIgnoreCase("Lobby4") && args[0].equalsIgnoreCase("setspawn")) {
            		setSpawn(p, 4);
            		return true;
            	}
            }
            
            if(args.length == 2) {
            	if(args[1].equalsIgnoreCase("Lobby5") && args[0].equalsIgnoreCase("setspawn")) {
            		setSpawn(p, 5);
            		return true;
            	}
            }
            
            // Also reached with three or more arguments, since every spawn branch needs exactly
            // two.
            p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Setup.NoLobby"));
        	return false;
 
        	}else{
            	p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));       
            	return false;
        	}
        }else{
        	sender.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Setup.NoPlayer"));
        	return false;
        }
        
        }catch(Exception e) {
        	// Any exception during handling ends the command silently with false, so the sender
        	// only sees Bukkit's usage text.
        	return false;
        }
    }
    
    /**
     * Stores the spawn under "Lobbys.<spawn>." with keys World, PosX, PosY, PosZ, PosYaw and
     * PosPitch; the float yaw and pitch are widened to double.
     */
    @SuppressWarnings("static-access")
	private void setSpawn(Player p, int spawn) {
        String world = p.getWorld().getName();
        double x = p.getLocation().getX();
        double y = p.getLocation().getY();
        double z = p.getLocation().getZ();
        double yaw = p.getLocation().getYaw();
        double pitch = p.getLocation().getPitch();
        
        cfg.set("Lobbys." + spawn + ".World", world);
        cfg.set("Lobbys." + spawn + ".PosX", x);
        cfg.set("Lobbys." + spawn + ".PosY", y);
        cfg.set("Lobbys." + spawn + ".PosZ", z);
        cfg.set("Lobbys." + spawn + ".PosYaw", yaw);
        cfg.set("Lobbys." + spawn + ".PosPitch", pitch);
        
        try {
            // Nothing is written to disk until this save; on an IOException the trace is printed,
            // the values stay in memory and the success message below is still sent.
            cfg.save(MultiLobby.mgr.DatenFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
        p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Setup.Setspawn"));
    }

}
