/* Stand-in for the Bukkit API: the server that Bukkit's static calls reach. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	Collection<? extends Player> getOnlinePlayers();

	/** The online player of that name, or null. */
	Player getPlayer(String name);

	OfflinePlayer getOfflinePlayer(String name);

	/** Sends the message to every online player and to the console. */
	void broadcastMessage(String message);

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();
}
