// Stand-in for the Bukkit API (stubs/bukkit).
package org.bukkit.event;

public abstract class Event {
}
