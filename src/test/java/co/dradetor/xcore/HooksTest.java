/*
 * Checks XCore's links to other plugins: the board line reads a player's XP through the
 * xcore-economy placeholder, and the SQL hook holds the loaded SQLPerms plugin.
 */
package co.dradetor.xcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class HooksTest extends StandIn {

	@Test
	void featherBoardShowsTheXpThroughXCoresPlaceholder() {
		type("join Fay", "op Fay", "Fay: /addxp Fay 8");
		assertEquals("XP: 8\n", type("board Fay"));
		type("Fay: /addxp Fay 1");
		// 8 plus 1, so the board reads the XP anew on each call.
		assertEquals("XP: 9\n", type("board Fay"));
	}

	@Test
	void theSqlHookKeepsSqlPerms() {
		assertSame(Bukkit.getPluginManager().getPlugin("SQLPerms"), Main.plugin.sqlhook.getPlugin());
	}
}
