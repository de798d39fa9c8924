// Stand-in for the Bukkit API (stubs/bukkit): the materials of MultiLobby's config.yml with their numeric item ids.
package org.bukkit;

public enum Material {
	STONE(1), GRASS(2), GOLD_BLOCK(41), IRON_BLOCK(42), DIAMOND_BLOCK(57), COMPASS(345), SKULL_ITEM(397);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
