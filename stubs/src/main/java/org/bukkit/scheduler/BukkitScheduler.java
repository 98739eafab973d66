/* Stand-in for the Bukkit API: runs tasks on the server's game ticks, 20 a second. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task once, delay ticks from now. */
	void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
