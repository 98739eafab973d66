/* Stand-in for the Bukkit API: an online player. */
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends OfflinePlayer, CommandSender {

	/** Takes the player offline with that reason. */
	void kickPlayer(String message);
}
