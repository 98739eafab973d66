/*
 * Holds a typed reference to the permissions plugin. setPlugin ignores any Plugin of another type,
 * so getPlugin then returns null.
 */
package co.dradetor.xcore;

import org.bukkit.plugin.Plugin;

import src.john01dav.sqlperms.SQLPerms;

public class SQLHook {
	
	private SQLPerms plugin;
	
	public void setPlugin(Plugin pluginRef) {
		if(pluginRef instanceof SQLPerms) {
			this.plugin = (SQLPerms)pluginRef;
		}
	}
	
	public SQLPerms getPlugin() {
		return this.plugin;
	}

}
