/*
 * Drives the lobby switcher from the player's side. A right-click with an item whose display name
 * matches ItemStacks.LobbyWechselItem passes a permission check and a disabled-world check, then
 * opens the menu built by WechselInventory. Clicks in the menu titled "§aLobbys" are cancelled
 * and, for a lobby entry, lead through the lobby's Enable flag, its permission and isWorldFull
 * before the player is teleported to Teleportpunkte.Lobby. All settings come from the config
 * object taken from MultiLobby.mgr when the listener is built, and the constructor registers the
 * listener with the server itself.
 */
package de.Evmenex.MultiLobby.Listeners;

import de.Evmenex.MultiLobby.MultiLobby;
import de.Evmenex.MultiLobby.Util.ItemStacks;
import de.Evmenex.MultiLobby.Util.Teleportpunkte;
import de.Evmenex.MultiLobby.Util.WechselInventory;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ItemListener implements Listener{
	
	private MultiLobby plugin;
	FileConfiguration cfg = MultiLobby.mgr.ConfigCfg();
	
	@SuppressWarnings("static-access")
	public ItemListener(MultiLobby multiLobby) {
		this.plugin = multiLobby;
		this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	@SuppressWarnings({ "unused", "deprecation", "static-access", "unchecked" })
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		// Only right-clicks count, in the air or on a block; left-clicks and physical actions are
		// ignored.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			// empty hands and items without a display name are not the lobby item
			if(e.getItem() != null && ItemStacks.LobbyWechselItem().getItemMeta().getDisplayName().equalsIgnoreCase(e.getItem().getItemMeta().getDisplayName())) {
				// The permission node is read from the config rather than fixed, so servers can
				// rename it.
				if(p.hasPermission(cfg.getString("MultiLobby.Item.Permission"))) {
					List<String> DisabledWorlds = cfg.getStringList("MultiLobby.Others.DisabledWorlds");
					// A world on the disabled list blocks the menu unless the player has the
					// bypass permission, which opens it and returns early.
					if(DisabledWorlds.contains(p.getWorld().getName())) {
						if(p.hasPermission("MultiLobby.DisabledWorld.Bypass")) {
							WechselInventory.openLobbyInv(p);
							return;
						}else{
							p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.DisabledWorld"));
							return;
						}
					}
				}else{
					p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					return;
				}
				// Reached only when the item permission is held and the current world is not on
				// the disabled list.
				WechselInventory.openLobbyInv(p);
			}
		}
	}
	
	/**
	 * Returns true when the lobby world holds at least MaxPlayers players, and then has already
	 * either teleported the player (with the full-lobby permission) or sent the full message, so
	 * the caller must stop; returns false when there is room, leaving the teleport to the caller.
	 * With MaxPlayers 20, 19 players gives false and 20 gives true; a missing MaxPlayers reads as
	 * 0, so the lobby always counts as full.
	 */
	@SuppressWarnings({ "static-access", "deprecation" })
	public Boolean isWorldFull(Player p, int Lobby) {
		if(Bukkit.getWorld(cfg.getString("MultiLobby.Lobby." + Lobby + ".Worldname")).getPlayers().size() >= cfg.getInt("MultiLobby.Lobby." + Lobby + ".MaxPlayers") ) {
			if(p.hasPermission("MultiLobby.JoinFullLobbys")) {
				p.teleport(Teleportpunkte.Lobby(Lobby));
				p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby"+Lobby+".Join"));
				return true;
			}else{
				p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobbys.Full"));
				return true;
			}
		}else{
			return false;
		}
	}
	
	@SuppressWarnings("unused")
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		
		try {
			// The menu is recognised only by its title, and the click is cancelled before any
			// other check so items cannot be taken out of it.
			if(e.getInventory().getTitle().equalsIgnoreCase("§aLobbys")) {
				e.setCancelled(true);

				// The skull entry gets the already-there message and no teleport.
				if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
					p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobbys.Alreadythere"));
					return;
				}
				
				// Pre-filter: the clicked item's type must equal one of the five numeric ItemIDs
				// from the config before any display name is compared.
				if(e.getCurrentItem().getType() == Material.getMaterial(cfg.getInt("MultiLobby.Lobby.1.ItemID")) || e.getCurrentItem().getType() == Material.getMaterial(cfg.getInt("MultiLobby.Lobby.2.ItemID")) || e.getCurrentItem().getType() == Material.getMaterial(cfg.getInt("MultiLobby.Lobby.3.ItemID")) || e.getCurrentItem().getType() == Material.getMaterial(cfg.getInt("MultiLobby.Lobby.4.ItemID")) || e.getCurrentItem().getType() == Material.getMaterial(cfg.getInt("MultiLobby.Lobby.5.ItemID"))) {

				// The name is compared with a freshly built ItemStacks.Lobby item, so the menu and
				// this check must build names the same way. Disabled lobbies are not in the menu and
				// are not built, as their world may not be loaded.
				if(cfg.getBoolean("MultiLobby.Lobby.1.Enable") && e.getCurrentItem().getItemMeta().getDisplayName().equals(ItemStacks.Lobby(p, 1, true, false).getItemMeta().getDisplayName())) {
					if(p.hasPermission(cfg.getString("MultiLobby.Lobby.1.Permission"))) {
						if(isWorldFull(p, 1) == true) {
							return;
						}
						p.teleport(Teleportpunkte.Lobby(1));
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby1.Join"));
					}else{
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					}
						return;
				}
				
				// Same steps as lobby 1; the lobbies are tried in order 1 to 5, so the first
				// enabled lobby whose built name matches the clicked name handles the click.
				if(cfg.getBoolean("MultiLobby.Lobby.2.Enable") && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemStacks.Lobby(p, 2, true, false).getItemMeta().getDisplayName())) {
					if(p.hasPermission(cfg.getString("MultiLobby.Lobby.2.Permission"))) {
						// A true result means isWorldFull already teleported or refused the
						// player, so this branch must not teleport again.
						if(isWorldFull(p, 2) == true) {
							return;
						}
						p.teleport(Teleportpunkte.Lobby(2));
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby2.Join"));
					}else{
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					}
						// Returning here after a failed permission check stops lower lobbies from
						// being tried on the same click.
						return;
				}
				
				if(cfg.getBoolean("MultiLobby.Lobby.3.Enable") && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemStacks.Lobby(p, 3, true, false).getItemMeta().getDisplayName())) {
					if(p.hasPermission(cfg.getString("MultiLobby.Lobby.3.Permission"))) {
						if(isWorldFull(p, 3) == true) {
							return;
						}
						p.teleport(Teleportpunkte.Lobby(3));
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby3.Join"));
					}else{
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					}
						return;
				}
				
				if(cfg.getBoolean("MultiLobby.Lobby.4.Enable") && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemStacks.Lobby(p, 4, true, false).getItemMeta().getDisplayName())) {
					if(p.hasPermission(cfg.getString("MultiLobby.Lobby.4.Permission"))) {
						if(isWorldFull(p, 4) == true) {
							return;
						}
						p.teleport(Teleportpunkte.Lobby(4));
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby4.Join"));
					}else{
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					}
						return;
				}
				
				if(cfg.getBoolean("MultiLobby.Lobby.5.Enable") && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(ItemStacks.Lobby(p, 5, true, false).getItemMeta().getDisplayName())) {
					if(p.hasPermission(cfg.getString("MultiLobby.Lobby.5.Permission"))) {
						if(isWorldFull(p, 5) == true) {
							return;
						}
						p.teleport(Teleportpunkte.Lobby(5));
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.Lobby5.Join"));
					}else{
						p.sendMessage(MultiLobby.prefix + MultiLobby.chooseLanguage("MultiLobby.NoPerm"));
					}
						return;
				}
				
			}
			}

		}catch(Exception other) {
			// A null clicked item, a missing config path or an unknown world throws inside the
			// block and ends here silently; if the title check already passed, the click stays
			// cancelled.
			return;
		}
	}
	
}
