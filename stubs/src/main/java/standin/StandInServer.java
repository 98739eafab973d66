/*
 * Stand-in for a Bukkit server: a console server that loads the plugin jars in plugins/, enables
 * them and then runs the lines of standard input until "stop": "join <name>", "op <name>",
 * "<name>: /<command> [args]" for an online player's command, "tick <n>" for n game ticks, and
 * any other line as a console command. FeatherBoard and SQLPerms stand-ins are always installed.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

import src.john01dav.sqlperms.SQLPerms;

/**
 * Acts as server, plugin manager and scheduler in one object, unlike Bukkit, where these are
 * separate: events go to handlers in registration order, and delayed tasks run only when a "tick"
 * line advances the clock.
 */
public class StandInServer implements Server, PluginManager, BukkitScheduler {

	private record Handler(Plugin plugin, Listener listener, Method method) {
	}

	private record Task(long due, Runnable task) {
	}

	private final File folder;
	private final PrintStream out;
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	private final Set<Plugin> disabled = new HashSet<>();
	private final List<Handler> handlers = new ArrayList<>();
	private final PriorityQueue<Task> tasks = new PriorityQueue<>(Comparator.comparingLong(Task::due));
	private long tick;
	final Map<String, StandInPlayer> online = new LinkedHashMap<>();
	final Set<String> operators = new HashSet<>();
	final Set<String> defaultPermissions = new HashSet<>();

	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public void sendMessage(String message) {
			print(message);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}

		@Override
		public boolean isOp() {
			return true;
		}
	};

	/** A server in that folder, printing to out, with the FeatherBoard and SQLPerms stand-ins enabled. */
	public StandInServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.setServer(this);
		enable(new FeatherBoard(), Map.of("name", "FeatherBoard", "commands", Map.of("board", Map.of())));
		enable(new SQLPerms(), Map.of("name", "SQLPerms"));
	}

	public static void main(String[] args) throws IOException {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		StandInServer server = new StandInServer(new File("."), System.out);
		List<URL> jars = new ArrayList<>();
		File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : files == null ? new File[0] : files) {
			jars.add(jar.toURI().toURL());
		}
		// One class loader for all the jars, so that a plugin sees another's classes, as on Bukkit.
		server.load(new URLClassLoader(jars.toArray(new URL[0]), StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line.trim());
		}
		server.print("Stopping the server");
	}

	/** Loads and enables each plugin whose plugin.yml the loader holds. */
	public void load(ClassLoader loader) throws IOException {
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			Map<String, Object> description;
			try (InputStream in = url.openStream()) {
				description = new Yaml().load(in);
			}
			try {
				enable((JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance(),
						description);
			} catch (ReflectiveOperationException e) {
				throw new IOException("Could not load " + description.get("name"), e);
			}
		}
	}

	private void enable(JavaPlugin plugin, Map<String, Object> description) {
		String name = (String) description.get("name");
		Map<?, ?> permissions = (Map<?, ?>) description.getOrDefault("permissions", Map.of());
		permissions.forEach((permission, settings) -> {
			if (Boolean.TRUE.equals(((Map<?, ?>) settings).get("default"))) {
				defaultPermissions.add(permission.toString());
			}
		});
		plugin.init(this, description, new File(folder, "plugins/" + name));
		plugins.put(name, plugin);
		print("Enabling " + name);
		try {
			plugin.onEnable();
		} catch (RuntimeException e) {
			print("Error occurred while enabling " + name + ": " + e);
			disablePlugin(plugin);
		}
	}

	/** Runs one console line. */
	public void handle(String line) {
		int colon = line.indexOf(": /");
		String[] words = line.split(" +");
		if (colon > 0) {
			StandInPlayer player = online.get(line.substring(0, colon).toLowerCase());
			if (player == null) {
				print(line.substring(0, colon) + " is not online");
			} else {
				dispatch(player, line.substring(colon + 3));
			}
		} else if (words[0].equals("join") && words.length == 2) {
			StandInPlayer player = new StandInPlayer(this, words[1]);
			online.put(words[1].toLowerCase(), player);
			callEvent(new PlayerLoginEvent(player));
			print(words[1] + " joined the game");
		} else if (words[0].equals("op") && words.length == 2) {
			operators.add(words[1].toLowerCase());
			print("Made " + words[1] + " a server operator");
		} else if (words[0].equals("tick") && words.length == 2) {
			long until = tick + Long.parseLong(words[1]);
			while (!tasks.isEmpty() && tasks.peek().due() <= until) {
				Task task = tasks.poll();
				tick = task.due();
				task.task().run();
			}
			tick = until;
		} else if (!line.isEmpty()) {
			dispatch(console, line);
		}
	}

	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins.values()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null && !disabled.contains(plugin)) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					print("Error running /" + commandLine + ": " + e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	/** Prints a line to the console, without colour codes. */
	void print(String text) {
		out.println(text.replaceAll("\u00A7.", ""));
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return List.copyOf(online.values());
	}

	@Override
	public Player getPlayer(String name) {
		// Only an exact, case-insensitive name matches here, whereas Bukkit's getPlayer also falls
		// back to a partial name match.
		return online.get(name.toLowerCase());
	}

	@Override
	public OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : new StandInPlayer(this, name);
	}

	@Override
	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		// Only public methods are scanned, whereas Bukkit also registers non-public @EventHandler
		// methods declared on the listener's class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		// Handlers run in the order they were registered, unlike Bukkit, which orders them by
		// EventPriority and honours ignoreCancelled; this stub reads neither.
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event) && !disabled.contains(handler.plugin())) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					print("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName() + ": "
							+ (e instanceof InvocationTargetException ? e.getCause() : e));
				}
			}
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		// Unlike Bukkit, this only marks the plugin as disabled. onDisable is never called, and
		// the tasks it scheduled are not cancelled, because a Task keeps no reference to its
		// plugin.
		disabled.add(plugin);
		print("Disabling " + plugin.getName());
	}

	@Override
	public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.add(new Task(tick + delay, task));
	}
}
