/* Stand-in for the FeatherBoard plugin: "board <player>" prints the line its scoreboard shows that online player. */
package standin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import be.maximvdw.placeholderapi.PlaceholderAPI;

public class FeatherBoard extends JavaPlugin implements CommandExecutor {

	private static final String BOARD = "XP: {xcore-economy}";

	@Override
	public void onEnable() {
		getCommand("board").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = args.length == 1 ? Bukkit.getPlayer(args[0]) : null;
		if (player == null) {
			sender.sendMessage("/board <online player>");
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', PlaceholderAPI.replace(player, BOARD)));
		}
		return true;
	}
}
