package co.dradetor.xcore;

import static co.dradetor.xcore.StandIn.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HooksTest {

	@BeforeAll
	static void start() throws IOException {
		StandIn.start();
	}

	@Test
	void featherBoardShowsTheXpThroughXCoresPlaceholder() {
		type("join Fay", "op Fay", "Fay: /addxp Fay 8");
		assertEquals("XP: 8\n", type("board Fay"));
		type("Fay: /addxp Fay 1");
		assertEquals("XP: 9\n", type("board Fay"));
	}

	@Test
	void theSqlHookKeepsSqlPerms() {
		assertSame(Bukkit.getPluginManager().getPlugin("SQLPerms"), Main.plugin.sqlhook.getPlugin());
	}
}
