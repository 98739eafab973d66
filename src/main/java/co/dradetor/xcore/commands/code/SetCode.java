/*
 * Lets an operator create a code worth an XP amount with setcode, stored through plugin.codes.
 * Input is checked in order: operator status, argument count, a whole number for XP, and whether
 * the code already exists. Only then is it created and confirmed.
 */
package co.dradetor.xcore.commands.code;

import co.dradetor.xcore.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetCode implements CommandExecutor {
    private Main plugin;

    public SetCode(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Non-operators get no reply at all; the whole body is skipped.
        if (sender.isOp()) {

            if (args.length != 2) {
                sender.sendMessage(ChatColor.RED + "/setcode <code> <XP>");
                return false;
            }

            String code = args[0];
            Integer amount;
            try {
                // Only whole numbers parse: "250" and "-5" pass, while "2.5" or "abc" throw and
                // fall through to the usage message below.
                amount = Integer.valueOf(args[1]);
            } catch (NumberFormatException e) {
                amount = null;
            }

            if (amount == null) {
                sender.sendMessage(ChatColor.RED + "/setcode <code> <XP>");
                return false;
            }

            // This check runs before createCode so that an existing code's XP value is not
            // replaced.
            if (plugin.codes.codeExists(code)) {
                sender.sendMessage(ChatColor.RED + code + " already exists!");
                return false;
            }

            plugin.codes.createCode(code, amount);

            sender.sendMessage(ChatColor.GREEN + "Code " + code + " has been created for " + amount + " XP.");
        }
        return false;
    }

}
