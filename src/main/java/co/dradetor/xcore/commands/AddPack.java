/*
 * Handles /addpack, through which a player with xcore.addpack gives an online player some normal
 * or super packs. Arguments are checked in this order: count, amount, target lookup, target
 * profile, and finally pack type. Each failure sends a red message and stops. Console senders get
 * a refusal only.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddPack implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("addpack")) {
			if (sender instanceof Player) {
				Player player = (Player) sender;
				if (!player.hasPermission("xcore.addpack")) {
					player.sendMessage(ChatColor.RED + "You don't have permission to do this.");
					return false;
				}
				if (args.length != 3) {
					player.sendMessage(ChatColor.RED + "/addpack <Player> <Normal | Super> <Amount>");
					return false;
				}
				// Boxed so that a parse failure can be marked with null and rejected by one check
				// below; "5" becomes 5 and "abc" becomes null.
				Integer amount;
				try {
					amount = Integer.valueOf(args[2]);
				} catch (NumberFormatException e) {
					amount = null;
				}
				if (amount == null) {
					player.sendMessage(ChatColor.RED + "/addpack <Player> <Normal | Super> <Amount>");
					return false;
				}
				// Lookup is by name; the result is used only through getPlayer below, which is
				// null when the target is offline.
				OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
				if (target == null) {
					player.sendMessage(ChatColor.RED + args[0] + " has never been online!");
					return false;
				}
				// Profiles are looked up by online player, so an offline target has none
				PlayerInfo info = target.getPlayer() != null ? PlayerInfo.getPlayerInfo(target.getPlayer()) : null;
				if (info == null) {
					player.sendMessage(ChatColor.RED + target.getName() + " doesn't have a profile!");
					return false;
				}
				// The type is matched ignoring case, so "Super" and "SUPER" both select super
				// packs. Because the type is checked after the profile, a bad type with an offline
				// target reports the missing profile first.
				if (args[1].equalsIgnoreCase("normal")) {
					info.addNormalPacks(amount);
					// The confirmation goes to the sender only; the target is not told.
					player.sendMessage(ChatColor.GREEN + "Gave " + target.getName() + " " + amount + " normal packs!");
				} else if (args[1].equalsIgnoreCase("super")) {
					info.addSuperPacks(amount);
					player.sendMessage(ChatColor.GREEN + "Gave " + target.getName() + " " + amount + " super packs!");
				} else {
					player.sendMessage(ChatColor.RED + "/addpack <Player> <Normal | Super> <Amount>");
					return false;
				}
			} else {
				sender.sendMessage(ChatColor.RED + "Please run this command as a player!");
			}
		}
		return false;
	}
}
