// Stand-in for the Bukkit API (stubs/bukkit).
package org.bukkit.inventory;

public interface InventoryHolder {
}
