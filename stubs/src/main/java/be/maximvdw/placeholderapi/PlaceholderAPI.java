/* Stand-in for MVdWPlaceholderAPI: keeps each placeholder's replacer and fills the placeholders of a text. */
package be.maximvdw.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PlaceholderAPI {

	private static final Map<String, PlaceholderReplacer> replacers = new HashMap<>();

	public static void registerPlaceholder(Plugin plugin, String placeholder, PlaceholderReplacer replacer) {
		replacers.put(placeholder, replacer);
	}

	/** Replaces each {placeholder} in the text with what its replacer gives for the player. */
	public static String replace(Player player, String text) {
		for (Map.Entry<String, PlaceholderReplacer> entry : replacers.entrySet()) {
			String placeholder = "{" + entry.getKey() + "}";
			if (text.contains(placeholder)) {
				text = text.replace(placeholder, entry.getValue().onPlaceholderReplace(new PlaceholderReplaceEvent(player)));
			}
		}
		return text;
	}
}
