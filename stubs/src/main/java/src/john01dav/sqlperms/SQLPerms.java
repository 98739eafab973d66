/* Stand-in for the SQLPerms plugin: only its plugin class, which XCore's SQLHook keeps; nothing calls more of it. */
package src.john01dav.sqlperms;

import org.bukkit.plugin.java.JavaPlugin;

public class SQLPerms extends JavaPlugin {
}
