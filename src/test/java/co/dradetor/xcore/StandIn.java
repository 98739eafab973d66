package co.dradetor.xcore;

import co.dradetor.xcore.utils.PlayerInfo;
import co.dradetor.xcore.xp.XPChangeEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;

import standin.StandInServer;

/**
 * The base of the tests: the stand-in server with XCore loaded from the test classpath, shared by
 * all of them; it runs console lines and returns what they print.
 */
abstract class StandIn {

	private static final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private static StandInServer server;

	/** Starts the server once, on emptied tables. */
	@BeforeAll
	static synchronized void start() throws IOException {
		if (server == null) {
			restart("target/standin");
			for (String table : new String[] { "players", "used_codes", "codes" }) {
				Main.plugin.pool.update("DELETE FROM " + table);
			}
		}
	}

	/** A new server in that folder and a new XCore in place of the running ones, with no players online; returns what it prints. */
	static String restart(String folder) throws IOException {
		output.reset();
		server = new StandInServer(new File(folder), new PrintStream(output, true, StandardCharsets.UTF_8));
		server.load(StandIn.class.getClassLoader());
		return output.toString(StandardCharsets.UTF_8);
	}

	static String type(String... lines) {
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString(StandardCharsets.UTF_8);
	}

	/** Fires the event that another plug-in would, with the message "&aGot {XP} XP". */
	static String fire(String name, int xp, XPChangeEvent.DepositType type) {
		output.reset();
		Bukkit.getPluginManager().callEvent(new XPChangeEvent(Bukkit.getPlayer(name), xp, type, "&aGot {XP} XP"));
		return output.toString(StandardCharsets.UTF_8);
	}

	static PlayerInfo info(String name) {
		return PlayerInfo.getPlayerInfo(Bukkit.getPlayer(name));
	}
}
