// Stand-in for the Bukkit API (stubs/bukkit).
package org.bukkit.entity;

public interface HumanEntity {
}
