/*
 * Handles /donate, which moves XP from the sending player to another online player. The sender
 * needs xcore.donate. Both the sender and the target must have profiles, and the amount must
 * parse, be positive and not exceed the sender's XP. Only then is it taken from the sender and
 * given to the target. Each side gets a message.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Donate implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("donate")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("xcore.donate")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
					return false ;
				}
				if (args.length != 2) {
					player.sendMessage(ChatColor.RED + "/donate <Player> <Amount>");
					return false;
				}
				// Bukkit.getPlayer only finds online players, so the target must be online for the
				// transfer.
				Player target = Bukkit.getPlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.RED + args[0] + " has never been online!");
					return false;
				}
				// The sender's own profile is checked before the target's, so a sender without a
				// profile sees that error first.
				PlayerInfo info = PlayerInfo.getPlayerInfo(player);
				if (info == null) {
					player.sendMessage(ChatColor.RED + player.getName() + " doesn't have a profile!");
					return false;
				}
				PlayerInfo targetInfo = PlayerInfo.getPlayerInfo(target);
				if (targetInfo == null) {
					player.sendMessage(ChatColor.RED + target.getName() + " doesn't have a profile!");
					return false;
				}
				// A parse failure becomes null; "10" gives 10 and "ten" gives null.
				Integer amount;
				try {
					amount = Integer.valueOf(args[1]);
				} catch (NumberFormatException e) {
					amount = null;
				}
				if (amount == null) {
					player.sendMessage(ChatColor.RED + "/donate <Player> <Amount>");
					return false;
				}
				// A negative amount would take XP from the target
				if (amount <= 0) {
					player.sendMessage(ChatColor.RED + "/donate <Player> <Amount>");
					return false;
				}
				// The whole balance may be donated: with 100 XP, 100 passes and 101 is refused.
				if (amount > info.getXP()) {
					player.sendMessage(ChatColor.RED + "You tried to donate " + amount + " XP, but you only have " + info.getXP() + " XP!");
					return false;
				}
				// The amount leaves the sender's profile before it is added to the target's.
				info.removeXP(amount);
				targetInfo.addXP(amount);
				player.sendMessage(ChatColor.AQUA + "You sent " + ChatColor.GREEN + amount + ChatColor.AQUA + " XP to " + ChatColor.GREEN + target.getName() + ChatColor.AQUA + "!");
				// The target is told who sent the XP and how much.
				target.sendMessage(ChatColor.AQUA + "You recieved " + ChatColor.GREEN + amount + ChatColor.AQUA + " XP from " + ChatColor.GREEN + player.getName() + ChatColor.AQUA + "!");
			} else {
				sender.sendMessage(ChatColor.RED + "Please run this command as a player!");
			}
		}
		return false;
	}

}
