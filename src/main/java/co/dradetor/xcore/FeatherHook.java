/*
 * Registers an xcore-economy placeholder with the placeholder API. Its replacement text is the
 * viewing player's XP, read from their profile, or a red error string when that player has no
 * profile.
 */
package co.dradetor.xcore;

import be.maximvdw.placeholderapi.PlaceholderAPI;
import be.maximvdw.placeholderapi.PlaceholderReplaceEvent;
import be.maximvdw.placeholderapi.PlaceholderReplacer;

import co.dradetor.xcore.utils.PlayerInfo;

public class FeatherHook {

	public void hookFeatherBoard() {
		PlaceholderAPI.registerPlaceholder(Main.plugin, "xcore-economy", new PlaceholderReplacer() {
			@Override
			public String onPlaceholderReplace(PlaceholderReplaceEvent event) {
				// The profile is looked up twice. This first call only guards against a missing
				// profile before the value is read.
				if (PlayerInfo.getPlayerInfo(event.getPlayer()) != null)
				return String.valueOf(PlayerInfo.getPlayerInfo(event.getPlayer()).getXP());
				return "&cError";
			}
		});
	}
	
}
