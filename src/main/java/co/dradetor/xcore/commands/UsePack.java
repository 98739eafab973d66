/*
 * Handles /usepack, through which a player spends one of their normal or super packs to start it
 * server-wide through the shared pack manager. Only one pack may run at a time. The broadcast
 * announces the activation to every player. No permission node is checked.
 */
package co.dradetor.xcore.commands;

import co.dradetor.xcore.Main;
import co.dradetor.xcore.utils.PlayerInfo;
import co.dradetor.xcore.xp.Pack;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UsePack implements CommandExecutor {

	/**
	 * Used to reach the shared pack manager that tracks whether a pack is running.
	 */
	Main plugin;

	public UsePack(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("usepack")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "Please use this command in-game!");
				return false;
			}
			Player player = (Player) sender;
			// Only the first argument is read; any extra ones are ignored.
			if (args.length < 1) {
				player.sendMessage(ChatColor.RED + "/usepack <Normal | Super>");
				return false;
			}
			PlayerInfo info = PlayerInfo.getPlayerInfo(player);
			if (info == null) {
				player.sendMessage(ChatColor.RED + "You don't have a profile!");
				return false;
			}
			Pack pack;
			String packString;
			int amount;
			// The type is matched ignoring case, and the chosen type sets both the pack to
			// activate and which owned count is checked.
			if (args[0].equalsIgnoreCase("normal")) {
				pack = Pack.NORMAL;
				packString = "Normal Pack";
				amount = info.getNormalPacks();
			} else if (args[0].equalsIgnoreCase("super")) {
				pack = Pack.SUPER;
				packString = "Super Pack";
				amount = info.getSuperPacks();
			} else {
				player.sendMessage(ChatColor.RED + "/usepack <Normal | Super>");
				return false;
			}
			// The owned count is checked before the running-pack check, so a player with no packs
			// of that type is told so even while a pack is active.
			if (amount > 0) {
				if (plugin.packs.isPackRunning()) {
					player.sendMessage(ChatColor.RED + "A Pack is already running!");
					return false;
				}
				// Activation comes before the player's count is lowered; one pack of the chosen
				// type is then taken from the profile.
				plugin.packs.activatePack(pack);
				if (pack == Pack.SUPER) {
					info.addSuperPacks(-1);
				} else {
					info.removeNormalPacks(1);
				}
				player.sendMessage(ChatColor.AQUA + "Activated a " + ChatColor.GREEN + packString + ChatColor.AQUA + "!");
				// The 30-minute duration here is fixed text and is not read from the pack.
				Bukkit.broadcastMessage(ChatColor.GREEN + player.getName() + ChatColor.AQUA + " has activated a " + ChatColor.GREEN + packString + ChatColor.AQUA + " for " + ChatColor.GREEN + "30 " + ChatColor.AQUA + "minutes!");
			} else {
				player.sendMessage(ChatColor.RED + "You don't own any " + packString + "s!");
				return false;
			}
		}
		return false;
	}
}
