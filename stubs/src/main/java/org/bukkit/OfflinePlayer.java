/* Stand-in for the Bukkit API: a player who may or may not be online. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();

	/** The online player, or null when offline. */
	Player getPlayer();
}
