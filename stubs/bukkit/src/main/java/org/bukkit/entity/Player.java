// Stand-in for the Bukkit API (stubs/bukkit): a player on the stand-in server; what they are sent is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, CommandSender {

	private final String name;
	private Location location;
	private final PlayerInventory inventory = new PlayerInventory();
	/** Granted permissions, in lower case. */
	public final Set<String> permissions = new HashSet<>();
	/** The inventory before the player: their own until another is opened. */
	public Inventory open = inventory;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public boolean hasPermission(String name) {
		return permissions.contains(name.toLowerCase());
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public boolean teleport(Location to) {
		World from = getWorld();
		location = to;
		if (to.getWorld() != from) {
			Bukkit.getServer().getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
		}
		return true;
	}
}
