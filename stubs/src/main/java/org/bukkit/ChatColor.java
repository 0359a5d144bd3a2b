/* Stand-in for the Bukkit server API: the chat colours and formats, each printing as the section sign and its code. */
package org.bukkit;

public enum ChatColor {
	/**
	 * Only some of Bukkit's colours and formats are defined here.
	 */
	DARK_AQUA('3'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'),
	YELLOW('e'), WHITE('f'), MAGIC('k'), BOLD('l'), RESET('r');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
