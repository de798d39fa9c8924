/*
 * Opens a nine-slot menu listing up to five lobbies, and uses ItemStacks.Lobby to build each
 * entry. The configured language picks German or English text. The player's world is then compared
 * with the world names of lobbies 1 to 5 in turn. The first match is placed as the "here" head,
 * and every other lobby whose Enable flag is true is added as a normal item. When no lobby world
 * matches, only enabled lobbies appear and none is marked as current. All settings come from a
 * config object captured once in a static field.
 */
package de.Evmenex.MultiLobby.Util;

import de.Evmenex.MultiLobby.FileManager;
import de.Evmenex.MultiLobby.MultiLobby;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class WechselInventory {
	
	/**
	 * Static, so it is shared by every instance and by the static method below, and each
	 * constructor call overwrites it.
	 */
	private static MultiLobby plugin;
	
	public WechselInventory(MultiLobby multiLobby){
		plugin = multiLobby;
	}
	
	static FileManager mgr = new FileManager();
	
	/**
	 * Captured from ConfigCfg once when the class loads. Every lookup in openLobbyInv reads this
	 * same object.
	 */
	static FileConfiguration cfg = mgr.ConfigCfg();
	
	/**
	 * Fills the menu for p and opens it. Every ItemStacks.Lobby call reads the live player count
	 * of a lobby world, so the menu shows the counts as they were at opening time. Nothing in this
	 * method updates them afterwards.
	 */
	public static void openLobbyInv(Player p){
		// One row of nine slots, so configured InventorySlot values 1 to 9 map to indexes 0 to 8
		// through the minus one used at every setItem.
		Inventory inv = Bukkit.createInventory(null, 9, "§aLobbys");
		// Case is ignored. In this branch every ItemStacks.Lobby call passes german as true.
		if (cfg.getString("MultiLobby.Language").equalsIgnoreCase("DE")){
			// Worlds are tested in order 1 to 5, with case ignored. If two lobbies name the same
			// world, the lower number counts as the current one and the higher one is treated as
			// an ordinary lobby.
			if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.1.Worldname"))){
				// The current lobby is placed without checking its own Enable flag, so it appears
				// even when disabled. Example: InventorySlot 5 puts the head at index 4.
				inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, true));
				// Other lobbies are set after the current one, so an enabled lobby sharing its
				// slot replaces the head. Among the others, the one set later wins a shared slot.
				if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
					// A missing Enable key makes getBoolean return false, so that lobby is left
					// out of the menu.
					inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, false));
				}
				p.openInventory(inv);
			}else{
			// For lobby 2, lobby 1 takes the position lobby 2 held, so the others are added in the
			// order 1, 3, 4, 5.
			if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.2.Worldname"))){
				inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, true));
				if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, false));
				}
				p.openInventory(inv);
			}else{
			// For lobby 3 the others run 2, 1, 4, 5: the sequence 2 to 5 with the current number
			// replaced by 1. If lobbies 2 and 1 are both enabled on one slot, lobby 1 ends up
			// there.
			if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.3.Worldname"))){
				inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, true));
				if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, false));
				}
				p.openInventory(inv);
			}else{
			// The same pattern for lobby 4 gives the others in the order 2, 3, 1, 5.
			if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.4.Worldname"))){
				inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, true));
				if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, false));
				}
				p.openInventory(inv);
			}else{
			// For lobby 5 the others are added as 2, 3, 4, 1. Lobby 1 is set last, so it wins any
			// slot it shares with another enabled lobby.
			if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.5.Worldname"))){
				inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, true));
				if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, false));
				}
				if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, false));
				}
				p.openInventory(inv);
			}else {
				
					// Reached only when the player's world matches none of the five Worldname
					// entries. Enabled lobbies go in ascending order and none gets the head, so
					// the higher number wins a shared slot.
					if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, true, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, true, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, true, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, true, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, true, false));
					}
					// Opens even if no lobby is enabled, which leaves all nine slots empty.
					p.openInventory(inv);
					
				
			}
		}}}}}else {
			// Checked only after DE fails. A Language value other than DE or EN skips both
			// branches, and the method returns without opening any menu.
			if (cfg.getString("MultiLobby.Language").equalsIgnoreCase("EN")){
				if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.1.Worldname"))){
					// Passing false and true yields the head whose lore is the English "You are
					// here" line rather than configured lore.
					inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, true));
					if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
						// The other lobbies here use Lore.EN from the config, since german is
						// false.
						inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, false));
					}
					p.openInventory(inv);
				}else{
				// Mirrors the German lobby 2 case, adding the others as 1, 3, 4, 5.
				if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.2.Worldname"))){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, true));
					if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, false));
					}
					p.openInventory(inv);
				}else{
				// The English lobby 3 case keeps the 2, 1, 4, 5 order, so slot conflicts resolve
				// exactly as in the German menu.
				if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.3.Worldname"))){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, true));
					if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, false));
					}
					p.openInventory(inv);
				}else{
				// English lobby 4 case: the others are placed as 2, 3, 1, 5.
				if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.4.Worldname"))){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, true));
					if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, false));
					}
					p.openInventory(inv);
				}else{
				// English lobby 5 case: lobby 1 again comes last among the enabled others.
				if (p.getWorld().getName().equalsIgnoreCase(cfg.getString("MultiLobby.Lobby.5.Worldname"))){
					inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, true));
					if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, false));
					}
					if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
						inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, false));
					}
					p.openInventory(inv);
				}else {
					
						// The fallback for a world matching no lobby: only enabled lobbies, in
						// ascending order, each with its English configured lore.
						if (cfg.getBoolean("MultiLobby.Lobby.1.Enable") == Boolean.TRUE){
							inv.setItem(cfg.getInt("MultiLobby.Lobby.1.InventorySlot")-1, ItemStacks.Lobby(p, 1, false, false));
						}
						if (cfg.getBoolean("MultiLobby.Lobby.2.Enable") == Boolean.TRUE){
							inv.setItem(cfg.getInt("MultiLobby.Lobby.2.InventorySlot")-1, ItemStacks.Lobby(p, 2, false, false));
						}
						if (cfg.getBoolean("MultiLobby.Lobby.3.Enable") == Boolean.TRUE){
							inv.setItem(cfg.getInt("MultiLobby.Lobby.3.InventorySlot")-1, ItemStacks.Lobby(p, 3, false, false));
						}
						if (cfg.getBoolean("MultiLobby.Lobby.4.Enable") == Boolean.TRUE){
							inv.setItem(cfg.getInt("MultiLobby.Lobby.4.InventorySlot")-1, ItemStacks.Lobby(p, 4, false, false));
						}
						if (cfg.getBoolean("MultiLobby.Lobby.5.Enable") == Boolean.TRUE){
							inv.setItem(cfg.getInt("MultiLobby.Lobby.5.InventorySlot")-1, ItemStacks.Lobby(p, 5, false, false));
						}
						// As in the German fallback, the menu opens even when it holds no items.
						p.openInventory(inv);
						
					
				}
			}}}}}
	}
}
}
