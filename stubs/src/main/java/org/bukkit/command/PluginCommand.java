/* Stand-in for the Bukkit API: a command that a plugin declares in its plugin.yml. */
package org.bukkit.command;

public final class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	/** usage is the command's usage text from plugin.yml, empty where it has none. */
	public PluginCommand(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean success = executor.onCommand(sender, this, label, args);
		if (!success && !usage.isEmpty()) {
			sender.sendMessage(usage);
		}
		return success;
	}
}
