// Stand-in of the Bukkit API (see stubs/): loads the plug-in jars as a Bukkit server does, one
// URLClassLoader per jar whose parent is the server's loader, and passes events to the listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	private final Server server;
	private final List<Plugin> plugins = new CopyOnWriteArrayList<Plugin>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	/** Loads and enables every jar of the folder, in name order. */
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null)
			return;
		// Jars load in file-name order and each is enabled at once, where Bukkit orders them by
		// depend and softdepend and enables them only after all are loaded.
		Arrays.sort(jars);
		for (File jar : jars)
			loadPlugin(jar);
	}

	public Plugin loadPlugin(File jar) {
		try {
			JarFile file = new JarFile(jar);
			JarEntry entry = file.getJarEntry("plugin.yml");
			if (entry == null) {
				file.close();
				server.print(jar.getName() + " has no plugin.yml");
				return null;
			}
			PluginDescriptionFile description = new PluginDescriptionFile((Map<?, ?>) new Yaml().load(file.getInputStream(entry)));
			file.close();
			URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
			plugin.init(server, description, new File(jar.getParentFile(), description.getName()), jar);
			plugins.add(plugin);
			for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet())
				server.registerCommand(new PluginCommand(c.getKey(), c.getValue(), plugin));
			server.print("Enabling " + description.getName() + " v" + description.getVersion());
			try {
				plugin.setEnabled(true);
			} catch (Throwable t) {
				server.printError("Error occurred while enabling " + description.getName() + ", it stays disabled", t);
			}
			return plugin;
		} catch (Exception | LinkageError e) {
			server.printError("Could not load " + jar, e);
			return null;
		}
	}

	public void disablePlugins() {
		// Plug-ins are disabled in load order, where Bukkit disables them in reverse order.
		for (Plugin p : plugins) {
			if (!p.isEnabled())
				continue;
			server.print("Disabling " + p.getName());
			try {
				((JavaPlugin) p).setEnabled(false);
			} catch (Throwable t) {
				server.printError("Error occurred while disabling " + p.getName(), t);
			}
		}
	}

	/**
	 * Registers even for a disabled plug-in, where Bukkit throws IllegalPluginAccessException.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (final Method method : methods) {
			if (method.getAnnotation(EventHandler.class) == null || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
				continue;
			final Class<?> type = method.getParameterTypes()[0];
			method.setAccessible(true);
			EventExecutor executor = (l, event) -> {
				if (!type.isInstance(event))
					return;
				try {
					method.invoke(l, event);
				} catch (InvocationTargetException e) {
					throw new EventException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new EventException(e);
				}
			};
			HandlerList.register(type, new RegisteredListener(listener, executor, plugin));
		}
	}

	public void callEvent(Event event) {
		// There is no priority or ignoreCancelled handling here, and no thread check for
		// asynchronous events, which Bukkit enforces with IllegalStateException.
		for (RegisteredListener l : HandlerList.getHandlers(event)) {
			if (!l.getPlugin().isEnabled())
				continue;
			try {
				l.callEvent(event);
			} catch (Throwable t) {
				server.printError("Could not pass event " + event.getClass().getSimpleName() + " to " + l.getPlugin().getName(), t);
			}
		}
	}

	public Permission getPermission(String name) {
		for (Plugin p : plugins)
			for (Permission permission : p.getDescription().getPermissions())
				if (permission.getName().equalsIgnoreCase(name))
					return permission;
		return null;
	}

	/** A node no plugin.yml declares is the ops' alone. */
	public boolean hasDefaultPermission(String node, boolean op) {
		Permission permission = getPermission(node);
		return permission == null ? op : permission.getDefault().getValue(op);
	}
}
