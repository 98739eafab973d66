/* Stand-in for a Minecraft player: its messages print as "[Name] text". */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

class StandInPlayer implements Player {

	private final StandInServer server;
	private final String name;
	private final UUID uuid;

	/** The UUID comes from the name, as on a server in offline mode, so it is the same on every run. */
	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public UUID getUniqueId() {
		return uuid;
	}

	@Override
	public Player getPlayer() {
		return server.getPlayer(name);
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	/** An operator holds every permission, anyone else those that a plugin.yml gives by default. */
	@Override
	public boolean hasPermission(String permission) {
		return isOp() || server.defaultPermissions.contains(permission);
	}

	@Override
	public boolean isOp() {
		return server.operators.contains(name.toLowerCase());
	}

	@Override
	public void kickPlayer(String message) {
		server.online.remove(name.toLowerCase());
		server.print(name + " was kicked: " + message);
	}
}
