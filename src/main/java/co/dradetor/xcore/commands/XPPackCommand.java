/*
 * Handles /xppack, /packs and /xppacks, which list the player's normal and super pack counts
 * between two striped lines. It requires a player sender with xcore.xppack and a profile. When the
 * combined count is zero or less, a red notice is shown in place of the counts.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPPackCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// One class serves all three labels, matched ignoring case.
		if (label.equalsIgnoreCase("xppack") || label.equalsIgnoreCase("packs") || label.equalsIgnoreCase("xppacks")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("xcore.xppack")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
					return false;
				}
				PlayerInfo info = PlayerInfo.getPlayerInfo(player);
				if (info == null) {
					player.sendMessage(ChatColor.RED + "You don't have a profile!");
					return false;
				}
				player.sendMessage(header());
				// The sum decides the branch. With 0 normal and 2 super the total is 2, so both
				// counts are listed, including the zero.
				int totalPacks = info.getNormalPacks() + info.getSuperPacks();
				if (totalPacks <= 0) {
					player.sendMessage(ChatColor.RED + "You don't have any packs!");
				} else {
					player.sendMessage(ChatColor.AQUA + "Normal-Packs: " + ChatColor.GREEN + info.getNormalPacks());
					player.sendMessage(ChatColor.AQUA + "Super-Packs: " + ChatColor.GREEN + info.getSuperPacks());
				}
				player.sendMessage(header());
			} else {
				sender.sendMessage(ChatColor.RED + "Please run this command as a player!");
			}
		}
		return false;
	}
	
	/**
	 * Same striped line as in XPCommand: 52 dashes alternating dark green and gold, starting with
	 * dark green.
	 */
	private String header() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 52; i++) {
			if (i % 2 == 0) {
				sb.append(ChatColor.DARK_GREEN);
			} else {
				sb.append(ChatColor.GOLD);
			}
			sb.append("-");
		}
		return sb.toString();
	}
}
