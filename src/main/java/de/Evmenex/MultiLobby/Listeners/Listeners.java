/*
 * On join, places the lobby item in the configured hotbar slot when GiveOnJoin is set and the
 * player lacks it, then tells players with the update permission about a newer version when update
 * checks are enabled. Settings are read from the config object taken at construction, and the
 * constructor registers the listener itself.
 */
package de.Evmenex.MultiLobby.Listeners;

import de.Evmenex.MultiLobby.MultiLobby;
import de.Evmenex.MultiLobby.UpdateChecker;
import de.Evmenex.MultiLobby.Util.ItemStacks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Listeners implements Listener {
	
	private MultiLobby plugin;
	FileConfiguration cfg = MultiLobby.mgr.ConfigCfg();
	protected UpdateChecker updateChecker;
	
	@SuppressWarnings("static-access")
	public Listeners(MultiLobby multiLobby) {
		this.plugin = multiLobby;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		try {
			if(cfg.getBoolean("MultiLobby.Item.GiveOnJoin") == true) {
				// The contains check stops a second item being added on each join.
				if(!(p.getInventory().contains(ItemStacks.LobbyWechselItem()))) {
					// PlayerSlot is counted from 1 while inventory indexes start at 0, so a
					// configured slot 5 fills index 4.
					p.getInventory().setItem(cfg.getInt("MultiLobby.Item.PlayerSlot") - 1, ItemStacks.LobbyWechselItem());
				}
			}
			
			if(p.hasPermission("MultiLobby.UpdateMessage")) {
				if(cfg.getBoolean("MultiLobby.CheckForUpdates") == true) {
					if(MultiLobby.updateChecker.updateNeeded()){
						p.sendMessage(MultiLobby.consolprefix + "§c§lA new Version is available!");
						p.sendMessage(MultiLobby.consolprefix + "§c§lPlease Update your Plugin.");
					}
				}
			}
		}catch(Exception other) {
			// Any failure here is only printed, so the join itself is not affected.
			other.printStackTrace();
			return;
		}
		
	}

}
