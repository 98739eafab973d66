/* Stand-in for the Bukkit API: a command that the server runs for the name typed. */
package org.bukkit.command;

public abstract class Command {

	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
