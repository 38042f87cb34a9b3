// Stand-in of a Bukkit server (see stubs/ and the README): no game, no network. It loads the
// plug-in jars of plugins/, runs their commands, events, tasks and maps, and prints what a player
// or the console would see. standin.Main drives it from the console; tests drive it in-process.
package org.bukkit;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {

	private final File folder;
	private final Properties properties = new Properties();
	private final PrintStream out;
	private final List<String> output = new ArrayList<String>();
	private final PluginManager pluginManager;
	private final Messenger messenger = new Messenger();
	private final List<World> worlds = new ArrayList<World>();
	/** One Player object per name for the whole session, online or not. */
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<Player> online = new CopyOnWriteArrayList<Player>();
	private final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<BukkitRunnable, long[]>();
	private final List<MapView> maps = new ArrayList<MapView>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final Logger logger;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		// Grants every node, unlike Bukkit's console, which as an operator still lacks nodes whose
		// default is false.
		public boolean hasPermission(String node) {
			return true;
		}

		public boolean isOp() {
			return true;
		}

		public String getName() {
			return "CONSOLE";
		}
	};
	private long ticks = 0;
	private volatile boolean stopped = false;

	public Server(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		this.out = out;
		File file = new File(folder, "server.properties");
		if (file.exists()) {
			Reader reader = new FileReader(file);
			properties.load(reader);
			reader.close();
		}
		String level = property("level-name", "world");
		String seed = property("level-seed", "");
		long s;
		try {
			s = Long.parseLong(seed);
		} catch (NumberFormatException e) {
			s = seed.isEmpty() ? new Random().nextLong() : seed.hashCode();
		}
		String difficulty = property("difficulty", "easy").toUpperCase();
		Difficulty d = difficulty.matches("[0-3]") ? Difficulty.values()[Integer.parseInt(difficulty)] : Difficulty.valueOf(difficulty);
		worlds.add(new World(this, level, s, d, new File(folder, level)));
		logger = createLogger("");
		HandlerList.unregisterAll();
		Bukkit.setServer(this);
		pluginManager = new PluginManager(this);
	}

	private String property(String key, String def) {
		return properties.getProperty(key, def).trim();
	}

	/** Prints a line as the console shows it, colour codes stripped, and keeps it for tests. */
	public void print(String line) {
		line = ChatColor.stripColor(line);
		synchronized (output) {
			output.add(line);
		}
		out.println(line);
	}

	public void printError(String what, Throwable t) {
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		print(what);
		for (String line : trace.toString().split("\\R"))
			print(line);
	}

	/** The lines printed since the last call. */
	public List<String> takeOutput() {
		synchronized (output) {
			List<String> lines = new ArrayList<String>(output);
			output.clear();
			return lines;
		}
	}

	public Logger createLogger(final String name) {
		Logger l = Logger.getAnonymousLogger();
		l.setUseParentHandlers(false);
		l.addHandler(new Handler() {
			public void publish(LogRecord r) {
				print(r.getLevel() + (name.isEmpty() ? " " : " [" + name + "] ") + r.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		return l;
	}

	public Logger getLogger() {
		return logger;
	}

	public File getWorldContainer() {
		return folder;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Messenger getMessenger() {
		return messenger;
	}

	public List<World> getWorlds() {
		return worlds;
	}

	/**
	 * Returns the live list itself, which callers can change, unlike Bukkit, whose collection of
	 * online players cannot be modified.
	 */
	public Collection<Player> getOnlinePlayers() {
		return online;
	}

	/**
	 * Makes and keeps a Player for any name, online or not, unlike Bukkit, where an offline or
	 * unknown name gives null and a prefix of a name can match an online player.
	 */
	public Player getPlayer(String name) {
		Player p = players.get(name);
		if (p == null) {
			p = new Player(this, name, worlds.get(0).getSpawnLocation());
			players.put(name, p);
		}
		return p;
	}

	public MapView createMap(World world) {
		// Map ids count up from 0 in each run and are never saved, unlike Bukkit, where ids carry
		// on from those the world has stored.
		MapView map = new MapView((short) maps.size(), world);
		maps.add(map);
		return map;
	}

	public int broadcastMessage(String message) {
		for (Player p : online)
			p.sendMessage(message);
		console.sendMessage(message);
		return online.size() + 1;
	}

	public void registerCommand(PluginCommand command) {
		commands.put(command.getName().toLowerCase(), command);
		// An alias replaces any command already registered under that name, unlike Bukkit, where
		// an alias that is already taken is skipped.
		for (String alias : command.getAliases())
			commands.put(alias.toLowerCase(), command);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public synchronized void schedule(BukkitRunnable task, long delay, long period) {
		tasks.put(task, new long[] { ticks + Math.max(1, delay), Math.max(1, period) });
	}

	public synchronized void cancel(BukkitRunnable task) {
		tasks.remove(task);
	}

	/** One tick of 20 a second: the world's time, the players' play time, then due tasks. */
	public synchronized void tick() {
		ticks++;
		for (World w : worlds)
			w.tick();
		for (Player p : online)
			p.tick();
		for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<Map.Entry<BukkitRunnable, long[]>>(tasks.entrySet())) {
			if (stopped)
				return;
			if (task.getValue()[0] > ticks || !tasks.containsKey(task.getKey()))
				continue;
			task.getValue()[0] += task.getValue()[1];
			try {
				task.getKey().run();
			} catch (Throwable t) {
				printError("A task threw an exception", t);
			}
		}
	}

	public void tick(int count) {
		for (int i = 0; i < count; i++)
			tick();
	}

	/** Runs one console line; see the README for what each does. */
	public synchronized void console(String line) {
		String[] w = line.trim().split("\\s+", 3);
		if (w[0].isEmpty() || stopped)
			return;
		String cmd = w[0].toLowerCase();
		if (Arrays.asList("join", "quit", "op", "deop", "close").contains(cmd) && w.length == 2) {
			Player p = getPlayer(w[1]);
			if (cmd.equals("join")) {
				if (!online.contains(p)) {
					online.add(p);
					print(p.getName() + " joined the game");
				}
			} else if (cmd.equals("quit")) {
				if (online.remove(p)) {
					p.closeInventory();
					print(p.getName() + " left the game");
				}
			} else if (cmd.equals("close")) {
				p.closeInventory();
			} else {
				p.setOp(cmd.equals("op"));
				print(cmd.equals("op") ? "Made " + p.getName() + " a server operator" : "Made " + p.getName() + " no longer a server operator");
			}
		} else if ((cmd.equals("as") || cmd.equals("click")) && w.length == 3 && !online.contains(getPlayer(w[1]))) {
			print(w[1] + " is not online");
		} else if (cmd.equals("as") && w.length == 3) {
			// A player closes what is open before the chat opens to type in.
			getPlayer(w[1]).closeInventory();
			dispatch(getPlayer(w[1]), w[2]);
		} else if (cmd.equals("click") && w.length == 3) {
			getPlayer(w[1]).click(Integer.parseInt(w[2]));
		} else if (cmd.equals("render") && w.length == 2) {
			render(Integer.parseInt(w[1]));
		} else if (cmd.equals("stop")) {
			shutdown();
		} else {
			dispatch(console, line.trim());
		}
	}

	public void dispatch(CommandSender sender, String line) {
		String[] parts = line.replaceFirst("^/", "").split(" +");
		String label = parts[0];
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		PluginCommand command = getPluginCommand(label);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			boolean done = command.getExecutor() != null && command.getPlugin().isEnabled() && command.getExecutor().onCommand(sender, command, label, args);
			if (!done && command.getUsage() != null)
				for (String usage : command.getUsage().replace("<command>", label).split("\n"))
					sender.sendMessage(usage);
		} catch (Throwable t) {
			printError("Unhandled exception executing command '" + line + "' in plugin " + command.getPlugin().getName(), t);
		}
	}

	private void render(int id) {
		if (id < 0 || id >= maps.size()) {
			print("There is no map " + id);
			return;
		}
		MapView map = maps.get(id);
		Player player = online.isEmpty() ? null : online.get(0);
		for (MapRenderer renderer : new ArrayList<MapRenderer>(map.getRenderers())) {
			try {
				renderer.render(map, map.getCanvas(), player);
			} catch (Throwable t) {
				printError("A map renderer threw an exception", t);
			}
		}
		File file = new File(folder, "maps/" + id + ".png");
		file.getParentFile().mkdirs();
		try {
			ImageIO.write(map.getCanvas().toImage(), "png", file);
			print("Map " + id + " drawn to maps/" + id + ".png");
		} catch (IOException e) {
			printError("Could not write " + file, e);
		}
	}

	/** Disables every enabled plug-in; the console's main then exits. */
	public synchronized void shutdown() {
		if (stopped)
			return;
		stopped = true;
		print("Stopping the server");
		pluginManager.disablePlugins();
		tasks.clear();
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean getOnlineMode() {
		return Boolean.parseBoolean(property("online-mode", "true"));
	}

	public String getName() {
		return "StandIn";
	}

	public String getVersion() {
		return "standin-1.0 (MC: 1.8.8)";
	}

	public String getBukkitVersion() {
		return "1.8.8-R0.1-SNAPSHOT";
	}

	public String getServerName() {
		return property("server-name", "Unknown Server");
	}

	public String getServerId() {
		return property("server-id", "unnamed");
	}

	public String getMotd() {
		return property("motd", "A Minecraft Server");
	}

	public String getIp() {
		return property("server-ip", "");
	}

	public int getPort() {
		return Integer.parseInt(property("server-port", "25565"));
	}

	public boolean hasWhitelist() {
		return Boolean.parseBoolean(property("white-list", "false"));
	}

	public boolean isHardcore() {
		return Boolean.parseBoolean(property("hardcore", "false"));
	}
}
