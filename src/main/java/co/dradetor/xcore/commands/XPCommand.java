/*
 * Handles /xp, which shows XP and pack counts between two striped lines. A non-player sender must
 * name one online player. A player sees only their own profile, plus a hint to use /claim when
 * their claimable XP is above zero. No permission node is checked in either branch.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class XPCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("xp")) {
			// Non-player senders need exactly one argument, the name of an online player to
			// inspect.
			if (!(sender instanceof Player)) {
				if (args.length != 1) {
					sender.sendMessage(ChatColor.RED + "/xp <Player>");
					return false;
				}
				Player player = Bukkit.getPlayer(args[0]);
				if (player == null) {
					sender.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				PlayerInfo info = PlayerInfo.getPlayerInfo(player);
				if (info == null) {
					sender.sendMessage(ChatColor.RED + player.getName() + " doesn't have a profile!");
					return false;
				}
				sender.sendMessage(header());
				sender.sendMessage(ChatColor.AQUA + player.getName() + " has " + ChatColor.GREEN + info.getXP()
						+ ChatColor.AQUA + " XP, " + ChatColor.GREEN + info.getNormalPacks() + ChatColor.AQUA + " Normal XP-Packs and "
						+ ChatColor.GREEN + info.getSuperPacks() + ChatColor.AQUA + " Super XP-Packs!");
				sender.sendMessage(header());
				return false;
			}
			// For players any arguments are ignored, so /xp Someone still shows the sender's own
			// profile.
			Player player = (Player) sender;
			PlayerInfo info = PlayerInfo.getPlayerInfo(player);
			if (info == null) {
				player.sendMessage(ChatColor.RED + player.getName() + " doesn't have a profile!");
				return false;
			}
			player.sendMessage(header());
			// The claim hint appears only for a positive claimable balance and is placed above the
			// totals.
			if (info.getClaimable() > 0) {
				player.sendMessage(
						ChatColor.AQUA + "You have claimable XP! Type " + ChatColor.GREEN + "/claim " + ChatColor.AQUA + "to claim!");
			}
			sender.sendMessage(ChatColor.AQUA + "You have " + ChatColor.GREEN + info.getXP() + ChatColor.AQUA
					+ " XP, " + ChatColor.GREEN + info.getNormalPacks() + ChatColor.AQUA + " Normal XP-Packs and "
					+ ChatColor.GREEN + info.getSuperPacks() + ChatColor.AQUA + " Super XP-Packs!");
			player.sendMessage(header());
		}
		return false;
	}

	/**
	 * Builds 52 dashes, each preceded by its colour: dark green at even indexes starting from 0
	 * and gold at odd ones. The line therefore starts dark green and ends gold.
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
