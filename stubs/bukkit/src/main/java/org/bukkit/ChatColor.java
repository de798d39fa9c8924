// Stand-in for the Bukkit API (stubs/bukkit): colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {

	/** Turns altColorChar before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRr])", "\u00a7");
	}
}
