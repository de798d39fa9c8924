// Stand-in for the Bukkit API (stubs/bukkit): who runs a command and reads its answers.
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
