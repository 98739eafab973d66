/*
 * Fires XPChangeEvent the way another plugin would and checks how the listener credits each
 * deposit type, given the player's rank and any running pack. A rank is set directly in the
 * players table and takes effect on the next join.
 */
package co.dradetor.xcore;

import static org.junit.jupiter.api.Assertions.assertEquals;

import co.dradetor.xcore.xp.Pack;
import co.dradetor.xcore.xp.XPChangeEvent.DepositType;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class XPChangeListenerTest extends StandIn {

	/** Sets the joined player's rank in the table (vip's multiplier is 1.5) and joins again to load it. */
	private static void joinWithRank(String name, String rank) {
		Main.plugin.pool.update("UPDATE players SET player_rank = ? WHERE uuid = ?", rank,
				Bukkit.getPlayer(name).getUniqueId().toString());
		type("join " + name);
	}

	@Test
	void theRankMultiplierRoundsUpAndLeavesTheRawTypes() {
		type("join Vic");
		joinWithRank("Vic", "vip");
		// 7 × 1.5 = 10.5, rounded up to 11.
		assertEquals("[Vic] Got 11 XP\n", fire("Vic", 7, DepositType.Direct));
		fire("Vic", 7, DepositType.DirectRaw);
		// 11 from Direct plus 7 unmultiplied from DirectRaw gives 18.
		assertEquals(18, info("Vic").getXP());
		fire("Vic", 7, DepositType.Claimable);
		assertEquals(11, info("Vic").getClaimable());
		fire("Vic", 7, DepositType.ClaimableRaw);
		// 11 from Claimable plus 7 from ClaimableRaw gives 18.
		assertEquals(18, info("Vic").getClaimable());
	}

	@Test
	void aRunningPackMultipliesOnTopOfTheRank() {
		type("join Ada");
		assertEquals("[Ada] Got 7 XP\n", fire("Ada", 7, DepositType.Direct));
		joinWithRank("Ada", "vip");
		Main.plugin.packs.activatePack(Pack.SUPER);
		// The rank's 1.5 and the super pack together turn 7 into 32, and the earlier 7 brings the
		// total to 39.
		assertEquals("[Ada] Got 32 XP\n", fire("Ada", 7, DepositType.Direct));
		assertEquals(39, info("Ada").getXP());
		// Runs the pack out so its multiplier does not reach other tests on the shared server.
		type("tick 36000");
	}

	@Test
	void aRankWithoutAMultiplierIsCreditedAsGiven() {
		type("join Stan");
		joinWithRank("Stan", "staff");
		// A rank without a multiplier leaves the 7 unchanged.
		assertEquals("[Stan] Got 7 XP\n", fire("Stan", 7, DepositType.Direct));
	}
}
