/*
 * Plugin entry point. On enable it kicks everyone online, loads config.yml and builds the SQL
 * connection pool, then creates the pack and code managers, binds the command executors, registers
 * the two listeners and hooks optional plugins found by name. Other classes reach this instance
 * through the static plugin field and read pool, packs, codes and sqlhook from it. The loading
 * flag is true for the whole startup sequence and is cleared only when the pool was created.
 */
package co.dradetor.xcore;

import co.dradetor.xcore.commands.AddPack;
import co.dradetor.xcore.commands.AddXP;
import co.dradetor.xcore.commands.ClaimXP;
import co.dradetor.xcore.commands.Donate;
import co.dradetor.xcore.commands.RemoveXP;
import co.dradetor.xcore.commands.UsePack;
import co.dradetor.xcore.commands.XPCommand;
import co.dradetor.xcore.commands.XPPackCommand;
import co.dradetor.xcore.commands.code.ClaimCode;
import co.dradetor.xcore.commands.code.Codes;
import co.dradetor.xcore.commands.code.SetCode;
import co.dradetor.xcore.events.PlayerLogin;
import co.dradetor.xcore.sql.ConnectionPool;
import co.dradetor.xcore.xp.Packs;
import co.dradetor.xcore.xp.XPChangeListener;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Null when any SQL setting is missing, in which case nothing after initPool in onEnable runs.
	 */
	public ConnectionPool pool;
	public Packs packs;
	public Codes codes;
	/**
	 * Assigned near the start of onEnable, so anything reading it before the plugin is enabled
	 * sees null.
	 */
	public static Main plugin;
	public SQLHook sqlhook;
	/**
	 * Stays true if startup stops early because no pool was built.
	 */
	public boolean loading;
	private FileConfiguration conf;

	/*
	 * ############################################# Important methods
	 * #############################################
	 */

	private Listener[] events = { new PlayerLogin(this), new XPChangeListener(this) };

	/**
	 * Order matters: packs, codes, commands and listeners are all set up after the pool check, so
	 * none of them exist when the SQL settings are incomplete.
	 */
	@Override
	public void onEnable() {
		loading = true;
		plugin = this;
		// Kicks anyone already online, so no player is in game while the remaining startup steps
		// run.
		kickPlayers();
		initConf();
		initPool();
		// initPool leaves pool null and disables the plugin when a setting is missing; every
		// remaining step is skipped in that case.
		if (pool == null)
			return;
		initPacks();
		initCodes();
		initCommands();
		initEvents();
		initFeatherboard();
		initSQLHook();
		logEnable();
		loading = false;
	}

	private void logEnable() {
		Logger.getLogger("XCore").info("Contact exampleuser on Skype (example.handle) for XCore support.");
		Logger.getLogger("XCore").info("XCore has been enabled.");
	}

	private void kickPlayers() {
		for (Player p : Bukkit.getOnlinePlayers())
			p.kickPlayer("XCore is currently loading!");
	}

	/*
	 * ############################################# Initializing methods
	 * #############################################
	 */

	private void initConf() {
		// Writes the bundled config.yml to the data folder only if none exists there, so getConfig
		// reads either the saved file or the defaults.
		saveDefaultConfig();
		conf = getConfig();
	}

	private void initPool() {
		// All five connection strings must be present. The pool sizes below are read with getInt,
		// which yields 0 for a missing key rather than failing this check.
		if (conf.getString("sql.hostname") == null || conf.getString("sql.port") == null
				|| conf.getString("sql.database") == null || conf.getString("sql.username") == null
				|| conf.getString("sql.password") == null) {
			Logger.getLogger("XCore").info("Error! Check your SQL information in config.yml!");
			Bukkit.getPluginManager().disablePlugin(this);
			return;
		}
		// Argument order is host, port, database, user, password, then initSize, maxActive,
		// maxWait and maxIdle.
		pool = new ConnectionPool(conf.getString("sql.hostname"), conf.getString("sql.port"),
				conf.getString("sql.database"), conf.getString("sql.username"), conf.getString("sql.password"),
				conf.getInt("sql.pool.initSize"), conf.getInt("sql.pool.maxActive"), conf.getInt("sql.pool.maxWait"),
				conf.getInt("sql.pool.maxIdle"));
	}

	private void initPacks() {
		packs = new Packs(this);
	}

	private void initCodes() {
		codes = new Codes(this);
	}

	private void initCommands() {
		getCommand("addpack").setExecutor(new AddPack());
		getCommand("addxp").setExecutor(new AddXP());
		getCommand("claim").setExecutor(new ClaimXP());
		getCommand("donate").setExecutor(new Donate());
		getCommand("removexp").setExecutor(new RemoveXP());
		getCommand("xp").setExecutor(new XPCommand());
		getCommand("xppack").setExecutor(new XPPackCommand());
		// The three pack labels each get their own XPPackCommand instance, and that class accepts
		// all three labels.
		getCommand("xppacks").setExecutor(new XPPackCommand());
		getCommand("packs").setExecutor(new XPPackCommand());
		getCommand("usepack").setExecutor(new UsePack(this));
		getCommand("claimcode").setExecutor(new ClaimCode(this));
		getCommand("setcode").setExecutor(new SetCode(this));
	}

	private void initEvents() {
		for (Listener event : events) {
			getServer().getPluginManager().registerEvents(event, this);
		}
	}

	private void initFeatherboard() {
		// The placeholder is registered only when a plugin with this name is loaded; otherwise the
		// hook is never created.
		Plugin plugin = Bukkit.getPluginManager().getPlugin("FeatherBoard");
		if (plugin != null) {
			new FeatherHook().hookFeatherBoard();
		}
	}

	private void initSQLHook() {
		// sqlhook stays null unless a plugin with this name is loaded, so callers must check it
		// before use.
		Plugin plugin = Bukkit.getPluginManager().getPlugin("SQLPerms"); 
        if (plugin != null) {
            SQLHook hook = new SQLHook();
            hook.setPlugin(plugin);
            sqlhook = hook;
        }
	}
}
