package co.dradetor.xcore.events;

import co.dradetor.xcore.Main;
import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

/**
 * Loads a player's profile from the database when the player logs in, creating it where missing.
 */
public class PlayerLogin implements Listener {

	private Main plugin;

	public PlayerLogin(Main plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		PlayerInfo.load(plugin, e.getPlayer());
	}
}
