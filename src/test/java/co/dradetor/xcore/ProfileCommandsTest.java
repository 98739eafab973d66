package co.dradetor.xcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.dradetor.xcore.utils.PlayerInfo;
import co.dradetor.xcore.xp.XPChangeEvent.DepositType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class ProfileCommandsTest extends StandIn {

	@Test
	void xpShowsTheBalanceToThePlayerAndTheConsole() {
		type("join Xena", "op Xena", "Xena: /addxp Xena 12");
		assertTrue(type("Xena: /xp").contains("[Xena] You have 12 XP, 0 Normal XP-Packs and 0 Super XP-Packs!"));
		// From the console, xp takes the player's name and answers in the third person.
		assertTrue(type("xp Xena").contains("\nXena has 12 XP, 0 Normal XP-Packs and 0 Super XP-Packs!"));
	}

	@Test
	void addxpAndRemovexpNeedTheirPermissions() {
		type("join Adam", "join Abel", "op Adam", "Adam: /addxp Abel 10", "Adam: /removexp Abel 3");
		assertEquals(7, info("Abel").getXP());
		// Abel is no operator, so he is refused and keeps 10 - 3 = 7.
		assertEquals("[Abel] You don't have permission to do this.\n", type("Abel: /removexp Abel 7"));
		assertEquals(7, info("Abel").getXP());
	}

	@Test
	void amountsThatAreNoNumberPrintTheUsageAndChangeNothing() {
		type("join Nora", "op Nora", "Nora: /addxp Nora 5");
		// Each rejected amount prints only its command's usage line, once and in order.
		assertEquals("[Nora] /addxp <Player> <Amount>\n[Nora] /removexp <Player> <Amount>\n[Nora] /donate <Player> <Amount>\n"
				+ "[Nora] /addpack <Player> <Normal | Super> <Amount>\n",
				type("Nora: /addxp Nora ten", "Nora: /removexp Nora ten", "Nora: /donate Nora ten", "Nora: /addpack Nora normal ten"));
		assertEquals(5, info("Nora").getXP());
		assertEquals(0, info("Nora").getNormalPacks());
	}

	@Test
	void donateMovesXpAndRefusesMoreThanTheBalanceOrNothing() {
		type("join Dora", "join Dina", "op Dora", "Dora: /addxp Dora 10", "Dora: /donate Dina 4");
		assertEquals(6, info("Dora").getXP());
		assertEquals(4, info("Dina").getXP());
		// 7 is more than Dora's 6 and gets the balance message. 0 gets only the usage line.
		// Neither changes either balance.
		String refused = type("Dora: /donate Dina 7", "Dora: /donate Dina 0");
		assertEquals("[Dora] You tried to donate 7 XP, but you only have 6 XP!\n[Dora] /donate <Player> <Amount>\n", refused);
		assertEquals(6, info("Dora").getXP());
		assertEquals(4, info("Dina").getXP());
	}

	@Test
	void claimMovesTheClaimableXpOnce() {
		type("join Cleo");
		// ClaimableRaw adds to claimable XP without any multiplier, so /claim moves exactly 5.
		fire("Cleo", 5, DepositType.ClaimableRaw);
		assertTrue(type("Cleo: /xp").contains("You have claimable XP! Type /claim to claim!"));
		assertEquals("[Cleo] Successfully claimed 5 XP!\n", type("Cleo: /claim"));
		assertEquals(5, info("Cleo").getXP());
		// The second claim finds 0 claimable, and /xp then drops its claimable hint.
		assertEquals("[Cleo] You don't have any claimable XP!\n", type("Cleo: /claim"));
		assertFalse(type("Cleo: /xp").contains("claimable"));
	}

	@Test
	void addpackGivesPacksThatEachPackLabelLists() {
		type("join Pia", "op Pia", "Pia: /addpack Pia super 2", "Pia: /addpack Pia normal 1");
		// All three labels must print the same pack list.
		for (String label : List.of("xppack", "xppacks", "packs")) {
			assertTrue(type("Pia: /" + label).contains("[Pia] Normal-Packs: 1\n[Pia] Super-Packs: 2\n"));
		}
	}

	@Test
	void usepackRunsOnePackFor36000Ticks() {
		type("join Uma", "op Uma", "Uma: /addpack Uma normal 2");
		assertTrue(type("Uma: /usepack normal").contains("\nUma has activated a Normal Pack for 30 minutes!\n"));
		assertEquals(2.0, Main.plugin.packs.getMultiplier());
		// The second use is refused while the first pack runs, so only one of the two packs is
		// spent.
		assertEquals("[Uma] A Pack is already running!\n", type("Uma: /usepack normal"));
		assertEquals(1, info("Uma").getNormalPacks());
		// 36000 ticks are 30 minutes at 20 ticks a second. The multiplier still holds after 35999
		// ticks and falls back to 1.0 on the last one.
		type("tick 35999");
		assertEquals(2.0, Main.plugin.packs.getMultiplier());
		type("tick 1");
		assertEquals(1.0, Main.plugin.packs.getMultiplier());
	}

	@Test
	void aProfileOutlivesARestart() throws IOException {
		type("join Rita", "op Rita", "Rita: /addxp Rita 9", "Rita: /addpack Rita super 1", "setcode RESTART 1",
				"Rita: /claimcode RESTART");
		fire("Rita", 4, DepositType.ClaimableRaw);
		// The new server has no players online, so the join below must reload Rita from the
		// tables.
		restart("target/standin");
		type("join Rita");
		PlayerInfo info = info("Rita");
		// XP is 9 plus 1 from RESTART, so 10; claimable is 4; there are no normal packs and one
		// super pack.
		assertEquals(List.of(10, 4, 0, 1), List.of(info.getXP(), info.getClaimable(), info.getNormalPacks(), info.getSuperPacks()));
		assertTrue(info.hasUsedCode("RESTART"));
	}

	@Test
	void aMissingSqlSettingDisablesXCoreAtStart() throws IOException {
		Path config = Path.of("target/standin-nosql/plugins/XCore/config.yml");
		Files.createDirectories(config.getParent());
		// Only a hostname is given, so the other sql settings are missing.
		Files.writeString(config, "sql:\n  hostname: localhost\n");
		String started = restart("target/standin-nosql");
		// Read here, because the next restart replaces Main.plugin.
		boolean packsSetUp = Main.plugin.packs != null;
		// Puts the usual server back for the tests that follow.
		restart("target/standin");
		assertEquals("Enabling FeatherBoard\nEnabling SQLPerms\nEnabling XCore\nDisabling XCore\n", started);
		assertFalse(packsSetUp);
	}
}
