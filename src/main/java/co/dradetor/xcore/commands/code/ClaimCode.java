/*
 * Handles the claimcode command for a player: it checks for exactly one argument and a profile
 * from PlayerInfo, then either reports that the code was already used or hands it to the profile's
 * useCode. Console senders only get an error printed to the server console.
 */
package co.dradetor.xcore.commands.code;

import co.dradetor.xcore.Main;
import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClaimCode implements CommandExecutor {

    private Main plugin;

    public ClaimCode(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (label.equalsIgnoreCase("claimcode")) {
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // Any count other than one, such as "/claimcode" or "/claimcode a b", prints the
                // usage line and stops before the profile is looked up.
                if (args.length != 1) {
                    player.sendMessage(ChatColor.RED + "/claimcode <code>");
                    return false;
                }

                String code = args[0];
                PlayerInfo info = PlayerInfo.getPlayerInfo(player);

                // A player with no stored profile has nothing to record codes against, so the
                // command ends here.
                if (info == null) {
                    player.sendMessage(ChatColor.RED + "You don't have a profile!");
                    return false;
                }

                // This checks only whether this player has used the code before. The code is not
                // looked up among the created codes here.
                if (info.hasUsedCode(code)) {
                    player.sendMessage(ChatColor.RED + "You have already used code " + code);
                } else {
                    info.useCode(code);
                }

            } else {
                // The error goes to the server console, not back to the sender.
                plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "You must run this as a player!");
            }
        }
        return false;
    }
}
