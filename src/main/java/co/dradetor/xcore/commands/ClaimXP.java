/*
 * Handles /claim, which moves a player's whole claimable balance into their XP. The player needs
 * xcore.claim and a profile. A balance of zero or less is refused with a message. Console senders
 * are refused.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClaimXP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("claim")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("xcore.claim")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
					return false;
				}
				PlayerInfo info = PlayerInfo.getPlayerInfo(player);
				if (info == null) {
					player.sendMessage(ChatColor.RED + "You don't have a profile!");
					return false;
				}
				int claimable = info.getClaimable();
				// Only a positive balance gets past this check; 0 or a negative value stops here.
				if (claimable <= 0) {
					player.sendMessage(ChatColor.RED + "You don't have any claimable XP!");
					return false;
				}
				// The same value goes to both calls: with 40 claimable this runs addXP(40) and
				// then addClaimable(-40).
				info.addXP(claimable);
				info.addClaimable(-claimable);
				player.sendMessage(ChatColor.AQUA + "Successfully claimed " + ChatColor.GREEN + claimable
						+ ChatColor.AQUA + " XP!");
			} else {
				sender.sendMessage(ChatColor.RED + "Please run this command as a player!");
			}
		}
		return false;
	}
}
