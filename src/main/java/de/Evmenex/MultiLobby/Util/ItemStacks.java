/*
 * Builds menu items from the main config: one configured item with a colored name, and one entry
 * per lobby number whose name shows that lobby world's current player count against its configured
 * maximum. A lobby the player is already in is drawn as the player's own head with a fixed German
 * or English "here" line. Any other lobby uses its configured item and per-language lore.
 */
package de.Evmenex.MultiLobby.Util;

import de.Evmenex.MultiLobby.FileManager;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStacks {
	
	static FileManager mgr = new FileManager();
	
	/**
	 * Read once at class load; neither method fetches it again, unlike Teleportpunkte.Lobby, so
	 * both work from that one object.
	 */
	static FileConfiguration cfg = mgr.ConfigCfg();

	public static ItemStack LobbyWechselItem(){

		// The material is looked up by its numeric ID from the config, and the stack always holds
		// one item.
		ItemStack item = new ItemStack(Material.getMaterial(cfg.getInt("MultiLobby.Item.ItemID")), 1);
		ItemMeta itemmeta = item.getItemMeta();
		itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Item.Displayname")));
		item.setItemMeta(itemmeta);
		return item;
	}
	
	/**
	 * Parameter german picks the lore language and hier picks the head form. The player count in
	 * the name is read when the item is built.
	 */
	public static ItemStack Lobby(Player p, int lobby, Boolean german, Boolean hier){
		if (hier == Boolean.TRUE){
			// Damage value 3 selects the player-head variant of the skull item, and setOwner makes
			// it carry p's skin.
			ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta meta = (SkullMeta) head.getItemMeta();
			meta.setOwner(p.getName());
			// With Displayname "&aLobby 1", three players in that world and MaxPlayers 20, the
			// name reads "§aLobby 1 §c(3/20)".
			meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Lobby." + lobby + ".Displayname")) + " §c(" + Bukkit.getWorld(cfg.getString("MultiLobby.Lobby." + lobby + ".Worldname")).getPlayers().size() + "/" + cfg.getInt("MultiLobby.Lobby." + lobby + ".MaxPlayers") + ")");
			if (german == Boolean.TRUE){
				meta.setLore(Arrays.asList("§c● §3Du bist hier"));
			}else{
				meta.setLore(Arrays.asList("§c● §3You are here"));
			}
			head.setItemMeta(meta);
			return head;
		}
		ItemStack item = new ItemStack(Material.getMaterial(cfg.getInt("MultiLobby.Lobby." + lobby + ".ItemID")), 1);
		ItemMeta itemmeta = item.getItemMeta();
		itemmeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Lobby." + lobby + ".Displayname")) + " §c(" + Bukkit.getWorld(cfg.getString("MultiLobby.Lobby." + lobby + ".Worldname")).getPlayers().size() + "/" + cfg.getInt("MultiLobby.Lobby." + lobby + ".MaxPlayers") + ")");
		// Only lore and meta are guarded. A failure here, such as a missing lore, returns the item
		// with its name and without lore, while errors in the name above still propagate.
		try {
			if (german == Boolean.TRUE){
				itemmeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Lobby." + lobby + ".Lore.DE"))));
			}else{
				itemmeta.setLore(Arrays.asList(ChatColor.translateAlternateColorCodes('&', cfg.getString("MultiLobby.Lobby." + lobby + ".Lore.EN"))));
			}
			
			item.setItemMeta(itemmeta);
		} catch (Exception e) {
			item.setItemMeta(itemmeta);
		}
		return item;
	}

}
