// Stand-in for the Bukkit API (stubs/bukkit): a world of the stand-in server, nothing but its name.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {

	private final String name;

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Player player : Bukkit.server.players.values()) {
			if (player.getWorld() == this) {
				players.add(player);
			}
		}
		return players;
	}
}
