// Stand-in for the Bukkit API (stubs/bukkit).
package org.bukkit.event;

public interface Listener {
}
