package co.dradetor.xcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class CodesTest extends StandIn {

	@Test
	void setcodeByAnOperatorOrTheConsoleAndItsRefusals() {
		type("join Otto", "op Otto", "join Nils");
		assertEquals("[Otto] Code GIFT has been created for 25 XP.\n", type("Otto: /setcode GIFT 25"));
		assertEquals("Code CONSOLE has been created for 5 XP.\n", type("setcode CONSOLE 5"));
		assertEquals("[Otto] /setcode <code> <XP>\n[Otto] /setcode <code> <XP>\n[Otto] GIFT already exists!\n",
				type("Otto: /setcode GIFT", "Otto: /setcode OTTO ten", "Otto: /setcode GIFT 1"));
		// A player without operator rights gets no reply at all, and no code is stored.
		assertEquals("", type("Nils: /setcode NILS 1"));
		assertFalse(Main.plugin.codes.codeExists("NILS"));
	}

	@Test
	void claimcodeCreditsACodeOnce() {
		// NEVERSET was never created, so claiming it credits 0 XP and Kai keeps exactly KAI's 30.
		type("join Kai", "setcode KAI 30", "Kai: /claimcode KAI", "Kai: /claimcode NEVERSET");
		assertEquals(30, info("Kai").getXP());
		assertEquals("[Kai] You have already used code KAI\n[Kai] /claimcode <code>\n",
				type("Kai: /claimcode KAI", "Kai: /claimcode"));
		assertEquals(30, info("Kai").getXP());
		assertEquals("You must run this as a player!\n", type("claimcode KAI"));
	}
}
