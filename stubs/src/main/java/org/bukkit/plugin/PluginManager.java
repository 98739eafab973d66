/* Stand-in for the Bukkit API: finds plugins and hands events to their listeners. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {

	/** The plugin of that name, or null. */
	Plugin getPlugin(String name);

	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	/** Stops the plugin's commands and listeners. */
	void disablePlugin(Plugin plugin);
}
