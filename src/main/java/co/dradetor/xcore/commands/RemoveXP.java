/*
 * Handles /removexp, through which a player with xcore.removexp lowers an online player's XP by a
 * parsed amount. The checks run in the same order as /addxp: argument count, target online, target
 * profile, then amount. Each failure sends a red message and stops. Console senders are refused.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveXP implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("removexp")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("xcore.removexp")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
					return false;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "/removexp <Player> <Amount>");
					return false;
				}
				// Only online players can be targeted; Bukkit.getPlayer returns null for offline
				// names.
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.RED + args[0] + " is not online!");
					return false;
				}
				PlayerInfo info = PlayerInfo.getPlayerInfo(target);
				if (info == null) {
					player.sendMessage(ChatColor.RED + target.getName() + " doesn't have a profile!");
					return false;
				}
				// A parse failure becomes null so one check rejects it; "25" gives 25.
				Integer amount;
				try {
					amount = Integer.valueOf(args[1]);
				} catch (NumberFormatException e) {
					amount = null;
				}
				if (amount == null) {
					player.sendMessage(ChatColor.RED + "/removexp <Player> <Amount>");
					return false;
				}
				// The confirmation is sent before removeXP is called.
				player.sendMessage(ChatColor.AQUA + "Removed " + ChatColor.GREEN + amount + ChatColor.AQUA + " XP from "
						+ ChatColor.GREEN + target.getName() + ChatColor.AQUA + "!");
				info.removeXP(amount);
			} else {
				sender.sendMessage(ChatColor.RED + "Please run this command as a player!");
			}
		}
		return false;
	}
}
