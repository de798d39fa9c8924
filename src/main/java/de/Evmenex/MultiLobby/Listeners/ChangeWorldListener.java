/*
 * Puts the lobby-change item back into a player's inventory after each world change, when the
 * config's GiveOnJoin flag is true and the inventory holds no equal item. The constructor
 * registers the listener itself, so making one instance is enough.
 */
package de.Evmenex.MultiLobby.Listeners;

import de.Evmenex.MultiLobby.MultiLobby;
import de.Evmenex.MultiLobby.Util.ItemStacks;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class ChangeWorldListener implements Listener {
	
	private MultiLobby plugin;
	FileConfiguration cfg = MultiLobby.mgr.ConfigCfg();
	
	public ChangeWorldListener(MultiLobby multiLobby) {
		this.plugin = multiLobby;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	// Gives the lobby item in the new world as onJoin does.
	@EventHandler
	public void onChangeWorld(PlayerChangedWorldEvent e) {
		Player p = e.getPlayer();
		if(cfg.getBoolean("MultiLobby.Item.GiveOnJoin") == true) {
			if(!(p.getInventory().contains(ItemStacks.LobbyWechselItem()))) {
				// PlayerSlot counts from 1, so the default 5 puts the item at index 4 and a
				// PlayerSlot of 2 puts it at index 1.
				p.getInventory().setItem(cfg.getInt("MultiLobby.Item.PlayerSlot") - 1, ItemStacks.LobbyWechselItem());
			}
		}
	}

}
