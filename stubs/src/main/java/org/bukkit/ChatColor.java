/* Stand-in for the Bukkit API: the chat colours XCore uses, each its section-sign code. */
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {

	DARK_GREEN('2'), GOLD('6'), GREEN('a'), AQUA('b'), RED('c');

	private static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns each altColorChar that is followed by a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE)
				.matcher(text).replaceAll(match -> COLOR_CHAR + match.group(1).toLowerCase());
	}
}
